package emoji

/**
 * Told of each emoji that is found; [handle] answers whether to go on.
 */
interface EmojiCallback {
    fun handle(sequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean

    fun result(): Any?
}
