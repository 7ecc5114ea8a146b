package cz.garrolix.android.fragment

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A playlist the service refuses as not allowed (no service of the account carries a channel) brings up the playback-not-allowed dialog, whose OK opens the service page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class NotAllowedDialogTest {
    private val server = StandInServer(0)

    /**
     * The app is closed first, while its server still answers, and the server is stopped after it.
     */
    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun aRefusedPlaylistShowsTheDialogThatOpensTheServicePage() {
        server.setAccountServices(listOf("extra")) // the voucher's films only, no channel
        val (_, main) = startLoggedIn(server, MainActivityV1::class.java)
        // Returns null until the fragment is added, and the nullable cast allows that.
        fun shown() = main.supportFragmentManager.findFragmentByTag(NotAllowedDialogFragment.TAG) as NotAllowedDialogFragment?
        runClock { shown()?.dialog?.isShowing == true }
        val dialog = shown()!!.dialog as AlertDialog

        val app = ApplicationProvider.getApplicationContext<Application>()
        val started = mutableListOf<Intent>()
        fun servicePage() = started.any { it.dataString?.endsWith("/service") == true }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // nextStartedActivity removes the intent it returns, so each pass appends only newly
        // started activities and the whole gathered list is searched.
        runClock { shadowOf(app).nextStartedActivity?.let { started += it }; servicePage() }
        assertTrue(servicePage())
    }
}
