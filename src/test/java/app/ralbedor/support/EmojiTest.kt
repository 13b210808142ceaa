/*
 * Robolectric tests of TaggedHolder's emoji handling against a hand-built code-point trie: grin
 * and flag have emoji style and heart does not, and the flag takes two code points through a
 * middle node with no data. A fake Paint decides which strings have glyphs, and a Recorder
 * collects matches as start-end. JUnit makes a new instance for each test, so the flags one test
 * changes start at 0 in the next.
 */
package app.ralbedor.support

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Selection
import android.text.Spanned
import android.util.SparseArray
import android.view.KeyEvent
import com.google.flatbuffers.FlatBufferBuilder
import emoji.EmojiCallback
import emoji.EmojiInfo
import emoji.EmojiNode
import emoji.GlyphChecker
import emoji.GlyphSpan
import flatbuf.MetadataItem
import locks.LockObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.CompositeHolder

@RunWith(RobolectricTestRunner::class)
class EmojiTest {

    private class FakePaint(var glyphs: Set<String>) : Paint() {
        override fun hasGlyph(string: String) = string in glyphs
    }

    private class Recorder : EmojiCallback {
        val found = ArrayList<String>()
        override fun handle(sequence: CharSequence, start: Int, end: Int, info: EmojiInfo): Boolean {
            found.add("$start-$end")
            return true
        }
        override fun result() = found
    }

    private fun info(emojiStyle: Boolean): EmojiInfo {
        val builder = FlatBufferBuilder()
        builder.startTable(3)
        builder.addBoolean(1, emojiStyle, false)
        builder.addShort(2, 7, 0)
        builder.finish(builder.endTable())
        val buffer = builder.dataBuffer()
        // A finished flatbuffer begins with the root table's offset from the buffer position, so
        // adding the position gives the table.
        return EmojiInfo(MetadataItem(buffer, buffer.getInt(buffer.position()) + buffer.position()))
    }

    /**
     * Returns the new child so calls chain, creating the children array on first use; a null info
     * makes a node where no emoji ends.
     */
    private fun EmojiNode.add(codePoint: Int, info: EmojiInfo?) = EmojiNode().also {
        if (children == null) children = SparseArray()
        children.put(codePoint, it)
        it.data = info
    }

    private val grin = info(true)
    private val heart = info(false)
    private val flag = info(true)
    private val root = EmojiNode().apply {
        add(0x1F600, grin)
        add(0x2764, heart)
        add(0x1F1FA, null).add(0x1F1F8, flag)
    }
    private val paint = FakePaint(setOf())

    private fun holder(exclusions: Set<IntArray> = setOf()) =
        TaggedHolder(CompositeHolder(root), LockObject(0), GlyphChecker(paint), exclusions)

    // a 😀 b ❤ c ❤️ d 🇺🇸 e 😀︎ f 😀
    private val text = "a\uD83D\uDE00b\u2764c\u2764\uFE0Fd\uD83C\uDDFA\uD83C\uDDF8e\uD83D\uDE00\uFE0Ef\uD83D\uDE00"

    @Test
    fun processFindsEachEmoji() {
        // Char ranges: grin 1-3, heart 4-5, heart with FE0F 6-8, flag 9-13, grin with FE0E 14-17,
        // grin 18-20; only the bare heart and the FE0E grin are expected to be left out.
        assertEquals(listOf("1-3", "6-8", "9-13", "18-20"), holder().process(text, 0, text.length, 9, true, Recorder()))
        // With 1 as the fourth argument the result holds only the first match.
        assertEquals(listOf("1-3"), holder().process(text, 0, text.length, 1, true, Recorder()))
        paint.glyphs = setOf("\uD83D\uDE00")
        // Once the paint reports a glyph for the grin, a false last argument is expected to drop
        // both plain grins.
        assertEquals(listOf("6-8", "9-13"), holder().process(text, 0, text.length, 9, false, Recorder()))
    }

    @Test
    fun constructorMarksExclusions() {
        // Registering the flag's two code points as an exclusion sets bit 4 on that entry only.
        holder(setOf(intArrayOf(0x1F1FA, 0x1F1F8)))
        assertEquals(4, flag.flags)
        assertEquals(0, grin.flags)
    }

    @Test
    fun hasGlyphCachesTheAnswerInFlags() {
        grin.flags = 4
        paint.glyphs = setOf("\uD83D\uDE00")
        // Flags of 4 plus a glyph from the paint: the true answer is stored as bit 2, giving 6.
        assertTrue(holder().hasGlyph(text, 1, 3, grin))
        assertEquals(6, grin.flags)
        paint.glyphs = setOf()
        // The paint no longer knows the grin, yet the answer stays true because bit 2 is already
        // set.
        assertTrue(holder().hasGlyph(text, 1, 3, grin))
        assertFalse(holder().hasGlyph(text, 4, 5, heart))
        // With no glyph for it, the heart gets bit 1, so its flags become 1.
        assertEquals(1, heart.flags)
    }

    @Test
    fun deleteSpanAtCursorRemovesWholeSpan() {
        fun edit(start: Int, end: Int, forward: Boolean, meta: Int = 0): String {
            val editable = SpannableStringBuilder("ab\uD83D\uDE00c")
            editable.setSpan(GlyphSpan(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            Selection.setSelection(editable, start, end)
            val key = if (forward) KeyEvent.KEYCODE_FORWARD_DEL else KeyEvent.KEYCODE_DEL
            val deleted = TaggedHolder.deleteSpanAtCursor(editable, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, key, 0, meta), forward)
            return "$deleted $editable"
        }
        // Backspace at the span's end and forward delete at its start each remove the whole
        // two-char emoji.
        assertEquals("true abc", edit(4, 4, false))
        assertEquals("true abc", edit(2, 2, true))
        // A key held with shift, or a selection that is not empty, leaves the text unchanged and
        // returns false.
        assertEquals("false ab\uD83D\uDE00c", edit(4, 4, false, KeyEvent.META_SHIFT_ON))
        assertEquals("false ab\uD83D\uDE00c", edit(2, 4, false))
    }
}
