package cz.garrolix.android.common.media

import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.seekbar.SeekBarSegment
import cz.garrolix.android.vast.seekbar.SeekBarSegmentConverter
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PLAY-5: ad breaks on the seek bar. */
@RunWith(RobolectricTestRunner::class)
class AdSegmentsTest {
    @Test
    fun adBreaksAreCutToTheSeekBarsWindow() {
        val start = DateTime(2026, 12, 18, 20, 0)
        val ad = { from: Int, to: Int -> VastAd("a$from", start.plusMinutes(from), start.plusMinutes(to), true, false) }

        val segments = SeekBarSegmentConverter().convertAdsToSegments(
            start, start.plusMinutes(60), listOf(ad(50, 70), ad(-5, 2), ad(80, 90), ad(10, 12))
        )

        val minute = 60_000
        assertEquals(
            listOf(
                SeekBarSegment(SeekBarSegment.Type.Ad(false), 0, 2 * minute),
                SeekBarSegment(SeekBarSegment.Type.Ad(false), 10 * minute, 12 * minute),
                SeekBarSegment(SeekBarSegment.Type.Ad(false), 50 * minute, 60 * minute)
            ),
            segments
        )
    }
}
