package imageio

import com.bumptech.glide.load.ImageHeaderParser
import java.io.InputStream

/**
 * Names the image type of the data that a stream starts with.
 */
interface HeaderParser {
    fun getType(stream: InputStream): ImageHeaderParser.ImageType
}

/**
 * The key of a data source.
 */
interface DataSourceKey

/**
 * The options of one load.
 */
class LoadOptions
