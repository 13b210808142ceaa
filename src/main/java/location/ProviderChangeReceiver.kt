package location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import channels.EventEmitter

/**
 * Sends [emitter], on each broadcast, whether the GPS or the network location provider is enabled.
 */
class ProviderChangeReceiver(@JvmField val emitter: EventEmitter) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        emitter.success(
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER),
        )
    }
}
