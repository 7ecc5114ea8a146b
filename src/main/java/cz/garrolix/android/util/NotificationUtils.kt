/*
 * Schedules exact wake-up alarms that fire ScheduleWatchingReceiver when a programme starts, keeps
 * the set of scheduled event ids in default shared preferences, and creates notification channels
 * and activity PendingIntents for audio and push notifications. Scheduling stores the id before
 * setting the alarm, and cancelling removes the alarm and then the id, so the stored set is what
 * isNotificationScheduled reads. Alarms are matched through the PendingIntent built by
 * preparePendingIntent, so scheduling and cancelling for one event must use the same id. Channel
 * creation only does work from Android O and returns an empty id below it.
 */
package cz.garrolix.android.util

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager

import cz.garrolix.android.R
import cz.garrolix.android.ScheduleWatchingReceiver
import cz.garrolix.android.activity.EntryActivity
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class NotificationUtils @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val timeInfo: TimeInfo,
    private val stringProvider: StringProvider,
    private val legacyPlayableContentMapper: LegacyPlayableContentMapper,
) {
    /**
     * Reads the stored ids from default shared preferences on every access, giving an empty set
     * when none were stored. The platform API types the result as nullable, so callers guard with
     * ?.
     */
    val scheduledProgramIds
        get() = PreferenceManager.getDefaultSharedPreferences(appContext)
            .getStringSet("SCHEDULED_NOTIFICATIONS", HashSet<String>())

    /**
     * Passing null removes the key, which happens only when the caller's read gave null. apply
     * writes to disk asynchronously, but the in-memory preferences update at once.
     */
    private fun setScheduledProgramIds(scheduledProgramIds: Set<String>?) =
        PreferenceManager.getDefaultSharedPreferences(appContext)
            .edit()
            .putStringSet("SCHEDULED_NOTIFICATIONS", scheduledProgramIds)
            .apply()

    fun createScheduledNotification(
        eventId: String,
        eventStartTimeMillis: Long,
        eventTitle: String?,
        imageUrl: String?
    ) {
        // The set is copied before adding because a set returned by SharedPreferences must not be
        // modified in place. Adding an id that is already present leaves the set unchanged.
        val scheduledProgramIds = scheduledProgramIds?.toMutableSet()
        scheduledProgramIds?.add(eventId)
        setScheduledProgramIds(scheduledProgramIds)
        // shift the start time from the app's time source to the device clock
        val delta = eventStartTimeMillis - timeInfo.now.millis

        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP wakes the device at a wall-clock time. Example: the event starts at 20:00 by
        // the app's time source while that source reads 19:50, so delta is 600000 ms and the alarm
        // fires ten minutes after the device clock's current time, even if that clock is off. A
        // start already past gives a negative delta and a time that has already passed, so the
        // alarm fires right away.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + delta,
            preparePendingIntent(eventId, eventTitle, imageUrl)
        )
    }

    /**
     * Needs the same event id as when scheduling, so that the rebuilt PendingIntent matches the
     * stored alarm. Title and image only fill extras, which PendingIntent matching ignores.
     */
    fun cancelScheduledAlarm(
        eventId: String,
        eventTitle: String?,
        imageUrl: String?
    ) {
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(preparePendingIntent(eventId, eventTitle, imageUrl))
        eraseScheduledNotification(eventId)
    }

    /**
     * Only updates the stored id set and leaves any alarm in place. Removing an absent id still
     * rewrites the same set.
     */
    fun eraseScheduledNotification(eventId: String) {
        val scheduledProgramIds = scheduledProgramIds?.toMutableSet()
        scheduledProgramIds?.remove(eventId)
        setScheduledProgramIds(scheduledProgramIds)
    }

    fun isNotificationScheduled(eventId: String): Boolean {
        val scheduledProgramIds = scheduledProgramIds
        return scheduledProgramIds != null && scheduledProgramIds.contains(eventId)
    }

    /**
     * Checks the stored set under the content's legacy event id rather than under any other
     * content identifier.
     */
    fun isNotificationScheduled(content: Content): Boolean {
        val programId = legacyPlayableContentMapper.getLegacyEventId(content)
        return isNotificationScheduled(programId)
    }

    fun createChannels() {
        createBackgroundAudioChannel()
        createScheduledChannel()
        createPushChannel()
    }

    /**
     * Channels exist only from Android O. Below it nothing is created and an empty id is returned,
     * which NotificationCompat ignores on those versions.
     */
    fun createBackgroundAudioChannel(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.createNotificationChannel(
                NOTIFICATION_CHANNEL_AUDIO_ID,
                tr(stringProvider, Translation.BACKGROUND_AUDIO_PLAYBACK_NOTIFICATION_CHANNEL),
                NotificationManager.IMPORTANCE_LOW
            )
        } else {
            ""
        }

    fun createScheduledChannel(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.createNotificationChannel(
                appContext.getString(R.string.schedule_notification_channel_id),
                tr(stringProvider, Translation.SCHEDULED_EVENT_NOTIFICATION_CHANNEL),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        } else {
            ""
        }

    fun createPushChannel(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.createNotificationChannel(
                appContext.getString(R.string.push_notification_channel_id),
                tr(stringProvider, Translation.PUSH_NOTIFICATION_CHANNEL),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        } else {
            ""
        }

    /**
     * The extra lets MainActivityV1 tell a launch from the audio notification apart from other
     * launches.
     */
    fun createAudioPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivityV1::class.java).apply {
            putExtra(NOTIFICATION_INTENT_EXTRA_KEY, true)
        }
        return createPendingIntent(context, intent)
    }

    /**
     * Each push data pair becomes a string extra for EntryActivity.
     */
    fun createPushPendingIntent(context: Context, data: Map<String, String>): PendingIntent {
        val intent = Intent(context, EntryActivity::class.java).apply {
            data.forEach { putExtra(it.key, it.value) }
        }
        return createPendingIntent(context, intent)
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target activity. Each
     * call therefore replaces the extras of any earlier PendingIntent for that activity, so the
     * newest push data wins.
     */
    private fun createPendingIntent(context: Context, intent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun preparePendingIntent(
        eventId: String,
        eventTitle: String?,
        imageUrl: String?
    ): PendingIntent {
        // The request code is taken from the id's hash so that different events get separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes the title, image and text extras when the
        // same event is scheduled again.
        val requestCode = eventId.hashCode()
        val intent =
            Intent(appContext, ScheduleWatchingReceiver::class.java).putExtra(
                "EXTRAS_PROGRAM_ID",
                eventId
            )
                .putExtra(
                    "EXTRAS_PROGRAM_TITLE",
                    eventTitle ?: ""
                )
                .putExtra(
                    "EXTRAS_PROGRAM_IMAGE_URL",
                    imageUrl ?: ""
                )
                .putExtra(
                    "EXTRAS_CONTENT_TEXT",
                    tr(stringProvider, Translation.JUST_STARTING)
                )
        // An explicit mutability flag is required for PendingIntents from Android 12.
        return PendingIntent.getBroadcast(
            appContext,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
