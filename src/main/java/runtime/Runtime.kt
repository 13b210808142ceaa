package runtime

import android.os.Looper

object Failures {

    @JvmStatic
    fun fail(message: String): Nothing {
        throw IllegalStateException(message)
    }
}

object MainThread {

    /** The id of the main looper's thread. */
    @JvmStatic
    val ID: Long
        get() = Looper.getMainLooper().thread.id
}
