package windowtracking

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer
import windowinfo.LayoutInfo

/**
 * Receives the window layout of one activity, and remembers the last one.
 */
class LayoutListener(@JvmField val activity: Activity, @JvmField val consumer: Consumer<LayoutInfo>) {

    @JvmField
    var lastInfo: LayoutInfo? = null
}

/**
 * The layout listeners.
 */
class ListenerRegistry {

    @JvmField
    val listeners = CopyOnWriteArrayList<LayoutListener>()
}
