package cz.garrolix.android.vast.seekbar

import cz.garrolix.android.vast.model.VastAd
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Turns the ad breaks of a broadcast into seek-bar segments: the bar runs from [start] (0) to
 * [end], and a break outside it is left out, one partly outside is cut to it.
 */
class SeekBarSegmentConverter @Inject constructor() {

    fun convertAdsToSegments(start: DateTime, end: DateTime, ads: List<VastAd>): List<SeekBarSegment> {
        val length = end.millis - start.millis
        if (length <= 0) return emptyList()
        return ads.mapNotNull { ad ->
            val from = (ad.startTime.millis - start.millis).coerceIn(0, length)
            val to = (ad.endTime.millis - start.millis).coerceIn(0, length)
            if (to <= from) null
            else SeekBarSegment(SeekBarSegment.Type.Ad(ad.isWatched), from.toInt(), to.toInt())
        }.sortedBy { it.start }
    }
}
