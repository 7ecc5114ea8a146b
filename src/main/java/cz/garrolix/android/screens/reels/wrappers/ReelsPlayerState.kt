/*
 * Holds the reels video list; lookups use getOrNull, so an out-of-range index gives a null id or
 * false for DRM.
 */
package cz.garrolix.android.screens.reels.wrappers

import cz.garrolix.android.entities.reels.ReelsItem

data class ReelsPlayerState(
    val videos: List<ReelsItem> = emptyList(),
) {
    fun getItemIdAtIndex(index: Int) = videos.getOrNull(index)?.id

    fun hasItemAtIndexDrm(index: Int) = videos.getOrNull(index)?.hasDrm() == true
}
