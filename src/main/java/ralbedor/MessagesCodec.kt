/*
 * Converts the values the URL launcher channels carry to and from bytes, with encode and decode
 * each handling one value and recursing into lists, maps and the two option types. Each value is a
 * one-byte tag and its payload, with sizes in writeSize's variable-length form and numbers
 * little-endian.
 */
package ralbedor

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The standard message codec's byte format (little-endian) for what the URL launcher channels carry:
 * null, true, false, int32, int64, String, List, Map, and the two option types as custom values.
 */
class MessagesCodec private constructor() {

    /**
     * Builds the bytes in memory and wraps them, so the result starts at position 0 and holds
     * exactly one value.
     */
    fun encode(value: Any?): ByteBuffer {
        val stream = ByteArrayOutputStream()
        write(stream, value)
        return ByteBuffer.wrap(stream.toByteArray())
    }

    fun decode(message: ByteBuffer?): Any? {
        if (message == null) {
            return null
        }
        // Switches the caller's buffer to little-endian in place, then reads one value from its
        // current position.
        return read(message.order(ByteOrder.LITTLE_ENDIAN))
    }

    private fun write(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            null -> stream.write(0)
            true -> stream.write(1)
            false -> stream.write(2)
            is Int -> {
                // Int is checked before Long, so a Kotlin Int always goes out as tag 3 and four
                // bytes.
                stream.write(3)
                stream.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array())
            }
            is Long -> {
                stream.write(4)
                stream.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array())
            }
            is String -> {
                stream.write(7)
                val bytes = value.toByteArray(Charsets.UTF_8)
                writeSize(stream, bytes.size)
                stream.write(bytes)
            }
            is List<*> -> {
                stream.write(12)
                writeSize(stream, value.size)
                value.forEach { write(stream, it) }
            }
            is Map<*, *> -> {
                stream.write(13)
                writeSize(stream, value.size)
                value.forEach { (key, item) ->
                    write(stream, key)
                    write(stream, item)
                }
            }
            is WebViewOptions -> {
                // Custom types are tag 128 or 129 followed by their fields as an ordinary list,
                // which read rebuilds in the same field order.
                stream.write(128)
                write(stream, listOf(value.enableJavaScript, value.enableDomStorage, value.headers))
            }
            is BrowserOptions -> {
                stream.write(129)
                write(stream, listOf(value.showTitle))
            }
            else -> throw IllegalArgumentException("Unsupported value: $value")
        }
    }

    private fun writeSize(stream: ByteArrayOutputStream, size: Int) {
        // Example: size 300 is 0x012C, so it is written as 254, 44, 1, while size 10 is the single
        // byte 10.
        if (size < 254) {
            stream.write(size)
        } else if (size <= 0xffff) {
            stream.write(254)
            stream.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(size.toShort()).array())
        } else {
            stream.write(255)
            stream.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(size).array())
        }
    }

    private fun readSize(buffer: ByteBuffer): Int {
        // Masks the first byte to 0..255 so the markers 254 and 255 compare correctly despite
        // signed bytes.
        val size = buffer.get().toInt() and 0xff
        return when (size) {
            254 -> buffer.getShort().toInt() and 0xffff
            255 -> buffer.getInt()
            else -> size
        }
    }

    private fun read(buffer: ByteBuffer): Any? {
        return when (val type = buffer.get().toInt() and 0xff) {
            0 -> null
            1 -> true
            2 -> false
            3 -> buffer.getInt()
            4 -> buffer.getLong()
            // Reads the byte length, then exactly that many UTF-8 bytes; e.g. the bytes 7, 2, 'h',
            // 'i' decode to hi.
            7 -> ByteArray(readSize(buffer)).also { buffer.get(it) }.toString(Charsets.UTF_8)
            12 -> List(readSize(buffer)) { read(buffer) }
            13 -> {
                val map = LinkedHashMap<Any?, Any?>()
                // Each entry reads its key before its value, in the order write emits them; for a
                // duplicate key the later value wins.
                repeat(readSize(buffer)) { map[read(buffer)] = read(buffer) }
                map
            }
            128 -> {
                val fields = read(buffer) as List<*>
                WebViewOptions(fields[0] as Boolean, fields[1] as Boolean, fields[2] as Map<String, String>)
            }
            129 -> BrowserOptions((read(buffer) as List<*>)[0] as Boolean)
            else -> throw IllegalArgumentException("Message corrupted: type $type")
        }
    }

    /**
     * The constructor is private, so callers share this single instance.
     */
    companion object {
        @JvmField
        val INSTANCE = MessagesCodec()
    }
}
