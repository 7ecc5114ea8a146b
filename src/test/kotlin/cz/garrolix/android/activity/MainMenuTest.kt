package cz.garrolix.android.activity

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The old layout's toolbar menu puts its screens on the stack, back takes them off; on a PIN-locked profile the menu asks for the PIN first. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class MainMenuTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun theMenuOpensItsScreensAndALockedProfileAsksForThePinFirst() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        standIn.api.editProfile(1, null, null, null, null, true).blockingFirst() // Adam, the profile the app starts on, gets the parental PIN lock
        val menu = main.requireViewById<Toolbar>(R.id.main_toolbar).menu
        val screens = main.screenManager
        fun top() = screens.getTopScreen().getTag()
        // The menu is inflated later than the activity's start; performIdentifierAction on an item
        // not yet there would do nothing.
        runClock { menu.findItem(R.id.action_menu) != null }

        menu.performIdentifierAction(R.id.action_epg, 0)
        runClock { top() == ScreenType.EPG }
        assertEquals(ScreenType.EPG, top())
        menu.performIdentifierAction(R.id.action_menu, 0)
        // the settings read the account's profiles, so the app knows Eva is active
        val model = ViewModelProvider(main)[MainActivityViewModel::class.java]
        // Both conditions are awaited, as the profile load can finish after the settings screen is
        // on top.
        runClock { top() == ScreenType.SETTINGS && model.getActiveProfileOrNull() != null }
        // This first menu tap went straight to the settings even though the lock was already set
        // on the server; the view model reports the lock only now.
        assertEquals(true, model.getActiveProfileOrNull()?.pinBlock)
        // Each back press takes one screen off: settings, then the guide, leaving home.
        main.onBackPressed()
        runClock { top() == ScreenType.EPG }
        assertEquals(ScreenType.EPG, top())
        main.onBackPressed()
        runClock { top() == ScreenType.HOME }
        assertEquals(ScreenType.HOME, top())

        // Same menu item as before, now with the lock known: the PIN check comes on top instead of
        // the settings.
        menu.performIdentifierAction(R.id.action_menu, 0)
        runClock { top() == ScreenType.PIN_CHECK }
        assertEquals(ScreenType.PIN_CHECK, top())
        // The input appears after the PIN screen is on top, so it is awaited separately.
        runClock { main.findViewById<EditText>(R.id.fakePinInput) != null }
        // Only the text is set, no button is pressed: the test expects that alone to lead on to
        // the settings.
        main.requireViewById<EditText>(R.id.fakePinInput).setText("1234")
        runClock { top() == ScreenType.SETTINGS }
        assertEquals(ScreenType.SETTINGS, top())
    }
}
