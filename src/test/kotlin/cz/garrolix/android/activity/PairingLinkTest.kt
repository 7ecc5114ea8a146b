package cz.garrolix.android.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.activity.v2.MainActivityV2
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedInScreen
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A pairing link reaches the running main screen (singleTask: its onNewIntent), which opens the add-device flow with the link's code;
 * the new layout follows the link it was started with once, not again on each return to the app.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class PairingLinkTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun aPairingLinkOpensTheAddDeviceFlowOnTheRunningMainScreen() {
        val (_, screen) = startLoggedInScreen(server, MainActivityV1::class.java)
        val main = screen.get()
        fun top() = main.screenManager.getTopScreen()
        runClock { top().getTag() == ScreenType.HOME }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${main.getString(R.string.sharing_prefix)}/pair/12345678"))
        // the start hands the link on as the main screen's intent; the system gives it to the running instance
        screen.pause().newIntent(MainActivityV1.getIntent(main, link, false)).resume()
        runClock { top().getTag() == ScreenType.ADD_DEVICE }
        assertEquals(ScreenType.ADD_DEVICE, top().getTag())
        assertEquals("12345678", top().retrieveFragmentInstance().arguments?.getString("add_device.arg.pairing_code"))
    }

    @Test
    fun theNewLayoutFollowsItsLaunchLinkOnceAndNotAgainOnEachReturn() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.sharing_prefix)}/pair/12345678"))
        val (_, screen) = startLoggedInScreen(server, MainActivityV2::class.java, MainActivityV2.getIntent(app, link, false))
        val codes = mutableListOf<String>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { screen.get().mainEventBus.openAddDeviceEvent.flow.collect { codes += it } }
        // the user leaves the app and comes back
        screen.pause().stop().restart().start().resume()
        collecting.cancel()
        assertEquals(listOf("12345678"), codes)
    }
}
