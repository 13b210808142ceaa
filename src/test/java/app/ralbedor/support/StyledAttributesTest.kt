/*
 * Reads styled attributes from the root view of framework layouts through
 * TaggedHolder.obtainStyledAttributes. Color, drawable and font lookups are checked by attribute
 * index, and recycle is expected to end further reads. root() opens the layout, moves to the root
 * element and records its textColor resource id, so a test can compare against the context's own
 * lookup.
 */
package app.ralbedor.support

import android.graphics.Color
import android.graphics.Typeface
import androidx.appcompat.widget.Y_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class StyledAttributesTest {

    private val context = RuntimeEnvironment.getApplication()

    private var textColorId = 0

    // The attributes of a framework layout's root view; indices: 0 textColor, 1 background, 2 src.
    private fun root(layout: String): TaggedHolder {
        val parser = context.resources.getLayout(context.resources.getIdentifier(layout, "layout", "android"))
        // Skips the document start and anything before the root element; the attribute reads need
        // the parser on a start tag.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        // Gives 0 when textColor is not a resource reference.
        textColorId = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0)
        val attrs = intArrayOf(android.R.attr.textColor, android.R.attr.background, android.R.attr.src)
        // Each attribute's index in the returned holder is its position in attrs.
        return TaggedHolder.obtainStyledAttributes(context, parser, attrs, 0)
    }

    // textColor and background name framework resources; src is absent, also from the theme
    private val holder = root("safe_mode")

    @Test
    fun getColorStateListReadsReferenceOrLiteral() {
        assertEquals(context.getColorStateList(textColorId).defaultColor, holder.getColorStateList(0)!!.defaultColor)
        // This layout is expected to give a white textColor, so the test covers the second kind of
        // value the method reads.
        assertEquals(Color.WHITE, root("character_picker_button").getColorStateList(0)!!.defaultColor)
    }

    @Test
    fun getDrawableReadsReference() {
        assertNotNull(holder.getDrawable(1))
    }

    @Test
    fun getDrawableIfKnownIsNullWhenAbsent() {
        assertNotNull(holder.getDrawableIfKnown(1))
        // The absent src attribute is expected to give null rather than throw.
        assertNull(holder.getDrawableIfKnown(2))
    }

    @Test
    fun getFontIsNullWhenAbsentOrNoFont() {
        val told = ArrayList<Typeface?>()
        val callback = object : Y_2() {
            override fun onFontRetrieved(typeface: Typeface?) {
                told.add(typeface)
            }
        }
        // An absent attribute is expected to return null without calling the callback.
        assertNull(holder.getFont(2, Typeface.NORMAL, callback))
        assertEquals(listOf<Typeface?>(), told)
        // textColor is present but is no font: null is returned, and the callback is expected to
        // be told null once.
        assertNull(holder.getFont(0, Typeface.NORMAL, callback))
        assertEquals(listOf<Typeface?>(null), told)
    }

    @Test
    fun recycleRecyclesTheTypedArray() {
        holder.recycle()
        // After recycle, reading is expected to throw.
        assertThrows(RuntimeException::class.java) { holder.getColorStateList(0) }
    }
}
