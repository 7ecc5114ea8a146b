package cz.garrolix.android.repository.channel

import cz.garrolix.android.entities.playbase.Channel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The numbers the user sees for channels: 1, 2, 3... in playlist order within each type (TV, radio).
 * Another profile's list, loaded for editing, has its own numbers while it is shown.
 */
@Singleton
class ChannelPositions @Inject constructor() {
    @Volatile
    private var positions: Map<String, Int>? = null
    @Volatile
    private var inactiveProfilePositions: Map<String, Int>? = null

    private fun build(channels: List<Channel>): Map<String, Int> =
        channels.groupBy { it.type }.values
            .flatMap { ofType -> ofType.mapIndexed { index, channel -> channel.id to index + 1 } }
            .toMap()

    fun buildIfNeeded(channels: List<Channel>) {
        if (positions == null) positions = build(channels)
    }

    fun getPosition(channel: Channel): Int? =
        inactiveProfilePositions?.get(channel.id) ?: positions?.get(channel.id)

    fun setInactiveProfilePositions(channels: List<Channel>) {
        inactiveProfilePositions = build(channels)
    }

    fun clearInactiveProfilePositions() {
        inactiveProfilePositions = null
    }

    fun invalidate() {
        positions = null
    }
}
