package cz.garrolix.android.entities

import cz.garrolix.android.entities.playbase.Channel

/**
 * The channel list of api/playlist.
 */
data class Playlist(
    val channels: List<Channel> = emptyList()
)
