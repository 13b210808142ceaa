/*
 * Static shortcuts: a drawable by resource id, and a Kotlin lazy whose thread-safety mode is
 * chosen by the SafetyMode name.
 */
package helpers

import android.content.Context
import android.graphics.drawable.Drawable
import threading.SafetyMode

object Helpers {

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? {
        return context.getDrawable(id)
    }

    @JvmStatic
    fun lazyOf(mode: SafetyMode, initializer: () -> Any?): Lazy<Any?> {
        // Throws IllegalArgumentException if a SafetyMode name is not also a LazyThreadSafetyMode
        // name.
        return lazy(LazyThreadSafetyMode.valueOf(mode.name), initializer)
    }
}
