/*
 * Requests playback of a playable in a play context; tracking data may be null.
 */
package cz.garrolix.android.mobile.core.event

import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.utils.collector.PlayCollectorData

class RequestPlaybackEvent @JvmOverloads constructor(
    val playable: Playable,
    val playContext: PlayContext,
    val playCollectorData: PlayCollectorData?,
    val forceFullscreen: Boolean = true,
    val isRequestedPlaybackChange: Boolean = true
)
