package cz.garrolix.android.vast.model

import org.joda.time.DateTime

/**
 * An ad break in a broadcast (wall-clock [startTime] to [endTime]), as the stream answer lists it,
 * with the client-side ads that play in its place (read from the VAST document at [vastUrl] when
 * the break comes). [canBeSkipped]: the user may skip the break [skipOffsetS] seconds into it;
 * [isAutoSkippable]: a break with no client ads is skipped at once; [isWatched]: it has been
 * played (or skipped).
 */
data class VastAd(
    val id: String,
    val startTime: DateTime,
    val endTime: DateTime,
    val canBeSkipped: Boolean,
    val isAutoSkippable: Boolean,
    val skipOffsetS: Int = 0,
    val clientAds: List<VastClientAd> = emptyList(),
    val isWatched: Boolean = false,
    val vastUrl: String? = null
) {
    val durationMs: Long get() = endTime.millis - startTime.millis
}
