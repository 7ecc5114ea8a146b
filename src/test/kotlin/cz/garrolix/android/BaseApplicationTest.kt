package cz.garrolix.android

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.collector.reporter.DebugReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetworkInfo
import timber.log.Timber

/** START-1/3/4: the real BaseApplication with its Hilt graph: log forwarding and connectivity events. */
@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Test
    fun infoLogsReachTheCollectorSplitAtArgument() {
        Timber.i("play argument:id: 5,ch: ct1")
        Timber.d("debug lines stay out argument:x: 1")
        val last = DebugReporter.getMessage(0).lines().last()
        assertTrue(last, last.endsWith("play  {id=5, ch=ct1}") || last.endsWith("play  {ch=ct1, id=5}"))
        assertTrue(DebugReporter.getMessage(0).lines().none { it.contains("debug lines") })
    }

    @Test
    fun connectivityBroadcastsArePostedToTheBus() {
        val receiver = NetworkChangeReceiver()
        receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION)) // no network info: nothing posted
        val seen = mutableListOf<Boolean>()
        receiver.mainRxBus.networkChangeEvent.subscribe { seen += it }
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
        receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info))
        assertEquals(listOf(false), seen)
    }
}
