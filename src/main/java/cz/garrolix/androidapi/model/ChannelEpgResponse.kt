package cz.garrolix.androidapi.model

import cz.garrolix.android.entities.playbase.Program

/**
 * api/channel-epg: the programmes around one event of a channel.
 */
data class ChannelEpgResponse(val events: List<Program> = emptyList())
