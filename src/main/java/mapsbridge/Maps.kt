package mapsbridge

import android.os.Binder
import android.os.Parcel
import results.ResultCallback

/**
 * The host of a map.
 */
interface MapHost

/**
 * The binder that the remote map service calls back (transaction 1, with a binder for the map).
 */
class CallbackWrapper(@JvmField val callback: ResultCallback, @JvmField val kind: Int) : Binder() {

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags)
        }
        callback.onResult(data.readStrongBinder())
        reply?.writeNoException()
        return true
    }
}
