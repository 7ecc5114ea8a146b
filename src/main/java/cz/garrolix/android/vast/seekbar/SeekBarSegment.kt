package cz.garrolix.android.vast.seekbar

/**
 * A stretch of the seek bar, [start] to [end] in its units (ms of the stream).
 */
data class SeekBarSegment(
    val type: Type,
    val start: Int,
    val end: Int
) {
    sealed class Type {
        /**
         * An ad break; a watched one is drawn dimmer.
         */
        data class Ad(val isWatched: Boolean) : Type()
    }
}
