package app.ralbedor.support

import android.content.Intent
import android.os.Bundle
import customtabs.TabsIntent

/**
 * Builds the intent that opens a URL in a custom tab: a VIEW intent carrying the session extra.
 */
class TabIntentBuilder {

    @JvmField
    var secondary: Any? = Intent("android.intent.action.VIEW")
        .putExtras(Bundle().apply { putBinder("android.support.customtabs.extra.SESSION", null) })

    fun build(): TabsIntent {
        return TabsIntent(secondary as Intent, null)
    }
}
