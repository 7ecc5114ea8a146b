package cz.garrolix.android.repository.epg2

import org.joda.time.DateTime

/**
 * A request for the programmes of the channels at list positions [startIndex] (inclusive) to
 * [endIndex] (exclusive) between [startTime] and [endTime].
 */
data class EpgRequestChunk(
    val startIndex: Int,
    val endIndex: Int,
    val startTime: DateTime,
    val endTime: DateTime
)
