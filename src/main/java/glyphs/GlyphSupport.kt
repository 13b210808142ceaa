package glyphs

import android.os.Build

object GlyphSupport {

    @JvmField
    val API_LEVEL = Build.VERSION.SDK_INT
}
