package mapsremote

import android.os.IBinder
import binder.BaseProxy

/**
 * The client side of the remote map delegate.
 */
class MapDelegate(remote: IBinder) : BaseProxy(remote, DESCRIPTOR) {

    companion object {
        const val DESCRIPTOR = "mapsremote.IMapDelegate"
    }
}
