// Stand-in for the remote map service of the maps provider, which runs in another app: a Binder that on
// transaction 9 reads the callback and calls it back once (transaction 1) with the binder of [map].
package mapsremote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel

class LocalMapService(private val map: IBinder) : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 9) {
            return super.onTransact(code, data, reply, flags)
        }
        data.enforceInterface(MapDelegate.DESCRIPTOR)
        val callback = data.readStrongBinder()
        val callbackData = Parcel.obtain()
        val callbackReply = Parcel.obtain()
        try {
            callbackData.writeStrongBinder(map)
            callback.transact(1, callbackData, callbackReply, 0)
            callbackReply.readException()
        } finally {
            callbackData.recycle()
            callbackReply.recycle()
        }
        reply?.writeNoException()
        return true
    }
}
