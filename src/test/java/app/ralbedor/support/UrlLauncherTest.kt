/*
 * Drives TaggedHolder as the URL launcher API through the message channels that TaggedHolder.setUp
 * registers on a LocalMessenger. Arguments are encoded and replies decoded with MessagesCodec, as
 * a host would do. Robolectric's package manager shadow decides which activities and services
 * resolve, and the activity shadow records each started intent. Each test gets a fresh activity,
 * holder and messenger from the field initialisers.
 */
package app.ralbedor.support

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.M_2
import channels.LocalMessenger
import io.flutter.plugins.urllauncher.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralbedor.BrowserOptions
import ralbedor.MessagesCodec
import ralbedor.WebViewOptions

@RunWith(RobolectricTestRunner::class)
class UrlLauncherTest {

    private val activity = Robolectric.buildActivity(M_2::class.java).setup().get()
    /**
     * tertiary is the activity that launchUrl starts intents from;
     * launchUrlWithoutActivityRepliesError clears it.
     */
    private val api = TaggedHolder(activity).apply { tertiary = activity }
    private val messenger = LocalMessenger().also { TaggedHolder.setUp(it, api) }
    private val packages = shadowOf(activity.packageManager)

    private fun call(name: String, vararg args: Any?): Any? {
        // Stays "no reply" only if nothing answers during send. LocalMessenger replies null for a
        // channel with no handler, so an unregistered channel reads as null.
        var reply: Any? = "no reply"
        val codec = MessagesCodec.INSTANCE
        // Arguments go as one encoded list in parameter order.
        messenger.send("dev.flutter.pigeon.url_launcher_android.RalbeDorApi.$name", codec.encode(args.toList())) {
            reply = codec.decode(it)
        }
        return reply
    }

    private fun addBrowser(url: String) {
        // Any package and class name will do; only a match for the VIEW intent with this URL is
        // needed.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Main" } }
        packages.addResolveInfoForIntent(Intent("android.intent.action.VIEW", Uri.parse(url)), info)
    }

    private fun openInApp(headers: Map<String, String>, useCustomTab: Boolean): Intent {
        val options = WebViewOptions(true, false, headers)
        // The WebViewOptions turn JavaScript on and DOM storage off, which the in-app assertions
        // below check. A successful call replies [true].
        assertEquals(listOf(true), call("openUrlInApp", "https://example.com", useCustomTab, options, BrowserOptions(true)))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun canLaunchUrlAnswersWhetherAnActivityResolves() {
        // Nothing resolves the VIEW intent until addBrowser registers a match, so the answer is
        // false.
        assertEquals(listOf(false), call("canLaunchUrl", "https://example.com"))
        addBrowser("https://example.com")
        assertEquals(listOf(true), call("canLaunchUrl", "https://example.com"))
    }

    @Test
    fun launchUrlStartsViewIntentWithHeaders() {
        assertEquals(listOf(true), call("launchUrl", "https://example.com", false, mapOf("accept" to "text/html")))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.intent.action.VIEW", intent.action)
        assertEquals("https://example.com", intent.dataString)
        // Headers travel as a Bundle under the browser headers extra.
        assertEquals("text/html", intent.getBundleExtra("com.android.browser.headers")!!.getString("accept"))
        // Flag bit 1024 is expected clear when the second argument is false, and set when it is
        // true.
        assertEquals(0, intent.flags and 1024)
        call("launchUrl", "https://example.com", true, mapOf<String, String>())
        assertEquals(1024, shadowOf(activity).nextStartedActivity.flags and 1024)
    }

    @Test
    fun launchUrlWithoutActivityRepliesError() {
        api.tertiary = null
        val reply = call("launchUrl", "https://example.com", false, mapOf<String, String>()) as List<*>
        // With no activity the reply is a three-entry error list whose first entry is the error
        // name.
        assertEquals("NoActivityException", reply[0])
        assertEquals(3, reply.size)
    }

    @Test
    fun openUrlInAppUsesCustomTabOnlyWithAllowedHeaders() {
        // Accept-Language is expected to be allowed through to a custom tab, carried in the
        // headers Bundle.
        val tab = openInApp(mapOf("Accept-Language" to "en"), true)
        assertTrue(tab.extras!!.containsKey("android.support.customtabs.extra.SESSION"))
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", -1))
        assertEquals("en", tab.getBundleExtra("com.android.browser.headers")!!.getString("Accept-Language"))
        assertEquals("https://example.com", tab.dataString)
        // A custom header such as X-Token, or useCustomTab false, is expected to fall back to
        // WebViewActivity, with the url and settings passed as extras.
        for (intent in listOf(openInApp(mapOf("X-Token" to "t"), true), openInApp(mapOf(), false))) {
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals("https://example.com", intent.getStringExtra("url"))
            assertTrue(intent.getBooleanExtra("enableJavaScript", false))
            assertFalse(intent.getBooleanExtra("enableDomStorage", true))
        }
    }

    @Test
    fun webViewLoadsUrlAndClosesOnCloseWebView() {
        // The intent from openUrlInApp starts a real WebViewActivity, so the WebView shadow shows
        // what was loaded.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, openInApp(mapOf("X-Token" to "t"), false)).setup().get()
        val content = web.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        val webView = content.getChildAt(0) as android.webkit.WebView
        assertEquals("https://example.com", shadowOf(webView).lastLoadedUrl)
        assertEquals(mapOf("X-Token" to "t"), shadowOf(webView).lastAdditionalHttpHeaders)
        assertTrue(webView.settings.javaScriptEnabled)
        assertFalse(webView.settings.domStorageEnabled)
        assertFalse(web.isFinishing)
        // closeWebView replies [null], and the activity only finishes after the main looper runs
        // the queued work.
        assertEquals(listOf(null), call("closeWebView"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.isFinishing)
    }

    @Test
    fun supportsCustomTabsAsksTheDefaultBrowser() {
        assertEquals(listOf(false), call("supportsCustomTabs"))
        addBrowser("http://")
        assertEquals(listOf(false), call("supportsCustomTabs"))
        val service = ComponentName("browser", "browser.Tabs")
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        // A service under the browser's package with the custom tabs action is what turns the
        // answer to true.
        assertEquals(listOf(true), call("supportsCustomTabs"))
    }

    @Test
    fun setUpWithNullUnregistersChannels() {
        // Passing null unregisters every channel, so each call gets LocalMessenger's null reply
        // instead of a result or an error list.
        TaggedHolder.setUp(messenger, null)
        for (name in listOf("canLaunchUrl", "launchUrl", "openUrlInApp", "supportsCustomTabs", "closeWebView")) {
            assertNull(call(name))
        }
    }
}
