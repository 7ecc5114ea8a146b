package cz.garrolix.android.entities.mdb

import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record

/**
 * A title of the metadata database, with the series recorded under it, its coming [events] on
 * the channel and the user's [records] of it.
 */
data class MdbTitleInfo(
    val id: Long? = null,
    val title: String? = null,
    val series: SeriesInfo? = null,
    val events: List<Program> = emptyList(),
    val records: List<Record> = emptyList()
)
