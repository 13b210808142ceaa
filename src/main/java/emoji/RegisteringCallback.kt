package emoji

/**
 * Marks as an exclusion (flag bit 4) the emoji that matches the whole of [text].
 */
class RegisteringCallback(@JvmField val text: String, @JvmField val kind: Int) : EmojiCallback {

    override fun handle(sequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean {
        if (start == 0 && end == text.length) {
            info.flags = info.flags or 4
            return false
        }
        return true
    }

    override fun result(): Any? {
        return this
    }
}
