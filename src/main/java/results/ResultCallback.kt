package results

/**
 * Receives the result of a remote call.
 */
interface ResultCallback {
    fun onResult(value: Any?)
}
