package cz.garrolix.android.vast.model

import org.joda.time.DateTime

/**
 * An ad break in a broadcast (wall-clock [startTime] to [endTime]), with the client-side ads that
 * play in its place. [canBeSkipped]: the user may skip the break; [isAutoSkippable]: a break with
 * no client ads is skipped at once.
 */
data class VastAd(
    val id: String,
    val startTime: DateTime,
    val endTime: DateTime,
    val canBeSkipped: Boolean,
    val isAutoSkippable: Boolean,
    val skipOffsetS: Int = 0,
    val clientAds: List<VastClientAd> = emptyList(),
    val isWatched: Boolean = false
) {
    val durationMs: Long get() = endTime.millis - startTime.millis
}
