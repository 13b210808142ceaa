/*
 * A solver widget with children, minimum sizes, an optimization bit mask and a dependency graph.
 */
package solver

/**
 * A widget that lays out [children].
 */
class ContainerWidget : Widget() {

    @JvmField
    var minWidth = 0

    @JvmField
    var minHeight = 0

    @JvmField
    var optimizationLevel = 0

    @JvmField
    var dependencyOrdering = false

    @JvmField
    val children = ArrayList<Widget>()

    @JvmField
    val graph = DependencyGraph()

    fun refreshOptimizations() {
        // Bit 512 of optimizationLevel sets dependency ordering; e.g. 513 gives true and 257
        // false.
        dependencyOrdering = (optimizationLevel and 512) == 512
    }

    class DependencyGraph {
        @JvmField
        var dirty = false
    }
}
