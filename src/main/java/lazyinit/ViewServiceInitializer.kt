package lazyinit

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ralbedor.support.TaggedHolder

/**
 * Gives the input method manager of the holder's view.
 */
class ViewServiceInitializer(@JvmField val holder: TaggedHolder, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return (holder.primary as View).context.getSystemService(InputMethodManager::class.java)
    }
}
