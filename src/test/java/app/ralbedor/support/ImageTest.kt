/*
 * Checks that TaggedHolder can report the type of an image and then decode it. The holder is built
 * in two ways: over an in-memory PNG stream, or over a read-only file descriptor holding the same
 * bytes. holders builds one holder of each kind around the same parser list, so each loop covers
 * both paths. SignatureParser records the second byte it read, which shows whether the data was
 * back at its start when each parser was asked.
 */
package app.ralbedor.support

import android.graphics.BitmapFactory
import android.os.ParcelFileDescriptor
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import imageio.HeaderParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pools.BytePool

@RunWith(RobolectricTestRunner::class)
class ImageTest {

    /**
     * A 3 by 2 RGB image written as PNG through ImageIO, so the bytes carry a real PNG signature
     * and the decode test has known width and height to compare.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /** Reads the signature and names PNG when [knowsPng]; records what it saw first. */
    private class SignatureParser(val knowsPng: Boolean) : HeaderParser {
        val seen = ArrayList<Int>()
        override fun getType(stream: InputStream): ImageType {
            val signature = ByteArray(8).also { stream.read(it) }
            // In a PNG signature byte 1 is 'P' and bytes 1 to 3 spell PNG, as the check below
            // uses; a parser handed a stream not rewound to the start would record some other
            // byte.
            seen.add(signature[1].toInt())
            return if (knowsPng && String(signature, 1, 3) == "PNG") ImageType.PNG else ImageType.UNKNOWN
        }
    }

    private fun holders(parsers: ArrayList<SignatureParser>): List<TaggedHolder> {
        val file = File.createTempFile("image", ".png").apply { writeBytes(png) }
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        return listOf(
            TaggedHolder(BytePool(), ByteArrayInputStream(png), parsers),
            TaggedHolder(descriptor, parsers, BytePool()),
        )
    }

    @Test
    fun getImageTypeAsksEachParserFromTheStart() {
        val parsers = arrayListOf(SignatureParser(false), SignatureParser(true))
        for (holder in holders(parsers)) {
            assertEquals(ImageType.PNG, holder.getImageType())
        }
        // Each parser recorded 'P' once per holder. The first parser answers UNKNOWN and is asked
        // for both holders. The second still starts at byte 0 after the first has read eight
        // bytes.
        assertEquals(listOf('P'.code, 'P'.code), parsers[0].seen)
        assertEquals(listOf('P'.code, 'P'.code), parsers[1].seen)
    }

    @Test
    fun getImageTypeIsUnknownWhenNoParserKnowsTheData() {
        for (holder in holders(arrayListOf(SignatureParser(false)))) {
            assertEquals(ImageType.UNKNOWN, holder.getImageType())
        }
    }

    @Test
    fun decodeBitmapDecodesTheWholeImage() {
        for (holder in holders(arrayListOf(SignatureParser(true)))) {
            // The type is read first so decoding follows a parser pass, checking that the whole
            // image still decodes after the header was read.
            holder.getImageType()
            val bitmap = holder.decodeBitmap(BitmapFactory.Options())!!
            assertEquals(listOf(3, 2), listOf(bitmap.width, bitmap.height))
        }
    }
}
