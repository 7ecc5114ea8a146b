package cz.garrolix.android.common.media.extensions

import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.TsPlayback

/**
 * Where the programme itself begins in the playback's stream (ms): a replay stream starts a margin
 * before it. Null when the stream starts with the programme.
 */
fun getActualStartTimeOffset(playback: Playback?): Long? {
    val tsPlayback = playback as? TsPlayback ?: return null
    val offset = tsPlayback.playable.program.startTime.millis - tsPlayback.timeShift.startTime.millis
    return offset.takeIf { it > 0 }
}
