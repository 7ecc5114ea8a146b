package cz.garrolix.android.screens.epg.wrapper

/**
 * One hour cell of the EPG timeline.
 */
data class EpgTimelineHourItem(
    /** Stable key of the cell: the hour's start millis */
    val id: String,
    /** Text shown in the cell, e.g. "14:00" */
    val text: String,
)
