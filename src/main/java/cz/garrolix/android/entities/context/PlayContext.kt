@file:JvmName("PlayContextKt")

package cz.garrolix.android.entities.context

import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable

/**
 * What kind of item a playback request plays; the player picks its stream call and reports by it.
 */
enum class PlayContext {
    BROADCAST_EVENT,
    PVR_EVENT,
    PVR_EPISODE,
    VOD_EVENT
}

/**
 * Live and replayed broadcasts are broadcast events, recordings PVR events, VOD VOD events; an ad
 * has none.
 */
fun Playable.determinePlayContext(): PlayContext? = when (this) {
    is LivePlayable, is TsPlayable -> PlayContext.BROADCAST_EVENT
    is PvrPlayable -> PlayContext.PVR_EVENT
    is VodPlayable -> PlayContext.VOD_EVENT
    is AdPlayable -> null
}

// Callers use both the extension and the plain form
@JvmName("determinePlayContextOf")
fun determinePlayContext(playable: Playable): PlayContext? = playable.determinePlayContext()
