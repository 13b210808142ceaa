package channels

import java.nio.ByteBuffer

/**
 * The engine's binary messenger: binary messages on named channels.
 */
interface Messenger {

    fun send(channel: String, message: ByteBuffer?, reply: Reply?)

    fun setMessageHandler(channel: String, handler: MessageHandler?)

    fun interface MessageHandler {
        fun onMessage(message: ByteBuffer?, reply: Reply)
    }

    fun interface Reply {
        fun reply(reply: ByteBuffer?)
    }
}
