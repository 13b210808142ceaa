package app.ralbedor.support

import androidx.fragment.app.M_2
import channels.LocalMessenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralbedor.MessagesCodec

@RunWith(RobolectricTestRunner::class)
class UrlLauncherTest {

    private val activity = Robolectric.buildActivity(M_2::class.java).setup().get()
    private val api = TaggedHolder(activity).apply { tertiary = activity }
    private val messenger = LocalMessenger().also { TaggedHolder.setUp(it, api) }

    private fun call(name: String, vararg args: Any?): Any? {
        var reply: Any? = null
        val codec = MessagesCodec.INSTANCE
        messenger.send("dev.flutter.pigeon.url_launcher_android.RalbeDorApi.$name", codec.encode(args.toList())) {
            reply = codec.decode(it)
        }
        return reply
    }

    @Test
    fun launchUrlStartsViewIntentWithHeaders() {
        assertEquals(listOf(true), call("launchUrl", "https://example.com", false, mapOf("accept" to "text/html")))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.intent.action.VIEW", intent.action)
        assertEquals("https://example.com", intent.dataString)
        assertEquals("text/html", intent.getBundleExtra("com.android.browser.headers")!!.getString("accept"))
    }
}
