package cz.garrolix.android.screens.channels.bottom_navigation.wrappers

/**
 * Data holder on which the Channels in bottom nav channel picker are build
 */
data class ChannelItem(
    val id: String,
    val title: String,
    val logo: String,
    val currentEventTitle: String,
    val currentEventTime: String,
    val progress: Float,
    val isPlaying: Boolean,
    val channelNumber: String?
)
