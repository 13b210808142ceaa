package textmetrics

/**
 * Text metrics gathered so far.
 */
class MetricsState {

    @JvmField
    var first = 0

    @JvmField
    var second = 0

    @JvmField
    var count = 0
}

object MetricsDefaults {

    const val FIRST = -1

    const val SECOND = -1
}
