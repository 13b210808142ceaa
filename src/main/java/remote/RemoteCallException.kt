package remote

import android.os.RemoteException

/**
 * A remote call that failed.
 */
class RemoteCallException(cause: RemoteException) : RuntimeException(cause)
