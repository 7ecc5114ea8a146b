/*
 * Builds the DiffUtil callback shared by the grid and list channel adapters, which decides when
 * rows match and when they must rebind.
 */
package cz.garrolix.android.screens.channels.drawer.adapters

import androidx.recyclerview.widget.DiffUtil

fun getChannelAdapterDiffUtil(): DiffUtil.ItemCallback<ChannelItem> {
    return object : DiffUtil.ItemCallback<ChannelItem>() {
        override fun areItemsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean {
            return oldItem.channel.id == newItem.channel.id
        }

        override fun areContentsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean {
            // ChannelItem equality covers only display state, so both titles are added here; the
            // action lambdas never take part.
            return oldItem == newItem &&
                    oldItem.channel.title == newItem.channel.title &&
                    oldItem.program?.title == newItem.program?.title
        }
    }
}
