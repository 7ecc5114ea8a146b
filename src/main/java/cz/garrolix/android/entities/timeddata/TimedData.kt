package cz.garrolix.android.entities.timeddata

/**
 * A timeshift's timed data: the stream's segments by their start times, in seconds from the
 * stream's start.
 */
data class TimedData(
    val url: String? = null,
    val times: List<Long> = emptyList()
)
