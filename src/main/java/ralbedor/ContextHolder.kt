package ralbedor

import android.content.Context

/**
 * Holds the context that URL lookups resolve against.
 */
class ContextHolder(context: Context, @JvmField val kind: Int) {

    @JvmField
    var primary: Any? = context
}
