package cz.garrolix.android.entities.playbase

/**
 * The replay stream of a past event (api/timeshift, api/record-timeshift) and the event it plays.
 */
data class TimeShift(
    val url: String? = null,
    val eventEpg: Program? = null
)
