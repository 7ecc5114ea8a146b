/*
 * The payload of the start-playback event: the playable to start and two flags describing the
 * request.
 */
package cz.garrolix.android.screens.video.drawer

import cz.garrolix.android.entities.playable.Playable

data class StartPlaybackEventInfo(
    val playable: Playable,
    val isRequestedPlaybackChange: Boolean,
    val isUserInitiated: Boolean
)
