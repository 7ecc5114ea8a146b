/*
 * Handles Firebase Cloud Messaging callbacks. Each new registration token is handed to
 * preferences. An incoming message that carries a notification payload is turned into a local
 * notification. That notification is posted on the push channel and opens a pending intent built
 * from the message's data map. Hilt injects preferences and notificationUtils before these
 * callbacks run.
 */
package cz.garrolix.android.fcm

import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.android.util.createBaseNotificationBuilder
import cz.garrolix.android.util.showNotification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(FirebaseMessagingService::class)
class FirebaseNotificationService : Hilt_FirebaseNotificationService() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var notificationUtils: NotificationUtils

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d("#fcm: message")

        // Data-only messages have no notification part, so they are logged but never shown.
        remoteMessage.notification?.let { notification ->
            val data = remoteMessage.data
            showNotification(notification, data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.d("#fcm: token: $token")

        preferences.refreshFcmToken(token)
    }

    private fun showNotification(
        notification: RemoteMessage.Notification,
        data: Map<String, String>
    ) {
        val channelId = notificationUtils.createPushChannel()
        val pendingIntent = notificationUtils.createPushPendingIntent(this, data)

        // Messages with the same title get the same id, so a later one replaces the earlier one. A
        // null title hashes to 0.
        val uid = notification.title.hashCode()

        val wearableExtender = NotificationCompat.WearableExtender()

        val builder = createBaseNotificationBuilder(this, channelId)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_PROMO)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .extend(wearableExtender)

        val notification = builder.build()

        // The two arguments here are an id and a built notification, so this resolves to the
        // imported utility function rather than calling this method recursively.
        showNotification(uid, notification)
    }

}
