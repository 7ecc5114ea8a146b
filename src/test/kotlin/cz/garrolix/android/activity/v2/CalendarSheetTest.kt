/*
 * Starts the new layout logged in, subscribes to the calendar sheet manager's selected time, opens
 * the sheet with a payload of today's midnight as the guide's button does, then clicks the evening
 * shortcut. It expects EVENING to be emitted and the sheet to be closed once the pick has arrived.
 */
package cz.garrolix.android.activity.v2

import android.view.View
import cz.garrolix.android.R
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** New layout: the TV guide's calendar opens in MainActivityV2's own sheet, and a picked time shortcut reaches the guide. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class CalendarSheetTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun theGuidesCalendarOpensAndItsTimeShortcutMovesTheGuide() {
        val (_, main) = startLoggedIn(server, MainActivityV2::class.java)
        val calendar = main.calendarSheetManager
        var picked: CalendarSheetManager.TimeShortcut? = null
        // The subscription is made before the sheet opens, so no emission is missed; picked is
        // written from the callback.
        calendar.selectedTimeChanged.subscribe { picked = it }

        // what EpgScreen does on its calendar button
        calendar.showSheet(CalendarSheetManager.Payload(DateTime.now().withTimeAtStartOfDay(), true), false)
        runClock { calendar.isOpened() }
        assertTrue(calendar.isOpened())

        // The shortcut is looked up in the activity's own view tree, so it is only found while the
        // sheet is opened there.
        main.findViewById<View>(R.id.evening)!!.performClick()
        runClock { picked != null }
        assertEquals(CalendarSheetManager.TimeShortcut.EVENING, picked)
        // No runClock here: the sheet must already be closed when the pick is seen.
        assertFalse(calendar.isOpened())
    }
}
