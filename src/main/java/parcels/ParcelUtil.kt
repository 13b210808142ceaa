/*
 * Writes a binder, or null, into a parcel as a strong reference.
 */
package parcels

import android.os.IBinder
import android.os.Parcel

object ParcelUtil {

    @JvmStatic
    fun writeBinder(parcel: Parcel, binder: IBinder?) {
        parcel.writeStrongBinder(binder)
    }
}
