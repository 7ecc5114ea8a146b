/*
 * Forwards connectivity broadcasts to the app's MainRxBus: the NetworkInfo in the "networkInfo"
 * extra is read and its isConnected flag is posted on networkChangeEvent.
 */
package cz.garrolix.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import androidx.core.content.IntentCompat
import cz.garrolix.android.mobile.core.util.MainRxBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(BroadcastReceiver::class)
class NetworkChangeReceiver : Hilt_NetworkChangeReceiver() {

    @Inject internal lateinit var mainRxBus: MainRxBus

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Timber.d("NetworkChangeReceiver.onReceive(): context = [$context], intent = [$intent]")
        // If the extra is missing or not a NetworkInfo, nothing is posted, so subscribers get no
        // event rather than a false value.
        val info: NetworkInfo? = IntentCompat.getParcelableExtra(intent, "networkInfo", NetworkInfo::class.java)
        if (info != null) {
            Timber.d(info.toString())
            mainRxBus.networkChangeEvent.post(info.isConnected)
        }

    }
}
