package emoji

import android.graphics.Paint

/**
 * Asks [paint] whether the font already draws an emoji.
 */
class GlyphChecker(@JvmField val paint: Paint) {

    companion object {
        @JvmField
        val BUILDER = ThreadLocal<StringBuilder>()
    }
}
