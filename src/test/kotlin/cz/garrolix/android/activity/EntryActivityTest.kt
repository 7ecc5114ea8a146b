package cz.garrolix.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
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

/** The launcher activity as the app starts it, against the stand-in, with the device's account service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAccountManager::class])
class EntryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server,
     * closed in stop.
     */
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
        // setup takes the activity through create, start and resume, so the start runs with the
        // network on and no account stored.
        Robolectric.buildActivity(EntryActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity())
    }

    @Test
    fun offlineTheStartOffersRetryAndGoesOnOnceConnected() {
        setDeviceNetwork(app, false)
        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        // The not-null assertion fails the test at once if the layout lacks this view.
        val offline = activity.findViewById<View>(R.id.noConnectionView)!!
        assertEquals(View.VISIBLE, offline.visibility)
        // The network comes back before the click, so the retry finds it connected.
        setDeviceNetwork(app, true)
        activity.findViewById<View>(R.id.noConnectionRetry)!!.performClick()
        assertEquals(View.GONE, offline.visibility)
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity())
    }

    @Test
    fun offlineTheStartGoesOnWhenTheNetworkComesBackAfterTheAppWasAway() {
        setDeviceNetwork(app, false)
        val screen = Robolectric.buildActivity(EntryActivity::class.java).setup()
        // The activity goes to the background and returns while still offline; only afterwards
        // does the network come back, as a broadcast rather than a retry click.
        screen.pause().stop().saveInstanceState(Bundle()).start().resume()
        setDeviceNetwork(app, true, broadcast = true)
        // Idling runs the main looper's queued work, including the broadcast's handling, before
        // the visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.get().findViewById<View>(R.id.noConnectionView)!!.visibility)
    }

    /** A share or pairing link of the app's own host opens the start, which hands its id on to the main screen. */
    @Test
    fun theAppsLinksOpenTheStartWithTheirIdsForTheMainScreen() {
        val host = app.getString(R.string.sharing_prefix)
        // Each entry pairs a link with the extra it must yield, e.g. the share link ending in 42
        // gives SHARE_ID "42".
        for ((link, extra) in listOf("https://$host/share/event/42" to ("SHARE_ID" to "42"), "https://$host/pair/12345678" to ("PAIR_CODE" to "12345678"))) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            val found = app.packageManager.queryIntentActivities(view, 0).map { it.activityInfo.name }
            // Exactly one match: no other activity of the app claims these links.
            assertEquals(listOf(EntryActivity::class.java.name), found)
            assertEquals(extra.second, MainActivityV1.getIntent(app, view, false).getStringExtra(extra.first))
        }
    }

    /** The next activity the app starts, once its background work (network, account service) has answered. */
    private fun awaitStartedActivity(): String? {
        // Deadline of 15 seconds of wall-clock time, polled every 50 ms, so at most about 300
        // rounds.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reading nextStartedActivity takes the intent off the queue; a started intent without
            // a component returns null at once.
            shadowOf(app).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(50)
        }
        // Nothing started before the deadline: the caller's assertEquals then fails showing null.
        return null
    }
}
