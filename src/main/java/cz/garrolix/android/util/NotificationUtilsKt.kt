/*
 * Holds top-level notification helpers: permission checks for posting notifications and for exact
 * alarms, a launcher registration that reacts to the notification-permission result, and small
 * wrappers for building notifications, creating channels and posting. The permission checks report
 * true on Android versions where the permission does not exist, and
 * isPlannedNotificationPermissionsEnabled requires both checks to pass. Some extensions have a
 * plain-function twin, renamed with JvmName, that takes the receiver as an argument.
 */
@file:JvmName("NotificationUtilsKt")

package cz.garrolix.android.util

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import android.widget.Toast

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.mobile.core.util.MainRxBus

const val NOTIFICATION_ID_AUDIO = 110

const val NOTIFICATION_CHANNEL_AUDIO_ID = "ec.com.gomax.mobile.audio_service_id"

// intent extra marking launches from the audio notification
const val NOTIFICATION_INTENT_EXTRA_KEY = "audioNotification"

private const val SCHEDULED_NOTIFICATIONS = "SCHEDULED_NOTIFICATIONS"

/**
 * Before Android 13 posting needs no runtime permission, so true is returned. From 13 the check
 * also reads false when the user has turned notifications off in settings.
 */
fun Context.isNotificationPermissionEnabled(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    } else {
        true
    }
}

/**
 * Exact alarms need user approval only from Android 12. A missing AlarmManager counts as not
 * allowed, because null == true is false.
 */
fun Context.isExactAlarmPermissionEnabled(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.getSystemService(this, AlarmManager::class.java)?.canScheduleExactAlarms() == true
    } else {
        true
    }
}

/** The same checks, with the context passed in. */
@JvmName("isNotificationPermissionEnabledFor")
fun isNotificationPermissionEnabled(context: Context): Boolean = context.isNotificationPermissionEnabled()

/**
 * Without the JvmName, this function and the extension would both compile to a static method
 * taking a Context, which is a signature clash.
 */
@JvmName("isExactAlarmPermissionEnabledFor")
fun isExactAlarmPermissionEnabled(context: Context): Boolean = context.isExactAlarmPermissionEnabled()

fun Context.isPlannedNotificationPermissionsEnabled(): Boolean {
    return isNotificationPermissionEnabled() && isExactAlarmPermissionEnabled()
}

/**
 * Must be called before the caller is started, as registerForActivityResult requires. On a grant
 * it posts a permission-changed event on the bus. The rationale check in
 * getNotificationPermissionResult assumes the launcher is run with POST_NOTIFICATIONS.
 */
fun ActivityResultCaller.registerDefaultPermissionResult(
    mainRxBus: MainRxBus,
    stringProvider: StringProvider,
    activity: Activity
) : ActivityResultLauncher<String> {
    return getNotificationPermissionResult(
        onGranted = {
            mainRxBus.anyPermissionStatusChanged.post()
        },
        fallbackMessage = tr(
            stringProvider,
            Translation.NO_NOTIFICATION_PERMISSIONS
        ),
        activity = activity,
    )
}

/**
 * The same registration, with the caller passed in (a fragment or activity registering for itself).
 */
@JvmName("registerDefaultPermissionResultFor")
fun registerDefaultPermissionResult(
    caller: ActivityResultCaller,
    mainRxBus: MainRxBus,
    stringProvider: StringProvider,
    activity: Activity
): ActivityResultLauncher<String> = caller.registerDefaultPermissionResult(mainRxBus, stringProvider, activity)

/**
 * A small icon is required for a notification to be posted, so every builder made here has one
 * set.
 */
fun createBaseNotificationBuilder(context: Context, notificationChannelId: String) =
    NotificationCompat.Builder(context, notificationChannelId).setSmallIcon(R.drawable.ic_notification)

/**
 * NotificationChannel needs Android O, which callers check first. Creating a channel whose id
 * already exists does not duplicate it but may update its name. The id is returned so it can be
 * passed straight to a builder.
 */
fun Context.createNotificationChannel(id: String, name: String, importance: Int) : String {
    NotificationManagerCompat.from(this)
        .createNotificationChannel(NotificationChannel(id, name, importance))
    return id
}

fun Context.showNotification(id: Int, notification: Notification) {
    NotificationManagerCompat.from(this).notify(id, notification)
}

fun ActivityResultCaller.getNotificationPermissionResult(
    onGranted: () -> Unit,
    fallbackMessage: String,
    activity: Activity,
): ActivityResultLauncher<String> {
    // A denial with no rationale to show means the system will not show the dialog again, so the
    // fallback message is the only feedback the user gets.
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            onGranted.invoke()
        }
        if (!isGranted) {
            // permission denied, check if the user has turned on "do not ask again" option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                Toast.makeText(
                    activity,
                    fallbackMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
