/*
 * Holds a solver widget's size behind accessors, two-entry arrays of dimension behaviour and
 * match-constraint defaults, and ratio and baseline data.
 */
package solver

/**
 * A widget of the constraint solver. Behaviours: 1 wrap content, 3 match constraint.
 */
open class Widget {

    /**
     * Width and height are private, so writers go through setWidth and setHeight.
     */
    private var width = 0

    private var height = 0

    @JvmField
    val dimensionBehaviour = IntArray(2)

    @JvmField
    val matchConstraintDefault = IntArray(2)

    @JvmField
    var dimensionRatio = 0.0f

    @JvmField
    var hasBaseline = false

    @JvmField
    var baselineDistance = 0

    fun getWidth(): Int {
        return width
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun getHeight(): Int {
        return height
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    /**
     * Sets only the distance; hasBaseline is left as it was.
     */
    fun setBaselineDistance(distance: Int) {
        baselineDistance = distance
    }
}
