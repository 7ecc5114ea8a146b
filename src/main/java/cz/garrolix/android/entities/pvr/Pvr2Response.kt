package cz.garrolix.android.entities.pvr

import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Record

/**
 * The PVR listing of api/get-pvr2: the space summary, the single recordings and the recorded
 * series.
 */
data class Pvr2Response(
    val summary: PvrSummary = PvrSummary(),
    val records: List<Record> = emptyList(),
    val series: List<SeriesInfo> = emptyList()
) {
    /**
     * Series first, then the single recordings.
     */
    fun toPvr(): Pvr = Pvr(summary, series + records)
}
