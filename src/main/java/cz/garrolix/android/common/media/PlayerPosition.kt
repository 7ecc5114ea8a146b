package cz.garrolix.android.common.media

/**
 * A position to seek to: [positionMs] in the stream, and [utcTimestampMs], the wall-clock time it
 * shows, for broadcasts (null for VOD and recordings).
 */
data class PlayerPosition(
    val positionMs: Long,
    val utcTimestampMs: Long? = null
)
