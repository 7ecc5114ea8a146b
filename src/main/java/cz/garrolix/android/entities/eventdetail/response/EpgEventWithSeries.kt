package cz.garrolix.android.entities.eventdetail.response

import cz.garrolix.android.entities.playbase.Program

/**
 * An EPG event with the series it belongs to, if any (api/epg-event).
 */
data class EpgEventWithSeries(
    val event: Program,
    val series: SeriesInfo? = null
)
