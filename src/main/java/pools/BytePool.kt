/*
 * Both methods lock the pool; get takes the first stored array of at least the asked size.
 */
package pools

/**
 * A pool of byte arrays.
 */
class BytePool {

    private val arrays = ArrayList<ByteArray>()

    @Synchronized
    fun get(size: Int): ByteArray {
        val index = arrays.indexOfFirst { it.size >= size }
        // Example: with arrays of 10 and 100 pooled, get(50) hands back the 100-byte one, so
        // callers must not rely on its length.
        return if (index < 0) ByteArray(size) else arrays.removeAt(index)
    }

    @Synchronized
    fun put(array: ByteArray) {
        arrays.add(array)
    }
}
