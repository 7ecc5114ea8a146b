package cz.garrolix.android.repository.epg2.data

import cz.garrolix.android.repository.epg2.item.EpgItem

/** The channels of the last answered chunk and their programmes. */
data class EpgOutput(
    val channels: List<EpgItem.ChannelItem>,
    val events: List<EpgItem.Event>
)
