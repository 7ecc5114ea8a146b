package cz.garrolix.android.common.media.model

import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable

/**
 * What the app player is playing: the [playable] it was asked for, as resolved into a stream.
 * [durationMs] is the stream's length, null while unknown (live).
 */
sealed class Playback {
    abstract val playable: Playable
    abstract val durationMs: Long?

    /**
     * The stream's URL, null where the playback has none of its own.
     */
    open fun getPlaybackUrl(): String? = null

    /**
     * How far into the stream the user may seek (ms): the whole length, or for a programme still
     * being broadcast, up to now. Null while the length is unknown.
     */
    open val secondaryPositionMs: Long? get() = durationMs
}

/**
 * The playback of a channel's broadcast (live, time-shift or recording).
 */
sealed class BroadcastPlayback : Playback() {
    abstract override val playable: BroadcastPlayable
}
