package app.ralbedor.support

import androidx.fragment.app.M_2
import channels.LocalMessenger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralbedor.MessagesCodec

/**
 * The host's part: sets up the URL launcher channels, sends canLaunchUrl and launchUrl, and prints
 * the replies and the intent that was started. Run with `mvn -B test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(M_2::class.java).setup().get()
        val api = TaggedHolder(activity)
        api.tertiary = activity
        val messenger = LocalMessenger()
        TaggedHolder.setUp(messenger, api)
        val codec = MessagesCodec.INSTANCE
        val prefix = "dev.flutter.pigeon.url_launcher_android.RalbeDorApi."
        messenger.send(prefix + "canLaunchUrl", codec.encode(listOf("https://example.com"))) {
            println("canLaunchUrl reply: " + codec.decode(it))
        }
        messenger.send(prefix + "launchUrl", codec.encode(listOf("https://example.com", false, mapOf("accept" to "text/html")))) {
            println("launchUrl reply: " + codec.decode(it))
        }
        println("started: " + shadowOf(activity).nextStartedActivity)
    }
}
