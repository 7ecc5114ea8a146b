/*
 * Covers two ad paths: cutting timed ads into seek bar segments for one programme window, and
 * parsing a VAST document into client ads. The first test places ads in minutes relative to a
 * start and expects millisecond offsets. The second builds Ad elements from a template with an
 * optional skip offset and media file.
 */
package cz.garrolix.android.common.media

import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.parseVast
import cz.garrolix.android.vast.seekbar.SeekBarSegment
import cz.garrolix.android.vast.seekbar.SeekBarSegmentConverter
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ad breaks on the seek bar; the client ads a break's VAST document gives, with their skip offsets. */
@RunWith(RobolectricTestRunner::class)
class AdSegmentsTest {
    @Test
    fun adBreaksAreCutToTheSeekBarsWindow() {
        val start = DateTime(2026, 12, 18, 20, 0)
        // Each ad spans from its first to its second minute offset after start. The last two
        // constructor flags are the same for every ad.
        val ad = { from: Int, to: Int -> VastAd("a$from", start.plusMinutes(from), start.plusMinutes(to), true, false) }

        // The window runs from 0 to 60 minutes. The 50–70 ad is cut to 50–60 and the -5–2 ad to
        // 0–2. The 80–90 ad lies outside the window and is dropped. Results come back ordered by
        // start, so 10–12 sits between the other two.
        val segments = SeekBarSegmentConverter().convertAdsToSegments(
            start, start.plusMinutes(60), listOf(ad(50, 70), ad(-5, 2), ad(80, 90), ad(10, 12))
        )

        // Segment bounds are milliseconds from the window start.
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

    @Test
    fun vastLinearAdsComeInTheirSequenceWithTheirSkipOffsets() {
        // Every ad lasts 20.5 s. The skipoffset attribute appears only when one is given, and the
        // MediaFile only when media is non-null. The URL is padded with spaces inside CDATA.
        fun ad(sequence: Int, skipOffset: String?, media: String? = "m$sequence.m3u8") = """
            <Ad id="a$sequence" sequence="$sequence"><InLine><Creatives><Creative>
              <Linear${skipOffset?.let { " skipoffset=\"$it\"" } ?: ""}>
                <Duration>00:00:20.500</Duration>
                <MediaFiles>${media?.let { "<MediaFile type=\"application/x-mpegURL\"><![CDATA[ $it ]]></MediaFile>" } ?: ""}</MediaFiles>
                <VideoClicks><ClickThrough><![CDATA[https://ads.test/$sequence]]></ClickThrough></VideoClicks>
              </Linear>
            </Creative></Creatives></InLine></Ad>"""

        // The ads are given out of sequence order, and ad 4 has no media file.
        val ads = parseVast(
            "<VAST version=\"4.0\">" + ad(3, null) + ad(1, "00:00:05") + ad(2, "20%") + ad(4, "00:00:01", media = null) + "</VAST>"
        )

        // The result is ordered by sequence, and ad 4, which has no media, is absent. 00:00:05
        // gives 5000 ms, and 20% of 20500 ms gives 4100 ms. Ad 3 has no skipoffset, so it is not
        // skippable and its offset is 0. The media URLs come back trimmed.
        assertEquals(
            listOf(
                VastClientAd("m1.m3u8", 20_500, true, 5_000, "https://ads.test/1"),
                VastClientAd("m2.m3u8", 20_500, true, 4_100, "https://ads.test/2"),
                VastClientAd("m3.m3u8", 20_500, false, 0, "https://ads.test/3")
            ),
            ads
        )
    }
}
