package cz.garrolix.android.entities.playbase

import cz.garrolix.android.vast.model.VastAd

/**
 * The replay stream of a past event (api/timeshift, api/record-timeshift), the event it plays and,
 * for the VAST capabilities sent, the stream's ad breaks.
 */
data class TimeShift(
    val url: String? = null,
    val eventEpg: Program? = null,
    val ads: List<VastAd> = emptyList()
)
