package cz.garrolix.android.vast

import cz.garrolix.android.common.time.TimeInfo
import javax.inject.Inject

/**
 * The free-seek window after an ad break: for a while after the ads, the user may seek in the
 * programme without new ads being played.
 */
class VastFreeSeek @Inject constructor(
    private val timeInfo: TimeInfo
) {

    private var endsAtMs: Long? = null

    fun start(durationS: Int) {
        endsAtMs = timeInfo.now.millis + durationS * 1000L
    }

    fun stop() {
        endsAtMs = null
    }

    /**
     * Whole seconds left of the window, null when none is running.
     */
    val remainingTimeS: Int?
        get() {
            val left = (endsAtMs ?: return null) - timeInfo.now.millis
            return if (left > 0) ((left + 999) / 1000).toInt() else null
        }

    val isActive: Boolean
        get() = remainingTimeS != null
}
