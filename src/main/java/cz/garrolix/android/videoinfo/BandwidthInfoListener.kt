package cz.garrolix.android.videoinfo

/**
 * Told of each bandwidth sample of the player (debug video info).
 */
interface BandwidthInfoListener {
    fun onBandwidthSample(bandwidthInfo: BandwidthInfo)
}
