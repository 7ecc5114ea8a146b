package cz.garrolix.android.repository.channel

import cz.garrolix.android.entities.playbase.Channel
import javax.inject.Inject

/**
 * The number a channel is shown with in the lists and the player (as the user dials it), null
 * while the channel list has not been numbered.
 */
class ChannelPositionUtil @Inject constructor(
    private val channelPositions: ChannelPositions
) {
    fun getDisplayedPosition(channel: Channel): Int? = channelPositions.getPosition(channel)
}
