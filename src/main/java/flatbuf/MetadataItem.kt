package flatbuf

import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * One flatbuffers table of emoji metadata. Field 1 (vtable offset 6): emoji style; field 2 (offset 8): a short.
 */
class MetadataItem(buffer: ByteBuffer, position: Int) : Table() {

    init {
        __reset(position, buffer)
    }

    val buffer: ByteBuffer
        get() = bb

    val position: Int
        get() = bb_pos

    fun offset(vtableOffset: Int): Int {
        return __offset(vtableOffset)
    }
}
