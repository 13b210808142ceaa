package media

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import imageio.HeaderParser
import java.io.InputStream
import pools.BytePool

object ImageTypeResolver {

    /**
     * Asks each parser in turn, from the start of the data, and answers the first type that is not UNKNOWN.
     */
    @JvmStatic
    fun resolve(pool: BytePool, stream: InputStream, parsers: List<*>): ImageType {
        stream.mark(5 * 1024 * 1024)
        for (parser in parsers) {
            try {
                val type = (parser as HeaderParser).getType(stream)
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            } finally {
                stream.reset()
            }
        }
        return ImageType.UNKNOWN
    }
}
