/*
 * Checks TaggedHolder as a view model provider over a w0_2 store, a factory and extras. A model is
 * created once per key and class, stored under its key, reused when asked for again, and replaced
 * when the class changes. Factory records the extras map given to create and each model passed to
 * a, which is v0_2's hook for models that are asked for again.
 */
package app.ralbedor.support

import androidx.lifecycle.r0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.w0_2
import extras.ExtrasBase
import kotlin.jvm.internal.ClassReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {

    class First : r0_2()

    class Second : r0_2()

    private class Factory : v0_2(), t0_2 {
        val extras = ArrayList<Map<Any?, Any?>>()
        val requeried = ArrayList<r0_2>()
        override fun create(modelClass: ClassReference, extras: ExtrasBase): r0_2 {
            this.extras.add(extras.map)
            return modelClass.jClass.getDeclaredConstructor().newInstance() as r0_2
        }
        override fun a(model: r0_2) {
            requeried.add(model)
        }
    }

    private val store = w0_2()
    private val extras = object : ExtrasBase() {}.apply { map["given"] = 1 }

    @Test
    fun getViewModelCreatesStoresAndReuses() {
        val factory = Factory()
        val holder = TaggedHolder(store, factory, extras)
        val model = holder.getViewModel("key", ClassReference(First::class.java))
        assertSame(model, store.a["key"])
        // The factory is expected to get the caller's entries plus VIEW_MODEL_KEY mapped to the
        // key.
        assertEquals(mapOf("given" to 1, KeyHolder.VIEW_MODEL_KEY to "key"), factory.extras[0])
        // The caller's own extras map is expected to stay untouched.
        assertEquals(mapOf("given" to 1), extras.map)
        assertSame(model, holder.getViewModel("key", ClassReference(First::class.java)))
        // Asking again with the same class returns the stored model and passes it to a.
        assertEquals(listOf(model), factory.requeried)
        val other = holder.getViewModel("key", ClassReference(Second::class.java))
        assertTrue(other is Second)
        // A different class under the same key is expected to create a new model and clear the old
        // one.
        assertTrue(model.cleared)
        assertFalse(other.cleared)
    }

    @Test
    fun factoryWithOnlyClassCreateWorks() {
        val factory = object : t0_2 {
            // Only the one-argument create is overridden; t0_2's default ClassReference and extras
            // overload forwards to it through the Class overload.
            override fun create(modelClass: Class<*>): r0_2 = modelClass.getDeclaredConstructor().newInstance() as r0_2
        }
        val model = TaggedHolder(store, factory, extras).getViewModel("key", ClassReference(First::class.java))
        assertTrue(model is First)
    }
}
