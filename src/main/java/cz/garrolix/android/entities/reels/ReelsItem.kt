package cz.garrolix.android.entities.reels

import cz.garrolix.android.entities.playable.BroadcastPlayable

/**
 * One short clip of the reels feed: a broadcast to play and its channel's logo.
 */
data class ReelsItem(
    val id: String,
    val playable: BroadcastPlayable,
    val logoUrl: String? = null,
    val drm: Boolean = false
) {
    fun hasDrm(): Boolean = drm
}
