package snapshots

/**
 * A map of thread id to value, [keys] sorted.
 */
class ThreadMap(@JvmField val keys: LongArray, @JvmField val values: Array<Any?>) {

    /** The index of [id], or a negative number where it is absent. */
    fun indexOf(id: Long): Int {
        return keys.binarySearch(id)
    }

    /** A new map with the pair added. */
    fun with(id: Long, value: Any?): ThreadMap {
        val at = -(indexOf(id) + 1)
        val newKeys = LongArray(keys.size + 1)
        val newValues = arrayOfNulls<Any?>(keys.size + 1)
        System.arraycopy(keys, 0, newKeys, 0, at)
        System.arraycopy(values, 0, newValues, 0, at)
        newKeys[at] = id
        newValues[at] = value
        System.arraycopy(keys, at, newKeys, at + 1, keys.size - at)
        System.arraycopy(values, at, newValues, at + 1, keys.size - at)
        return ThreadMap(newKeys, newValues)
    }
}

object ThreadMaps {

    @JvmField
    val EMPTY = ThreadMap(LongArray(0), arrayOfNulls(0))
}
