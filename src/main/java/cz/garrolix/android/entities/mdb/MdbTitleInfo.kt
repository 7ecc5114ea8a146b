package cz.garrolix.android.entities.mdb

import cz.garrolix.android.entities.eventdetail.response.SeriesInfo

/**
 * A title of the metadata database, with the series recorded under it.
 */
data class MdbTitleInfo(
    val id: Long? = null,
    val title: String? = null,
    val series: SeriesInfo? = null
)
