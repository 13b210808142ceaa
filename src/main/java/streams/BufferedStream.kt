package streams

import java.io.BufferedInputStream
import java.io.InputStream
import pools.BytePool

/**
 * A buffered, mark/reset-able stream whose buffer comes from [pool] and goes back to it on [close].
 * The stream it wraps stays open: its owner closes it.
 */
class BufferedStream(input: InputStream, private val pool: BytePool) : BufferedInputStream(input, 1) {

    init {
        buf = pool.get(64 * 1024)
    }

    override fun close() {
        val buffer = buf ?: return
        buf = null
        pool.put(buffer)
    }
}
