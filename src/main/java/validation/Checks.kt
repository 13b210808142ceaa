/*
 * Returns a value unchanged; a null value throws NullPointerException with a fixed message.
 */
package validation

object Checks {

    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) {
            throw NullPointerException("null reference")
        }
        return value
    }
}
