package ralbedor

import android.content.Context
import android.content.Intent
import android.util.Log
import app.ralbedor.support.TaggedHolder
import io.flutter.plugins.urllauncher.WebViewActivity

/**
 * Answers the decoded argument list of one URL launcher channel ([index]) by calling [api].
 * Replies `[result]`, or `[error class name, message, stack text]` when the call throws.
 */
class ApiHandler(@JvmField val index: Int, @JvmField val api: TaggedHolder) {

    fun handle(message: Any?): List<Any?> {
        val args = message as List<*>?
        return try {
            listOf(
                when (index) {
                    0 -> api.canLaunchUrl(args!![0] as String)
                    1 -> api.launchUrl(args!![0] as String, args[1] as Boolean?, args[2] as Map<*, *>)
                    2 -> api.openUrlInApp(
                        args!![0] as String,
                        args[1] as Boolean?,
                        args[2] as WebViewOptions,
                        args[3] as BrowserOptions,
                    )
                    3 -> api.supportsCustomTabs()
                    else -> {
                        (api.primary as Context).sendBroadcast(Intent(WebViewActivity.y))
                        null
                    }
                },
            )
        } catch (e: Throwable) {
            listOf(e.javaClass.simpleName, e.message, Log.getStackTraceString(e))
        }
    }
}
