// Stand-in for the engine's binary messenger, which only the host engine provides: an in-process
// map of channel to handler; send calls the channel's handler and passes back its reply.
package channels

import java.nio.ByteBuffer

class LocalMessenger : Messenger {

    private val handlers = HashMap<String, Messenger.MessageHandler>()

    override fun send(channel: String, message: ByteBuffer?, reply: Messenger.Reply?) {
        val handler = handlers[channel]
        if (handler == null) {
            reply?.reply(null)
            return
        }
        handler.onMessage(message) { reply?.reply(it) }
    }

    override fun setMessageHandler(channel: String, handler: Messenger.MessageHandler?) {
        if (handler == null) {
            handlers.remove(channel)
        } else {
            handlers[channel] = handler
        }
    }
}
