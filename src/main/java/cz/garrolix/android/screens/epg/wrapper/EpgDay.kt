package cz.garrolix.android.screens.epg.wrapper

import org.joda.time.DateTime

/**
 * One day entry, pairing its shown title with its date.
 */
data class EpgDay(
    /** Text shown as title */
    val text: String,
    /** Day date */
    val date: DateTime,
)
