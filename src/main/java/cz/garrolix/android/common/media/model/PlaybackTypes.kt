package cz.garrolix.android.common.media.model

import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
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
}

/**
 * A past (or running) event replayed from its start (api/event-timeshift).
 */
data class TsPlayback(
    override val playable: TsPlayable,
    val url: String,
    val timeShift: TimeShift,
    val hasDrm: Boolean = false
) : BroadcastPlayback() {

    /**
     * The replay stream's window: it starts at [startTime] (wall clock), which is stream position 0.
     */
    data class TimeShift(val startTime: DateTime, val endTime: DateTime?)

    override val durationMs: Long?
        get() = timeShift.endTime?.let { it.millis - timeShift.startTime.millis }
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
}
