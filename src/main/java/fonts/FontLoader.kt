package fonts

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.widget.Y_2

object FontLoader {

    /**
     * Loads the font resource [id] in [style] and tells [callback]; null where the resource is no font.
     */
    @JvmStatic
    fun loadFont(
        context: Context,
        id: Int,
        value: TypedValue,
        style: Int,
        callback: Y_2?,
        fromLayoutInflater: Boolean,
        cachedOnly: Boolean,
    ): Typeface? {
        val resources = context.resources
        resources.getValue(id, value, true)
        val path = value.string?.toString()
        val typeface = if (path == null || !path.startsWith("res/font/")) {
            null
        } else {
            Typeface.create(resources.getFont(id), style)
        }
        callback?.onFontRetrieved(typeface)
        return typeface
    }
}
