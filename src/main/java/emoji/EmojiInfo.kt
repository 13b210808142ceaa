package emoji

import flatbuf.MetadataItem

/**
 * One emoji and its metadata. [flags]: bit 1 no glyph, bit 2 has glyph (both 0: unknown), bit 4 an exclusion.
 */
class EmojiInfo(private val metadata: MetadataItem) {

    @JvmField
    var flags: Int = 0

    fun metadata(): MetadataItem {
        return metadata
    }
}
