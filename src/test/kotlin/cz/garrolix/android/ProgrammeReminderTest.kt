/*
 * Drives NotificationUtils against Robolectric's shadow AlarmManager and NotificationManager.
 * Scheduling registers one RTC_WAKEUP alarm, and firing it delivers the broadcast whose receiver
 * posts the notification. Cancelling removes only the matching alarm. isNotificationScheduled is
 * checked around each step to show the scheduled state follows the alarm.
 */
package cz.garrolix.android

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.activity.EntryActivity
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.androidapi.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** NOTE-2: a programme reminder's exact alarm fires ScheduleWatchingReceiver, whose notification opens the programme. */
@RunWith(RobolectricTestRunner::class)
class ProgrammeReminderTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val timeInfo = TimeInfo()
    /**
     * Built by hand with fake strings, so the title is the one passed in.
     */
    private val utils = NotificationUtils(app, timeInfo, FakeStringProvider(), LegacyPlayableContentMapper(PlayableFactory(timeInfo)))
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun theAlarmAtTheStartPostsANotificationThatOpensTheProgramme() {
        utils.createScheduledNotification("1-1700000000", timeInfo.now.millis + 60_000, "Crime Files", null)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The alarm time and the test's clock are read at different moments, so one second of
        // slack is allowed.
        assertEquals(System.currentTimeMillis() + 60_000.0, alarm.triggerAtTime.toDouble(), 1_000.0)
        assertTrue(utils.isNotificationScheduled("1-1700000000"))

        alarms.fireAlarm(alarm) // the system's broadcast to the manifest's receiver
        // The receiver may post asynchronously, so this waits until a notification exists.
        settle { notifications.allNotifications.isNotEmpty() }

        val shown = notifications.allNotifications.single()
        assertEquals("Crime Files", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(EntryActivity::class.java.name, opens.component?.className)
        // the start hands the link on to the main screen as the programme's share id
        assertEquals("1-1700000000", MainActivityV1.getIntent(app, opens, false).getStringExtra("SHARE_ID"))
        // Firing the alarm also clears the reminder's scheduled state.
        assertFalse(utils.isNotificationScheduled("1-1700000000"))
    }

    @Test
    fun cancellingTheReminderRemovesItsAlarm() {
        utils.createScheduledNotification("1-1700000000", timeInfo.now.millis + 60_000, "Crime Files", null)
        utils.createScheduledNotification("2-1700003600", timeInfo.now.millis + 120_000, "News", null)
        utils.cancelScheduledAlarm("1-1700000000", null, null)
        val left = alarms.scheduledAlarms.single()
        // Only the reminder with the other id is left, and its PendingIntent carries that id under
        // NOTIFICATION_PROGRAM_ID.
        assertEquals("2-1700003600", shadowOf(left.operation).savedIntent.getStringExtra(ScheduleWatchingReceiver.NOTIFICATION_PROGRAM_ID))
        assertFalse(utils.isNotificationScheduled("1-1700000000"))
    }
}
