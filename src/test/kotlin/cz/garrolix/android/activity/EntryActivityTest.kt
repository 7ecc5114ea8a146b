package cz.garrolix.android.activity

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.R
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.bindAuthenticator
import cz.garrolix.android.devrun.setDeviceNetwork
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
        bindAuthenticator(app)
    }

    @After
    fun stop() = server.close()

    @Test
    fun withoutAnAccountTheStartOpensTheLoginThroughTheAuthenticator() {
        setDeviceNetwork(app, true)
        Robolectric.buildActivity(EntryActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity())
    }

    @Test
    fun offlineTheStartOffersRetryAndGoesOnOnceConnected() {
        setDeviceNetwork(app, false)
        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        val offline = activity.findViewById<View>(R.id.noConnectionView)!!
        assertEquals(View.VISIBLE, offline.visibility)
        setDeviceNetwork(app, true)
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
}
