/*
 * Client-side binder calls: obtainData heads a parcel with the interface token, the caller appends
 * arguments, and transact sends it synchronously.
 */
package binder

import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException

/**
 * The client side of a remote interface.
 */
open class BaseProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String) {

    fun obtainData(): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        return data
    }

    @Throws(RemoteException::class)
    fun transact(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            // Rethrows an exception written by the remote side; the finally block still recycles
            // both parcels, so data is unusable afterwards.
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
