package cz.garrolix.android.activity

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.activity.v2.MainActivityV2
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.mobile.core.util.LogoutType
import cz.garrolix.androidapi.settle
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Logout from the main screen (either layout) deletes the device's pairing, clears the account and goes back to the start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class LogoutTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun logoutDeletesThePairingAndReturnsToTheStart() = logOutFrom(MainActivityV1::class.java)

    @Test
    fun theNewLayoutLogsOutTheSameWay() = logOutFrom(MainActivityV2::class.java)

    private fun logOutFrom(layout: Class<out Activity>) {
        val (standIn, main) = startLoggedIn(server, layout)
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // Device id and password are captured before logout, since the account is cleared
        // afterwards and they are needed to try the old login.
        val deviceId = standIn.account.deviceId
        val password = standIn.account.generatedPassword

        // what the settings' Sign out posts
        val bus = if (main is MainActivityV2) main.mainRxBus else (main as MainActivityV1).mainRxBus
        bus.userLogoutEvent.post(LogoutType.DELETE_ACCOUNT)
        var next: String? = null
        // settle repeats the block until it returns true; the block stores the started class name
        // in next as a side effect.
        settle { next = shadowOf(app).nextStartedActivity?.component?.className; next != null }

        assertEquals(EntryActivity::class.java.name, next)
        assertTrue(main.isFinishing)
        assertNull(standIn.account.deviceId)
        // the pairing is gone on the server: its credentials no longer log in
        assertTrue(runCatching { standIn.api.deviceLogin(deviceId, password, "2.140.0", emptySet()).blockingFirst() }.isFailure)
    }
}
