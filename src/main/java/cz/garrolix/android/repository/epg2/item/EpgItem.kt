package cz.garrolix.android.repository.epg2.item

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime

/** A row ([ChannelItem]) or a programme ([Event]) of the EPG grid; [channelIndex]/[index] is the row. */
sealed class EpgItem {
    data class ChannelItem(val channel: Channel, val index: Int) : EpgItem()

    data class Event(
        val channel: Channel,
        val program: Program,
        val channelIndex: Int,
        val isSelected: Boolean
    ) : EpgItem() {
        val from: DateTime get() = program.startTime
        val to: DateTime get() = program.endTime
    }
}
