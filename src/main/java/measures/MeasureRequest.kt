/*
 * Carries one measure exchange: the caller fills the behaviours, dimensions and strategy, and a
 * WidgetMeasurer writes back the measured-prefixed fields.
 */
package measures

/**
 * What a measurer is asked, and what it answers.
 */
class MeasureRequest {

    @JvmField
    var horizontalBehavior = 0

    @JvmField
    var verticalBehavior = 0

    @JvmField
    var horizontalDimension = 0

    @JvmField
    var verticalDimension = 0

    @JvmField
    var measureStrategy = 0

    @JvmField
    var measuredWidth = 0

    @JvmField
    var measuredHeight = 0

    @JvmField
    var measuredBaseline = 0

    @JvmField
    var measuredHasBaseline = false

    @JvmField
    var measuredNeedsSolverPass = false
}
