package cz.garrolix.android.videoinfo

/**
 * One bandwidth sample of the player's loads: how many bytes took how long, and the player's
 * running estimate of the bandwidth.
 */
data class BandwidthInfo(
    val elapsedMs: Int,
    val bytesLoaded: Long,
    val estimateBitsPerSecond: Long
)
