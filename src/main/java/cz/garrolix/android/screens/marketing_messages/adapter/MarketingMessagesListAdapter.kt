/*
 * Shows marketing-message wrappers as RecyclerView rows through a ListAdapter. DiffUtil treats
 * rows as the same item when their message ids match and redraws them when the wrappers are
 * unequal. Each row shows the headline, an unread indicator that is hidden once the item is read,
 * and a thumbnail loaded with Glide and center-cropped. Tapping a row passes its message to the
 * onClick hook, which the host assigns.
 */
package cz.garrolix.android.screens.marketing_messages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cz.garrolix.android.databinding.RowMarketingMessageBinding
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.screens.marketing_messages.list.MarketingMessageWrapper
import javax.inject.Inject
import timber.log.Timber

class MarketingMessagesListAdapter @Inject constructor() :
    ListAdapter<MarketingMessageWrapper, MarketingMessagesListAdapter.MarketingMessageViewHolder>(
        object : DiffUtil.ItemCallback<MarketingMessageWrapper>() {
            override fun areItemsTheSame(
                oldItem: MarketingMessageWrapper,
                newItem: MarketingMessageWrapper
            ): Boolean {
                // Matching on id lets a changed message update its existing row instead of being
                // removed and inserted again.
                return oldItem.message.id == newItem.message.id
            }

            override fun areContentsTheSame(
                oldItem: MarketingMessageWrapper,
                newItem: MarketingMessageWrapper
            ): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    // Read at tap time rather than bind time, so it can be assigned or replaced after rows are
    // bound.
    var onClick: ((MarketingMessage) -> Unit)? = null

    inner class MarketingMessageViewHolder(
        private val binding: RowMarketingMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MarketingMessageWrapper) {
            val message = item.message

            // Set again on every bind because view holders are recycled across different messages.
            binding.root.setOnClickListener {
                onClick?.invoke(message)
            }

            binding.unreadIndicator.visibility = if (item.read) View.GONE else View.VISIBLE

            binding.title.text = message.headline

            val context = binding.image.context ?: run {
                Timber.e("Context is null.")
                return
            }
            // Any exception from Glide.with is logged and the image load is skipped, so the row
            // stays bound without a new thumbnail.
            val result = runCatching { Glide.with(context) }
            if (result.isSuccess) {
                result.getOrThrow().load(message.thumbnail)
                    .centerCrop()
                    .into(binding.image)
            } else {
                result.exceptionOrNull()?.let { Timber.e(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketingMessageViewHolder {
        val binding = RowMarketingMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MarketingMessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MarketingMessageViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }
}
