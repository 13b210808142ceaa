package shared

import channels.Messenger
import emoji.EmojiNode
import ralbedor.ApiHandler
import ralbedor.MessagesCodec

/**
 * Holder whose three slots are interpreted according to [kind]: 14 is a message channel (messenger,
 * name, codec); 0 is the emoji metadata repository, with the root of the code-point trie in [tertiary].
 */
class CompositeHolder {

    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor(messenger: Messenger, name: String, codec: MessagesCodec, taskQueue: Any?, kind: Int) {
        this.kind = kind
        primary = messenger
        secondary = name
        tertiary = codec
    }

    constructor(root: EmojiNode) {
        tertiary = root
    }

    fun setMessageHandler(handler: ApiHandler?) {
        val messenger = primary as Messenger
        val codec = tertiary as MessagesCodec
        if (handler == null) {
            messenger.setMessageHandler(secondary as String, null)
            return
        }
        messenger.setMessageHandler(secondary as String) { message, reply ->
            reply.reply(codec.encode(handler.handle(codec.decode(message))))
        }
    }
}
