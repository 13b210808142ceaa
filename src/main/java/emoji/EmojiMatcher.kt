/*
 * Tracks a walk down the emoji code-point trie; reset, which also runs on construction, puts it
 * back at the root in state 1 with no matches.
 */
package emoji

/**
 * The state of a walk down the code-point trie: 1 idle, 2 matching.
 */
class EmojiMatcher(@JvmField val root: EmojiNode?) {

    @JvmField
    var currentNode: EmojiNode? = null

    @JvmField
    var flushNode: EmojiNode? = null

    @JvmField
    var state: Int = 0

    @JvmField
    var matchCount: Int = 0

    @JvmField
    var lastCodePoint: Int = 0

    constructor() : this(null)

    init {
        reset()
    }

    fun reset() {
        state = 1
        currentNode = root
        matchCount = 0
    }

    /**
     * True when the metadata's emoji-style field is set or the last code point was U+FE0F, the
     * emoji presentation selector; currentNode must be non-null.
     */
    fun prefersEmojiPresentation(): Boolean {
        val metadata = currentNode!!.data.metadata()
        val offset = metadata.offset(6)
        val emojiStyle = offset != 0 && metadata.buffer.get(offset + metadata.position).toInt() != 0
        return emojiStyle || lastCodePoint == 0xFE0F
    }
}
