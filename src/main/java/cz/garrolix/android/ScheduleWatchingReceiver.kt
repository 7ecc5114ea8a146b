/*
 * Turns a scheduled broadcast about a program into a notification. onReceive reads the event ID,
 * title, image URL and text from the extras, then Glide loads the image as a bitmap. Both a loaded
 * bitmap and a failed load lead to showNotification, the latter without a picture. The
 * notification opens EntryActivity with a share URL for the event, and once it is posted the
 * scheduled entry is erased through NotificationUtils.
 */
package cz.garrolix.android

import android.content.BroadcastReceiver
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import cz.garrolix.android.activity.EntryActivity
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.android.util.createBaseNotificationBuilder
import cz.garrolix.android.util.showNotification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(BroadcastReceiver::class)
class ScheduleWatchingReceiver : Hilt_ScheduleWatchingReceiver() {
    @Inject lateinit var notificationUtils: NotificationUtils

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // The program ID is the only required extra; without it nothing is shown, while title,
        // image URL and text may be null.
        val id = intent.getStringExtra(NOTIFICATION_PROGRAM_ID) ?: run {
            Timber.e("Unknown event ID.")
            return
        }

        val title = intent.getStringExtra(NOTIFICATION_TITLE)
        val imageUrl = intent.getStringExtra(NOTIFICATION_IMAGE_URL)
        val contentText = intent.getStringExtra(NOTIFICATION_CONTENT_TEXT)

        createNotification(context, id, contentText, title, imageUrl)
    }

    private fun createNotification(context: Context, eventId: String, contentText: String?, title: String?, imageUrl: String?) {
        // If obtaining a Glide RequestManager throws, the error is logged and no notification is
        // posted.
        runCatching { Glide.with(context) }
            .onSuccess { glide: RequestManager ->
                glide
                    .asBitmap()
                    .load(imageUrl)
                    .into(object: CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) = showNotification(context, eventId, contentText, title, resource)

                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // A null or unloadable image URL ends here, so the notification still
                        // appears, only without the big picture.
                        override fun onLoadFailed(errorDrawable: Drawable?) =
                            showNotification(context, eventId, contentText, title, null)
                    })
            }
            .onFailure { Timber.e(it) }
    }

    private fun showNotification(context: Context, eventId: String, contentText: String?, title: String?, iconBitmap: Bitmap?) {
        val deepLinkIntent = createPendingIntent(context, eventId)
        // Request code 0 is shared, but PendingIntent matching also compares the data URI, so each
        // event ID gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes it for a repeated
        // event.
        val contentIntent = PendingIntent.getActivity(context, 0, deepLinkIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = notificationUtils.createScheduledChannel()

        val wearExtender = NotificationCompat.WearableExtender()

        // A missing title becomes an empty string, and a null bitmap leaves BigPictureStyle
        // without an image.
        val builder = createBaseNotificationBuilder(context, channelId)
            .setContentTitle(title ?: "")
            .setContentText(contentText)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .extend(wearExtender)
            .setStyle(NotificationCompat.BigPictureStyle()
                .bigPicture(iconBitmap))

        val notification: Notification = builder.build()
        // The ID is the event ID's hash, so a second notification for the same event replaces the
        // first.
        context.showNotification(eventId.hashCode(), notification)
        // Erased only after posting, so a failure before this point keeps the scheduled entry.
        notificationUtils.eraseScheduledNotification(eventId)
    }

    private fun createPendingIntent(context: Context, eventId: String): Intent {
        val url = buildString {
            append("https://")
            append(context.getString(R.string.sharing_prefix))
            append("/share/event/")
            append(eventId)
        }

        return Intent(Intent.ACTION_VIEW, Uri.parse(url), context, EntryActivity::class.java)
    }

    companion object {
        /**
         * Extra keys the scheduling side must put on the broadcast intent.
         */
        const val NOTIFICATION_PROGRAM_ID = "EXTRAS_PROGRAM_ID"
        const val NOTIFICATION_TITLE = "EXTRAS_PROGRAM_TITLE"
        const val NOTIFICATION_IMAGE_URL = "EXTRAS_PROGRAM_IMAGE_URL"
        const val NOTIFICATION_CONTENT_TEXT = "EXTRAS_CONTENT_TEXT"
    }
}
