package cz.garrolix.android.common.media.autostop

import android.os.Handler
import android.os.Looper
import cz.garrolix.android.repository.preferences.Preferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

private const val DEFAULT_AUTOSTOP_HOURS = "4"

/**
 * Autostop (sleep timer): when the user hasn't touched the app for the number of hours set in the
 * settings ("null" turns it off, the default is 4), the platform shows its warning dialog, which
 * stops playback unless the user answers. Each interaction starts the count again. With the debug
 * option on, the count is in minutes instead of hours.
 */
@Singleton
class AutostopPlaybackManager @Inject constructor(
    private val preferences: Preferences
) {

    private val handler = Handler(Looper.getMainLooper())

    private var platformUtil: AutostopPlaybackPlatformUtil? = null

    private val showWarning = Runnable { platformUtil?.showWarningDialog() }

    /**
     * The UI that shows the dialogs; null while there is none (the activity is gone), which also
     * stops the count.
     */
    fun setPlatformUtil(platformUtil: AutostopPlaybackPlatformUtil?) {
        this.platformUtil = platformUtil
        if (platformUtil == null) handler.removeCallbacks(showWarning)
    }

    /**
     * The user navigated elsewhere (a deep link, a push): any autostop dialog goes away and the
     * count starts again.
     */
    fun hideAllDialogsAndReschedule() {
        platformUtil?.hideAllDialogs()
        reschedule()
    }

    private fun reschedule() {
        handler.removeCallbacks(showWarning)
        if (platformUtil == null) return
        val delayMs = autostopDelayMs() ?: return
        handler.postDelayed(showWarning, delayMs)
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
