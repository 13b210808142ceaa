/*
 * Checks several TaggedHolder roles over state objects. It covers a node stack over an a_2 root, a
 * call to the root's owner, and a value kept per thread. It also covers change detection across a
 * chain of ValueHolders, removal of producers from a StateRegistry, and a cached set of the
 * default locales. SavedProducer only gives the registry test distinct Producer instances to add
 * and remove.
 */
package app.ralbedor.support

import android.os.LocaleList
import androidx.compose.ui.node.a_2
import functions.Producer
import java.util.Locale
import nodeowner.NodeOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saveable.StateRegistry
import state.ValueHolder

@RunWith(RobolectricTestRunner::class)
class StateTest {

    private class SavedProducer : kotlin.jvm.internal.Lambda<Any?>(0), Producer

    @Test
    fun applierPushPopReset() {
        val root = a_2()
        val applier = TaggedHolder(root)
        applier.push("a")
        applier.push("b")
        // push and pop act as a stack whose bottom is the root node.
        assertEquals("b", applier.current())
        applier.pop()
        assertEquals("a", applier.current())
        root.children.add(a_2())
        // reset is expected to return current to the root and leave the root with no children.
        applier.reset()
        assertSame(root, applier.current())
        assertEquals(0, root.children.size)
        // After reset only the root is left, and popping it is expected to throw with the message
        // "empty stack".
        assertEquals("empty stack", assertThrows(IllegalStateException::class.java) { applier.pop() }.message)
    }

    @Test
    fun refreshOwnerCallsTheOwner() {
        val root = a_2()
        // The root has no owner yet (C is null), and this call is expected to do nothing and not
        // throw.
        TaggedHolder(root).refreshOwner()
        var refreshed = 0
        root.C = object : NodeOwner {
            override fun refresh() {
                refreshed++
            }
        }
        TaggedHolder(root).refreshOwner()
        assertEquals(1, refreshed)
    }

    @Test
    fun threadValueIsPerThread() {
        val holder = TaggedHolder(14)
        holder.setValue("main")
        val seen = arrayOfNulls<Any?>(4)
        val threads = listOf(0, 2).map { i ->
            Thread {
                seen[i] = holder.getValue()
                holder.setValue("first $i")
                holder.setValue("second $i")
                seen[i + 1] = holder.getValue()
            }
        }
        // Each thread is joined before the next starts, so the two threads never overlap.
        threads.forEach { it.start(); it.join() }
        // Each thread first reads null, so neither the main thread's value nor the other thread's
        // is visible. Each thread then sees only its own last value.
        assertEquals(listOf(null, "second 0", null, "second 2"), seen.toList())
        // The threads' writes leave the main thread's value as it was.
        assertEquals("main", holder.getValue())
    }

    @Test
    fun hasChangedFollowsValueAndParents() {
        val parentState = ValueHolder("p")
        val state = ValueHolder("v")
        val holder = TaggedHolder(state, TaggedHolder(parentState, null))
        assertFalse(holder.hasChanged())
        parentState.value = "p2"
        // A change in the parent state alone is enough for hasChanged to report true.
        assertTrue(holder.hasChanged())
        parentState.value = "p"
        state.value = "v2"
        // The parent is back to "p", so true here comes from the holder's own state changing to
        // "v2".
        assertTrue(holder.hasChanged())
    }

    @Test
    fun unregisterRemovesProducerAndEmptyKey() {
        val first = SavedProducer()
        val second = SavedProducer()
        val registry = StateRegistry()
        registry.valueProviders["key"] = mutableListOf(first, second)
        TaggedHolder(registry, "key", first).unregister()
        // Only the given producer is removed; the other stays under the key.
        assertEquals(listOf<Any?>(second), registry.valueProviders["key"])
        TaggedHolder(registry, "key", second).unregister()
        // Removing the last producer is expected to drop the key, not leave an empty list.
        assertNull(registry.valueProviders["key"])
    }

    @Test
    fun currentLocalesFollowsTheDefaultList() {
        LocaleList.setDefault(LocaleList(Locale.US, Locale.FRANCE))
        val holder = TaggedHolder(11)
        val set = holder.currentLocales()!!
        assertEquals(listOf(Locale.US, Locale.FRANCE), set.entries.map { it.wrapper.value })
        // While the default list is unchanged, the same set object is expected back.
        assertSame(set, holder.currentLocales())
        LocaleList.setDefault(LocaleList(Locale.GERMANY))
        // After setDefault a new set reflecting the new default list is expected.
        assertEquals(listOf(Locale.GERMANY), holder.currentLocales()!!.entries.map { it.wrapper.value })
    }
}
