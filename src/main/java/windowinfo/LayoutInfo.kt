package windowinfo

/**
 * The display features of a window.
 */
data class LayoutInfo(val displayFeatures: List<Any?>)
