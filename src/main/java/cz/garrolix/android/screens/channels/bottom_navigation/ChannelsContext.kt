/*
 * Two contexts: plain navigation, or a player tied to one channel type.
 */
package cz.garrolix.android.screens.channels.bottom_navigation

import cz.garrolix.android.entities.playbase.Channel

sealed class ChannelsContext {
    object Navigation : ChannelsContext()
    data class Player(val type: Channel.ChannelType) : ChannelsContext()
}
