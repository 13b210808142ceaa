/*
 * Returns a non-null value unchanged; a null value throws NullPointerException carrying the
 * message.
 */
package argchecks

object ArgumentChecks {

    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T {
        if (value == null) {
            throw NullPointerException(message)
        }
        return value
    }
}
