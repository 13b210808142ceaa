// Stand-in for the support library's process-wide drawable manager (androidx is served only from
// Google's repository): looks a drawable up in the context's resources.
package androidx.appcompat.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

class v_2 private constructor() {

    @JvmField
    val a = DrawableManager()

    class DrawableManager {
        fun d(context: Context, id: Int, failIfNotKnown: Boolean): Drawable? {
            return try {
                context.getDrawable(id)
            } catch (e: Resources.NotFoundException) {
                if (failIfNotKnown) null else throw e
            }
        }
    }

    companion object {
        private val instance = v_2()

        @JvmStatic
        fun a(): v_2 {
            return instance
        }
    }
}
