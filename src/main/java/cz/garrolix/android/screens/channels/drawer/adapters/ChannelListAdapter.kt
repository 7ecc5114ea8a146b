/*
 * Shows channels as a vertical list of rows with logo, titles, time range and progress. It mirrors
 * the grid adapter: ListAdapter diffs submitted lists with the shared callback and binds each
 * position. Here, though, the whole row takes the clicks, and censored items replace the program
 * title with a locked message. The active state also recolours the texts as well as showing the
 * marker.
 */
package cz.garrolix.android.screens.channels.drawer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.databinding.RowChannelListBinding
import javax.inject.Inject

class ChannelListAdapter @Inject constructor()
    : ListAdapter<ChannelItem, ChannelListAdapter.ChannelViewHolder>(getChannelAdapterDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(
            RowChannelListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    inner class ChannelViewHolder(
        private val binding: RowChannelListBinding
    ) : ChannelBaseViewHolder(binding.root) {

        fun bind(item: ChannelItem) {
            val context = binding.root.context

            listOf(binding.background).forEach {
                it.visibility = View.VISIBLE
            }

            // A missing progress is drawn as 0; for example, an item with null currentProgress
            // shows the bar at its start.
            binding.progress.progress = item.currentProgress ?: 0
            binding.channelTitle.setTextOrHide(item.channel.title)
            binding.timeRange.setTextOrHide(item.timeRange)

            binding.root.run {
                // Bound on the whole row, unlike the grid where only the logo area reacts; the
                // long-click lambda's Boolean is returned as the consumed flag.
                setOnClickListener { item.shortAction.invoke(item.channel) }
                setOnLongClickListener { item.longAction.invoke(item.channel) }
            }

            setProgramTitle(item)

            setActiveState(item.isActive)
            setImage(
                context,
                item.channel,
                binding.logo,
                context.resources.getDimensionPixelSize(R.dimen.list_channel_logo_list)
            )
        }

        private fun setProgramTitle(item: ChannelItem) {
            // Censoring wins over the program: a censored item shows the PIN-locked string even
            // when a program is present, and an uncensored item without a program passes null.
            val text: CharSequence? = if (item.isCensored) {
                binding.root.context.getText(R.string.pin_locked_text)
            } else {
                item.program?.title
            }
            binding.programTitle.setTextOrHide(text)
        }

        /**
         * Every view is set for both states, so a recycled row switching from active to inactive
         * gets its white and gray texts back.
         */
        override fun setActiveState(isActive: Boolean) {
            binding.selectedState.visibility = if (isActive) View.VISIBLE else View.GONE
            binding.channelTitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isActive) R.color.black else R.color.white
                )
            )
            binding.programTitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isActive) R.color.gray_975_Dark else R.color.white
                )
            )
            binding.timeRange.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isActive) R.color.gray_700_Dark else R.color.gray_300_Dark
                )
            )
        }
    }
}
