/*
 * Keeps playback running as a foreground service and shows a media notification for the session
 * that MediaController publishes. onCreate subscribes to the controller's session flow and its
 * update listener. Each emission rebuilds the notification through createOrUpdateNotification,
 * which posts it, promotes the service to foreground, then posts it again once Glide has loaded
 * the channel logo or poster. The play and pause buttons send PendingIntents back to this service,
 * and onStartCommand applies them to the current session's player. A bus event stops the service
 * without releasing the player, while any other destroy releases it.
 */
package cz.garrolix.android.screens.video.drawer

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import cz.garrolix.android.R
import cz.garrolix.android.common.media.controller.Media3PlayerMediaSessionWrapper
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.util.NOTIFICATION_ID_AUDIO
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.android.util.createBaseNotificationBuilder
import cz.garrolix.android.util.showNotification as showNotificationUtil
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@AndroidEntryPoint(Service::class)
class AudioService : Hilt_AudioService() {

    /**
     * Supplies the session flow, the current playback, the update listener hook, and the pause and
     * release calls used across the service lifecycle.
     */
    @Inject lateinit var mediaController: MediaController

    @Inject lateinit var notificationUtils: NotificationUtils

    @Inject lateinit var stringProvider: StringProvider

    @Inject lateinit var mainRxBus: MainRxBus

    private val disposables = CompositeDisposable()

    /**
     * Runs the session flow collection on the main thread; onDestroy cancels its children but
     * leaves the scope itself in place.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the latest session from the flow; each new emission is compared with it to detect a
     * switch, and onDestroy releases it.
     */
    private var mediaSession: MediaSession? = null

    // controls whether other resources are released when the service stops itself
    private var doNotReleaseOtherResources = false

    /**
     * Binding is not supported, so the service is only ever started, for example by the
     * notification buttons.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        fun getIntent(context: Context): Intent =
            Intent(context, AudioService::class.java)
    }

    override fun onCreate() {
        super.onCreate()
        notificationUtils.createBackgroundAudioChannel()

        disposables.add(
            mainRxBus.destroyAudioService.subscribe {
                // Set before stopSelf so that onDestroy skips releasePlayer; on API 24 and above
                // the notification is also removed together with the foreground state.
                doNotReleaseOtherResources = true
                stopSelf()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                }
            },
        )
        mediaController.mediaSessionState.onEach {
            // True only when a previous session existed and differs: null to A gives false, A to B
            // gives true, and A to null gives true but builds nothing because the new value is
            // null.
            val sessionChanged = (mediaSession != null) && (mediaSession != it)
            mediaSession = it
            if (mediaSession != null) {
                createOrUpdateNotification(mediaSession!!, mediaSessionChanged = sessionChanged)
            }
        }.launchIn(serviceScope)

        // Controller-side updates rebuild the notification for the current session without the
        // session-change handling, and are ignored while no session is held.
        mediaController.setAudioServiceUpdatesListener {
            mediaSession?.run {
                createOrUpdateNotification(this)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mediaSession?.run {
            intent?.let {
                // Actions come from the PendingIntents built in createMediaButtonIntent; nothing
                // happens when there is no session or when the intent is null after a sticky
                // restart.
                when (intent.action) {
                    ACTION_PLAY -> {
                        player.play()
                    }

                    ACTION_PAUSE -> {
                        player.pause()
                    }
                }
            }
        }
        // Asks the system to recreate the service after it is killed, in which case no intent is
        // redelivered.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app task pauses playback, but the service keeps running.
        mediaController.pause()
    }

    override fun onDestroy() {
        disposables.clear()
        if (!doNotReleaseOtherResources) {
            mediaController.releasePlayer()
        }
        // Stopping the flow collection and detaching the listener before the session is released
        // keeps late callbacks from building a notification for a released session.
        serviceScope.coroutineContext.cancelChildren()
        mediaController.setAudioServiceUpdatesListener(null)
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }

    // TODO replace with url from playback view model
    @OptIn(UnstableApi::class)
    private fun createOrUpdateNotification(mediaSession: MediaSession, mediaSessionChanged: Boolean = false) {
        // On API 30 and below, a session switch first deletes a fixed notification channel, and
        // any failure of that call is ignored.
        if (mediaSessionChanged && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            val mNotificationManager = NotificationManagerCompat.from(this)
            try {
                mNotificationManager.deleteNotificationChannel("ec.com.gomax.mobile.audio_service_id")
            } catch (throwable: Throwable) {
                // ignore
            }
        }

        val playback = mediaController.playback
        val playable = playback?.playable
        // compact view actions are only set below API 33
        val style = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MediaStyleNotificationHelper.MediaStyle(mediaSession)
        } else {
            // Index 0 points at the single play or pause action that createButtons adds.
            MediaStyleNotificationHelper.MediaStyle(mediaSession).setShowActionsInCompactView(0)
        }
        val isPlaying = mediaSession.player.isPlaying
        // Title and text are set only when the player is the wrapper type and the value is
        // non-null; otherwise the builder keeps what createBaseNotificationBuilder gave it.
        val notificationBuilder = createNotificationBuilder(isPlaying, style)
        (mediaSession.player as? Media3PlayerMediaSessionWrapper)?.textMetadata?.let { (title, description) ->
            if (title != null) {
                notificationBuilder.setContentTitle(title)
            }
            if (description != null) {
                notificationBuilder.setContentText(description)
            }
        }
        // play/pause buttons are added manually below API 33
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            createButtons(notificationBuilder, isPlaying)
        }
        // channel logo first, poster is fallback
        val posterUrl = (playable as? BroadcastPlayable)?.channel?.logoUrl ?: playable?.poster
        // The first post always starts the foreground service, even when paused; a paused state
        // then detaches, so the notification stays shown while the service leaves the foreground.
        showNotification(notificationBuilder, true)
        if (!isPlaying && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH)
        }

        // Glide.with can throw for this context; the error is logged and the notification already
        // shown stays without a large icon.
        val glide = try {
            Glide.with(this)
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            null
        }

        glide?.asBitmap()
            ?.load(posterUrl)
            ?.into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        notificationBuilder.setLargeIcon(resource)
                        // Posting again reuses the same builder with the image added; foreground
                        // is requested again only while playing, which matches the detach above.
                        showNotification(notificationBuilder, isPlaying)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed load still posts again, so the result matches the first post.
                        showNotification(notificationBuilder, isPlaying)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // nop
                    }
                },
            )
    }

    /**
     * Builds the shared notification body; the channel is created again here, and ongoing follows
     * isPlaying, so a paused notification can be dismissed.
     */
    private fun createNotificationBuilder(
        isPlaying: Boolean,
        style: MediaStyleNotificationHelper.MediaStyle,
    ): NotificationCompat.Builder {
        val backgroundAudioChannel =
            notificationUtils.createBackgroundAudioChannel()
        val pendingIntent = notificationUtils.createAudioPendingIntent(this)
        return createBaseNotificationBuilder(this, backgroundAudioChannel)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(isPlaying)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setStyle(style)
            .setContentIntent(pendingIntent)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
    }

    /**
     * Adds exactly one action: pause while playing and play otherwise, each labelled through the
     * translation provider.
     */
    private fun createButtons(
        notificationBuilder: NotificationCompat.Builder,
        isPlaying: Boolean,
    ) {
        if (isPlaying) {
            val pauseIntent = createMediaButtonIntent(ACTION_PAUSE)
            notificationBuilder.addAction(
                NotificationCompat.Action(
                    R.drawable.baseline_pause_24,
                    tr(stringProvider, Translation.PAUSE),
                    pauseIntent,
                ),
            )
        } else {
            val playIntent = createMediaButtonIntent(ACTION_PLAY)
            notificationBuilder.addAction(
                NotificationCompat.Action(
                    R.drawable.baseline_play_arrow_24,
                    tr(stringProvider, Translation.PLAY),
                    playIntent,
                ),
            )
        }
    }

    /**
     * Both actions use request code 0, but PendingIntent matching compares the intent action, so
     * ACTION_PLAY and ACTION_PAUSE stay separate entries and FLAG_UPDATE_CURRENT only refreshes
     * each one.
     */
    private fun createMediaButtonIntent(action: String): PendingIntent {
        val serviceIntent = getIntent(this)
        serviceIntent.action = action
        return PendingIntent.getService(
            this,
            0,
            serviceIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    fun showNotification(notificationBuilder: NotificationCompat.Builder, startService: Boolean) {
        val notification = notificationBuilder.build()
        // The same id is used here and in startForeground, so both update one notification
        // instead of creating two.
        this.showNotificationUtil(NOTIFICATION_ID_AUDIO, notification)
        // A failure to enter the foreground is ignored, and the notification posted above stays in
        // place.
        if (startService) {
            try {
                startForeground(NOTIFICATION_ID_AUDIO, notification)
            } catch (throwable: Throwable) {
                // ignore
            }
        }
    }
}

/**
 * onStartCommand matches this against the action of intents sent by the notification buttons.
 */
private const val ACTION_PLAY = "ACTION_PLAY"

private const val ACTION_PAUSE = "ACTION_PAUSE"
