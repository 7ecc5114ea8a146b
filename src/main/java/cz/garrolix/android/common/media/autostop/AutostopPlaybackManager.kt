package cz.garrolix.android.common.media.autostop

import android.os.Handler
import android.os.Looper
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.repository.preferences.Preferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

private const val DEFAULT_AUTOSTOP_HOURS = "4"

/**
 * How long the warning waits for an answer before playback stops.
 */
internal val WARNING_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60)

/**
 * Autostop (sleep timer): when the user hasn't touched the app for the number of hours set in the
 * settings ("null" turns it off, the default is 4), the platform shows its warning dialog, which
 * stops playback unless the user answers. Each interaction starts the count again. With the debug
 * option on, the count is in minutes instead of hours. Where nobody can answer the warning (the app
 * in the background, picture-in-picture), playback stops at the deadline, and the "stopped" dialog
 * waits for the app's return.
 */
@Singleton
class AutostopPlaybackManager @Inject constructor(
    private val preferences: Preferences,
    private val mediaController: Provider<MediaController>,
) {

    private val handler = Handler(Looper.getMainLooper())

    private var platformUtil: AutostopPlaybackPlatformUtil? = null

    /**
     * What autostop stopped while no dialog could be shown; offered again on return.
     */
    private var stoppedUnseen: Playable? = null

    private val warningTimeout = Runnable { onWarningTimeout() }

    private val showWarning = Runnable {
        platformUtil?.showWarningDialog()
        handler.postDelayed(warningTimeout, WARNING_TIMEOUT_MS)
    }

    private val stopUnattended = Runnable { stoppedUnseen = stopPlayback() ?: stoppedUnseen }

    /**
     * The UI that shows the dialogs; null while there is none (the activity is gone), which also
     * stops the count.
     */
    fun setPlatformUtil(platformUtil: AutostopPlaybackPlatformUtil?) {
        this.platformUtil = platformUtil
        if (platformUtil == null) cancelAll()
    }

    /**
     * The user navigated elsewhere (a deep link, a push): any autostop dialog goes away and the
     * count starts again.
     */
    fun hideAllDialogsAndReschedule() {
        platformUtil?.hideAllDialogs()
        reschedule()
    }

    /**
     * Starts the count again. [isInBackground]: nobody can answer a warning, so at the deadline
     * playback simply stops.
     */
    fun reschedule(isInBackground: Boolean = false) {
        cancelAll()
        if (platformUtil == null) return
        val delayMs = autostopDelayMs() ?: return
        handler.postDelayed(if (isInBackground) stopUnattended else showWarning, delayMs)
    }

    /**
     * In picture-in-picture the warning can't be answered either.
     */
    fun rescheduleOnPipMode() = reschedule(isInBackground = true)

    /**
     * The picture-in-picture window was closed while the app is not in the foreground: playback
     * stops now.
     */
    fun onPipModeCancelled() {
        cancelAll()
        stopPlayback()
    }

    /**
     * Back in the foreground: what autostop stopped meanwhile is offered again.
     */
    fun onAppResumed() {
        val playable = stoppedUnseen ?: return
        stoppedUnseen = null
        platformUtil?.showStoppedDialog(playable)
    }

    /**
     * The warning went unanswered, or was closed: playback stops and the "stopped" dialog offers
     * it again.
     */
    fun onWarningTimeout() {
        cancelAll()
        val playable = stopPlayback()
        platformUtil?.hideAllDialogs()
        playable?.let { platformUtil?.showStoppedDialog(it) }
    }

    /**
     * The user chose to play the stopped item again; the count starts anew.
     */
    fun resumePlayback(playable: Playable) {
        val playContext = playable.determinePlayContext() ?: return
        platformUtil?.play(playable, playContext)
        reschedule()
    }

    /**
     * Stops the player; the playable it was playing, null if nothing played.
     */
    private fun stopPlayback(): Playable? {
        val controller = mediaController.get()
        val playable = controller.playback?.playable ?: return null
        controller.stop()
        return playable
    }

    private fun cancelAll() {
        handler.removeCallbacks(showWarning)
        handler.removeCallbacks(warningTimeout)
        handler.removeCallbacks(stopUnattended)
    }

    /**
     * Null when autostop is off.
     */
    private fun autostopDelayMs(): Long? {
        val amount = (preferences.autostopPlaybackHoursString ?: DEFAULT_AUTOSTOP_HOURS).toLongOrNull()
            ?: return null
        val unit = if (preferences.debugAutostopPlayback) TimeUnit.MINUTES else TimeUnit.HOURS
        return unit.toMillis(amount)
    }
}
