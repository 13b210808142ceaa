/*
 * Static pass-throughs to Context: resolving a color state list by resource id, and registering a
 * broadcast receiver for a filter with no extra flags or handler.
 */
package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.ColorStateList

object ContextCompatHelper {

    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList? {
        return context.getColorStateList(id)
    }

    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter)
    }
}
