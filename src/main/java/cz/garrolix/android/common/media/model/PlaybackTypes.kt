package cz.garrolix.android.common.media.model

import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.vast.model.VastAd
import org.joda.time.DateTime

/**
 * A channel's live stream (api/playlist). Its length is open.
 */
data class LivePlayback(
    override val playable: LivePlayable,
    val url: String,
    val hasDrm: Boolean = false
) : BroadcastPlayback() {
    override val durationMs: Long? get() = null

    override fun getPlaybackUrl(): String = url
}

/**
 * A past (or running) event replayed from its start (api/event-timeshift), with the ad breaks the
 * answer lists in it.
 */
data class TsPlayback(
    override val playable: TsPlayable,
    val url: String,
    val timeShift: TimeShift,
    val hasDrm: Boolean = false,
    val ads: List<VastAd> = emptyList()
) : BroadcastPlayback() {

    /**
     * The replay stream's window: it starts at [startTime] (wall clock), which is stream position 0.
     */
    data class TimeShift(val startTime: DateTime, val endTime: DateTime?)

    override val durationMs: Long?
        get() = timeShift.endTime?.let { it.millis - timeShift.startTime.millis }

    override val secondaryPositionMs: Long?
        get() = durationMs?.coerceAtMost(DateTime.now().millis - timeShift.startTime.millis)

    override fun getPlaybackUrl(): String = url
}

/**
 * A recording (api/record-timeshift).
 */
data class PvrPlayback(
    override val playable: PvrPlayable,
    val url: String,
    val hasDrm: Boolean = false
) : BroadcastPlayback() {
    override val durationMs: Long? get() = playable.duration.millis

    override fun getPlaybackUrl(): String = url
}

/**
 * A VOD film, episode or trailer (vod-api/get-event-stream).
 */
data class VodPlayback(
    override val playable: VodPlayable,
    val url: String,
    val hasDrm: Boolean = false
) : Playback() {
    override val durationMs: Long? get() = playable.duration?.millis

    override fun getPlaybackUrl(): String = url
}

/**
 * A client-side ad played in place of [playable] (the content it interrupts), from the ad's own
 * media file.
 */
data class AdPlayback(
    override val playable: Playable,
    val url: String,
    override val durationMs: Long?
) : Playback() {
    override fun getPlaybackUrl(): String = url
}
