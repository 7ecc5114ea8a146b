package cz.garrolix.android.videoinfo

import javax.inject.Inject

/**
 * The debug overlay's text of a bandwidth sample.
 */
class BandwidthInfoFormatter @Inject constructor() {

    fun format(bandwidthInfo: BandwidthInfo): String =
        "bandwidth ${bandwidthInfo.estimateBitsPerSecond / 1000} kbps " +
            "(${bandwidthInfo.bytesLoaded / 1024} kB in ${bandwidthInfo.elapsedMs} ms)"
}
