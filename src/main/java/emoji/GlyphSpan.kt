package emoji

/**
 * Marks a run of text drawn as one emoji.
 */
class GlyphSpan
