package cz.garrolix.android.vast.model

/**
 * One client-side ad creative: its media file, length, whether (and after how long) it can be
 * skipped, and the advertiser's click-through page.
 */
data class VastClientAd(
    val mediaUrl: String,
    val durationMs: Long,
    val skippable: Boolean,
    val skipOffsetMs: Long = 0,
    val clickUrl: String? = null
)
