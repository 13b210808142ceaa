package measurers

import measures.MeasureRequest
import solver.Widget

/**
 * Measures a widget and writes the answer into the request.
 */
interface WidgetMeasurer {
    fun measure(widget: Widget, request: MeasureRequest)
}
