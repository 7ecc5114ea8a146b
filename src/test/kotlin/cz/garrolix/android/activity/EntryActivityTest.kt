package cz.garrolix.android.activity

import android.Manifest
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.AccountAuthenticatorService
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.R
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** START-1: the launcher activity as the app starts it, against the stand-in, with the device's account service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAccountManager::class])
class EntryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val server = StandInServer(0)

    @Before
    fun pointTheAppAtTheStandIn() {
        @Suppress("DEPRECATION")
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("API_URL", server.baseUrl()).commit()
        val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        DeviceAccountManager.authenticator =
            Robolectric.buildService(AccountAuthenticatorService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
    }

    @After
    fun stop() = server.close()

    @Test
    fun withoutAnAccountTheStartOpensTheLoginThroughTheAuthenticator() {
        setConnected(true)
        Robolectric.buildActivity(EntryActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity())
    }

    @Test
    fun offlineTheStartOffersRetryAndGoesOnOnceConnected() {
        setConnected(false)
        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        val offline = activity.findViewById<View>(R.id.noConnectionView)!!
        assertEquals(View.VISIBLE, offline.visibility)
        setConnected(true)
        activity.findViewById<View>(R.id.noConnectionRetry)!!.performClick()
        assertEquals(View.GONE, offline.visibility)
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity())
    }

    /** The next activity the app starts, once its background work (network, account service) has answered. */
    private fun awaitStartedActivity(): String? {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(50)
        }
        return null
    }

    private fun setConnected(on: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (on) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(cm).setActiveNetworkInfo(
            if (on) ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state) else null
        )
        cm.activeNetwork?.let { network ->
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(network, caps)
        }
    }
}
