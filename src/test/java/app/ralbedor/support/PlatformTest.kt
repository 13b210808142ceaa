/*
 * Covers several separate TaggedHolder uses, each reached through a different constructor. They
 * are a stream that emits location-provider state on broadcasts until cancelled, and registering a
 * callback that is handed a map service's binder. They also include a text crypt round trip, a
 * digest hex helper, and a payment case. The tests share only the application context and an empty
 * MapHost.
 */
package app.ralbedor.support

import android.content.Context
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import channels.EventEmitter
import com.razorpay.D_2
import com.razorpay.a_2
import com.razorpay.q_2
import mapsbridge.MapHost
import mapsremote.LocalMapService
import mapsremote.MapDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.RemoteCallException
import results.ResultCallback

@RunWith(RobolectricTestRunner::class)
class PlatformTest {

    private val context = RuntimeEnvironment.getApplication()
    private val host = object : MapHost {}

    @Test
    fun locationStreamSendsProviderStateUntilCancelled() {
        val events = ArrayList<Any?>()
        val emitter = object : EventEmitter {
            override fun success(event: Any?) {
                events.add(event)
            }
        }
        // Listening before secondary holds a context is expected to leave tertiary null and not
        // throw.
        val stream = TaggedHolder(0, true)
        stream.listen(null, emitter)
        assertNull(stream.tertiary)
        val locations = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // GPS is switched off before listening, so the GPS change after cancel is a real change
        // that would be reported if the receiver were still registered.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // With the context in place, the second listen registers for the broadcasts.
        stream.secondary = context
        stream.listen(null, emitter)
        // each change sends a providers-changed broadcast
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Idling the main looper delivers the pending broadcast before the next change is made.
        shadowOf(Looper.getMainLooper()).idle()
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(Looper.getMainLooper()).idle()
        stream.cancel()
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the two values from the network changes are expected; the GPS change after cancel
        // must send nothing.
        assertEquals(listOf<Any?>(true, false), events)
    }

    @Test
    fun registerCallbackHandsOverTheMapBinder() {
        val map = Binder()
        val results = ArrayList<Any?>()
        val callback = object : ResultCallback {
            override fun onResult(value: Any?) {
                results.add(value)
            }
        }
        TaggedHolder(host, MapDelegate(LocalMapService(map))).registerCallback(callback)
        assertEquals(1, results.size)
        // The callback is expected to be called once, during registerCallback, with the same
        // binder given to LocalMapService.
        assertSame(map, results[0])
        val broken = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw RemoteException("gone")
        }
        // The binder fails every transaction with RemoteException, and registerCallback is
        // expected to surface this as RemoteCallException.
        assertThrows(RemoteCallException::class.java) { TaggedHolder(host, MapDelegate(broken as IBinder)).registerCallback(callback) }
    }

    @Test
    fun cryptRoundTrips() {
        val holder = TaggedHolder(24)
        // By how the test uses them, mode 1 encrypts and mode 2 decrypts with the same key and iv
        // strings.
        val encrypted = holder.crypt("secret text", 1, "key of the test", "iv of the test")
        assertEquals("secret text", holder.crypt(encrypted, 2, "key of the test", "iv of the test"))
        // Input that is not ciphertext for this key is expected to give an empty string rather
        // than throw.
        assertEquals("", holder.crypt("bm90IGEgY2lwaGVydGV4dA==", 2, "key of the test", "iv of the test"))
        // Encrypting the same text twice gives the same output, so the result depends only on
        // text, key and iv.
        assertEquals(encrypted, holder.crypt("secret text", 1, "key of the test", "iv of the test"))
        // A fresh holder gives the same result as one already used, so no state carries over
        // between calls.
        assertEquals(TaggedHolder(24).crypt("secret text", 1, "key", "iv"), holder.crypt("secret text", 1, "key", "iv"))
    }

    @Test
    fun emptyDigestHexIsSha256Prefix() {
        // Expects 32 hex digits, that is 16 bytes.
        assertEquals("e3b0c44298fc1c149afbf4c8996fb924", TaggedHolder.emptyDigestHex())
    }

    @Test
    fun paymentCompletionClearsResultAndReportsEvent() {
        // A one-slot array whose entry the call is expected to set to null.
        val results = arrayOf<String?>("pending")
        val payment = q_2(q_2.Options(mapOf("GPAY_IN_A_BOX_CLASS" to "java.lang.Object", "other" to "x")))
        TaggedHolder(payment, results, "12.50").c()
        assertNull(results[0])
        assertTrue(D_2.events.contains(a_2.GPAY_IN_A_BOX_GET_PAYMENT_FOPS_COMPLETED))
        // With a non-numeric third argument the test expects NumberFormatException.
        assertThrows(NumberFormatException::class.java) { TaggedHolder(payment, arrayOf("x"), "twelve").c() }
    }
}
