/*
 * Configures the Cast framework with a receiver application id and media options whose
 * notification targets MainActivityV1. Notification options are built first and wrapped in media
 * options, which are then wrapped in the returned CastOptions.
 */
package cz.garrolix.android.activity

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import cz.garrolix.android.activity.v1.MainActivityV1

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // init notificationOptions for MediaRouterNotification
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(MainActivityV1::class.java.name).build()

        // init mediaOptions for MediaRouterNotification
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions).build()

        // init CastOptions for ChromeCast
        return CastOptions.Builder()
            .setReceiverApplicationId("CAST_RECEIVER_APP_ID")
            .setCastMediaOptions(mediaOptions).build()
    }

    /**
     * Returning null registers no additional session providers.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
