/*
 * Exercises TaggedHolder's layout helpers on small widget trees. The helpers measure a widget
 * through a WidgetMeasurer, size a container, collect widgets that have a match-constraint side,
 * and forward window layout info to listeners. widget() sets dimensionBehaviour slot 0 to the
 * horizontal behaviour code and slot 1 to the vertical one. Each test builds its own objects, so
 * no test depends on another's state.
 */
package app.ralbedor.support

import adapters.AdapterHolder
import android.app.Activity
import measurers.WidgetMeasurer
import measures.MeasureRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import solver.ContainerWidget
import solver.Widget
import windowinfo.LayoutInfo
import windowtracking.LayoutListener
import windowtracking.ListenerRegistry

@RunWith(RobolectricTestRunner::class)
class LayoutTest {

    private fun widget(horizontal: Int, vertical: Int) = Widget().apply {
        dimensionBehaviour[0] = horizontal
        dimensionBehaviour[1] = vertical
    }

    @Test
    fun measureAsksMeasurerAndTakesItsAnswer() {
        val widget = widget(3, 3).apply {
            setWidth(10)
            setHeight(20)
            dimensionRatio = 1.5f
            matchConstraintDefault[0] = 4
        }
        // Filled inside the measurer, so the test can check the request the holder built before
        // calling it.
        var asked = listOf<Int>()
        val measurer = object : WidgetMeasurer {
            override fun measure(widget: Widget, request: MeasureRequest) {
                asked = listOf(request.horizontalBehavior, request.verticalBehavior, request.horizontalDimension,
                    request.verticalDimension, request.measureStrategy)
                request.measuredWidth = 30
                request.measuredHeight = 40
                request.measuredBaseline = 7
                request.measuredHasBaseline = true
                request.measuredNeedsSolverPass = true
            }
        }
        // The first argument, 2, is expected to come back as the request's measureStrategy.
        assertTrue(TaggedHolder(ContainerWidget()).measure(2, widget, measurer))
        // Horizontal behaviour 3, with a ratio and match-constraint default 4, is expected to
        // reach the measurer as 1. Vertical stays 3. Width 10 and height 20 pass through
        // unchanged.
        assertEquals(listOf(1, 3, 10, 20, 2), asked)
        // Width 30, height 40 and baseline 7, written by the measurer into the request, are
        // expected on the widget afterwards.
        assertEquals(listOf(30, 40, 7), listOf(widget.getWidth(), widget.getHeight(), widget.baselineDistance))
        assertTrue(widget.hasBaseline)
    }

    @Test
    fun applyDimensionsKeepsMinimumsAndRefreshesRoot() {
        val root = ContainerWidget()
        val container = ContainerWidget().apply {
            minWidth = -5
            minHeight = 8
        }
        // From the assertions below: 512 lands on the root's optimizationLevel, and 100 and 200
        // become the container's width and height.
        TaggedHolder(root).applyDimensions(container, 512, 100, 200)
        // The minWidth of -5 is expected to read 0 afterwards, while the non-negative minHeight of
        // 8 is kept.
        assertEquals(listOf(100, 200, 0, 8), listOf(container.getWidth(), container.getHeight(), container.minWidth, container.minHeight))
        assertEquals(512, root.optimizationLevel)
        // dependencyOrdering is expected to be set on the root the holder was built with, not on
        // the container passed in.
        assertTrue(root.dependencyOrdering)
        assertFalse(container.dependencyOrdering)
    }

    @Test
    fun collectMatchConstraintWidgetsTakesMatchSides() {
        val container = ContainerWidget()
        // Behaviour pairs (3,1), (1,1) and (1,3): only the first and last children have a side
        // with behaviour 3.
        container.children.addAll(listOf(widget(3, 1), widget(1, 1), widget(1, 3)))
        val holder = TaggedHolder(container)
        holder.collectMatchConstraintWidgets(container)
        // The collected widgets are expected in holder.secondary in child order, and the
        // container's graph is expected to be marked dirty.
        assertEquals(listOf(container.children[0], container.children[2]), holder.secondary)
        assertTrue(container.graph.dirty)
    }

    @Test
    fun updateLayoutInfoReachesOnlyThatActivityOnce() {
        val first = Robolectric.buildActivity(Activity::class.java).get()
        val second = Robolectric.buildActivity(Activity::class.java).get()
        val received = ArrayList<String>()
        val registry = ListenerRegistry()
        val listener = LayoutListener(first) { received.add("first $it") }
        registry.listeners.add(listener)
        registry.listeners.add(LayoutListener(second) { received.add("second $it") })
        val holder = TaggedHolder(AdapterHolder(registry))
        // The call is repeated with an equal LayoutInfo. The second call adds nothing to received,
        // and the listener for the second activity is never called.
        holder.updateLayoutInfo(first, LayoutInfo(listOf("fold")))
        holder.updateLayoutInfo(first, LayoutInfo(listOf("fold")))
        assertEquals(listOf("first LayoutInfo(displayFeatures=[fold])"), received)
        // The listener keeps the info it was last given, which is what suppresses the repeated
        // update.
        assertEquals(LayoutInfo(listOf("fold")), listener.lastInfo)
    }
}
