/*
 * Carries one channel row's data and its click callbacks for both adapters, with equality narrowed
 * to the fields that change how a row is drawn.
 */
package cz.garrolix.android.screens.channels.drawer.adapters

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program

data class ChannelItem(
    val channel: Channel,
    val program: Program?,
    val currentProgress: Int?,
    val timeRange: String?,
    val isActive: Boolean,
    val isCensored: Boolean,
    val shortAction: (Channel) -> Unit,
    val longAction: (Channel) -> Boolean,
) {

    // Only the displayed state takes part; channel and program titles are compared by the diff callback.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChannelItem

        if (currentProgress != other.currentProgress) return false
        if (timeRange != other.timeRange) return false
        if (isActive != other.isActive) return false
        return isCensored == other.isCensored
    }

    override fun hashCode(): Int {
        // The hash uses the same four fields as equals, so equal items hash equally; a null
        // progress hashes like 0, though equals still tells the two apart.
        var result = currentProgress ?: 0
        result = 31 * result + (timeRange?.hashCode() ?: 0)
        result = 31 * result + isActive.hashCode()
        result = 31 * result + isCensored.hashCode()
        return result
    }
}
