package views

import android.view.View

/**
 * Gives access to one view.
 */
class ViewAccessor(@JvmField val view: View)
