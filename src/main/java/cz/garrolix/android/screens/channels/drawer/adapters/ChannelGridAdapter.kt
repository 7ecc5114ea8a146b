/*
 * Shows channels as a grid of logos. ListAdapter diffs each submitted list with the shared
 * callback, creates a holder per inflated grid row and binds the item at each position. The holder
 * wires click and long-click to the item's actions, marks the active channel and loads its logo at
 * the grid dimension.
 */
package cz.garrolix.android.screens.channels.drawer.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import cz.garrolix.android.R
import cz.garrolix.android.databinding.RowChannelGridBinding
import javax.inject.Inject

class ChannelGridAdapter @Inject constructor()
    : ListAdapter<ChannelItem, ChannelGridAdapter.ChannelViewHolder>(getChannelAdapterDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(
            RowChannelGridBinding.inflate(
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
        private val binding: RowChannelGridBinding
    ) : ChannelBaseViewHolder(binding.root) {

        fun bind(item: ChannelItem) {
            val context = binding.root.context

            // Holders are reused, so the background is made visible again on every bind.
            listOf(binding.background).forEach {
                it.visibility = View.VISIBLE
            }

            binding.logoRoot.run {
                // Listeners are replaced on each bind so they call the actions with this row's
                // current channel; the long-click lambda's result is what the listener reports as
                // consumed.
                setOnClickListener { item.shortAction.invoke(item.channel) }
                setOnLongClickListener { item.longAction.invoke(item.channel) }
            }

            setActiveState(item.isActive)
            setImage(
                context,
                item.channel,
                binding.logo,
                context.resources.getDimensionPixelSize(R.dimen.list_channel_logo_grid)
            )
        }

        /**
         * Selected marker and overlay show or hide together; both branches set them, so a recycled
         * holder never keeps a previous row's state.
         */
        override fun setActiveState(isActive: Boolean) {
            binding.selectedState.visibility = if (isActive) View.VISIBLE else View.GONE
            binding.overlay.visibility = if (isActive) View.VISIBLE else View.GONE
        }
    }
}
