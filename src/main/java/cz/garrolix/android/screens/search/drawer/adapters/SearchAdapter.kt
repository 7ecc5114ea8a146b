/*
 * RecyclerView adapter that renders a mixed search result list of section titles and three kinds
 * of item rows: channel, person and poster. getItemViewType maps each item to a layout resource
 * id, onCreateViewHolder uses that id as the view type to inflate the matching binding, and
 * onBindViewHolder casts the item back and tells the row whether to hide its divider. Row taps go
 * out through the two callback properties set by the owner: channel rows call playAction, while
 * poster and person rows call detailAction with different DetailEvent types. Submitted lists are
 * diffed by id first and then by equality.
 */
package cz.garrolix.android.screens.search.drawer.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.getSeconds
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.RowContentHeteroItemChannelBinding
import cz.garrolix.android.databinding.RowContentHeteroItemPersonBinding
import cz.garrolix.android.databinding.RowContentHeteroItemPosterBinding
import cz.garrolix.android.databinding.RowContentHeteroTitleBinding
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.screens.search.drawer.SearchContentItem
import javax.inject.Inject
import timber.log.Timber

class SearchAdapter @Inject constructor(
    private val timeInfo: TimeInfo,
    private val stringProvider: StringProvider,
) : ListAdapter<SearchContentItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<SearchContentItem>() {
        /**
         * Rows are matched by id, so an item that keeps its id but changes fields is rebound in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: SearchContentItem, newItem: SearchContentItem) =
            oldItem.id == newItem.id

        /**
         * Relies on SearchContentItem's equals to decide whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: SearchContentItem, newItem: SearchContentItem) =
            oldItem == newItem
    }
) {
    // Both callbacks are optional; while unset, taps do nothing because they are invoked with
    // ?.invoke.
    var playAction: ((Content) -> Unit)? = null
    var detailAction: ((Content, DetailEvent.Type) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The view type is a layout resource id, so these branches must mirror getItemViewType;
        // any other id gets a poster holder.
        return when (viewType) {
            R.layout.row_content_hetero_title -> {
                TitleViewHolder(
                    RowContentHeteroTitleBinding.inflate(inflater, parent, false)
                )
            }
            R.layout.row_content_hetero_item_channel -> {
                ChannelItemViewHolder(
                    RowContentHeteroItemChannelBinding.inflate(inflater, parent, false)
                )
            }
            R.layout.row_content_hetero_item_person -> {
                PersonItemViewHolder(
                    RowContentHeteroItemPersonBinding.inflate(inflater, parent, false)
                )
            }
            else -> {
                PosterItemViewHolder(
                    RowContentHeteroItemPosterBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SearchContentItem.Title -> R.layout.row_content_hetero_title
            is SearchContentItem.Item -> {
                // Item types other than CHANNEL and PERSON, and any item that is neither Title nor
                // Item, use the poster layout.
                when (item.type) {
                    SearchContentItem.Item.ItemType.CHANNEL -> R.layout.row_content_hetero_item_channel
                    SearchContentItem.Item.ItemType.PERSON -> R.layout.row_content_hetero_item_person
                    else -> R.layout.row_content_hetero_item_poster
                }
            }
            else -> R.layout.row_content_hetero_item_poster
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row hides its divider when it is last or the next row starts a new section; the
        // short-circuit keeps getItem(position + 1) from reading past the end. For [Title, A, B,
        // Title, C], B at index 2 is hidden because index 3 is a Title, and C at index 4 is hidden
        // because itemCount - 1 is 4.
        val isItemDividerHidden = position == itemCount - 1
                || getItem(position + 1) is SearchContentItem.Title

        // The casts depend on the holder type having been chosen from the same item in
        // getItemViewType.
        when (holder) {
            is TitleViewHolder -> holder.bind(getItem(position) as SearchContentItem.Title)
            is ChannelItemViewHolder -> holder.bind(
                getItem(position) as SearchContentItem.Item,
                isItemDividerHidden
            )
            is PersonItemViewHolder -> holder.bind(
                getItem(position) as SearchContentItem.Item,
                isItemDividerHidden
            )
            is PosterItemViewHolder -> holder.bind(
                getItem(position) as SearchContentItem.Item,
                isItemDividerHidden
            )
        }
    }

    // True only when content, poster and url are all non-null and the url is non-empty; any null
    // in the chain gives false.
    private fun isPosterVisible(item: SearchContentItem.Item?) =
        item?.content?.poster?.url?.isNotEmpty() ?: false

    private inner class TitleViewHolder(
        private val binding: RowContentHeteroTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(titleItem: SearchContentItem.Title) {
            // Section header rows show only the title text.
            binding.title.text = titleItem.title
        }
    }

    private inner class PosterItemViewHolder(
        private val binding: RowContentHeteroItemPosterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchContentItem.Item, isDividerHidden: Boolean) {
            binding.divider.divider.isVisible = !isDividerHidden
            binding.title.text = item.title

            // Glide.with is wrapped in runCatching so an exception while obtaining the request
            // manager is logged instead of escaping bind; a null backdrop url is passed to load as
            // is.
            val context = binding.backdrop.context
            if (context == null) {
                Timber.e("Context is null.")
            } else {
                runCatching { Glide.with(context) }
                    .apply {
                        onSuccess {
                            it.load(item.content.backdrop?.url)
                                .centerCrop()
                                .into(binding.backdrop)
                        }
                        onFailure { Timber.e(it) }
                    }
            }

            // Series rows show a pluralised season count taken from the sub-items total, 0 when
            // absent; other rows show the duration and channel title.
            val description1 = when (item.content.isSeries) {
                true -> stringProvider.translate(
                    Translation.SEASONS_COUNT_PLURAL,
                    item.content.subItems?.pageInfo?.total ?: 0
                )
                false -> item.duration
            }

            val description2 = when (item.content.isSeries) {
                true -> null
                false -> item.content.channelTitle
            }

            binding.description1.setTextOrHide(description1)
            binding.description2.setTextOrHide(description2)

            // Poster rows open the DETAIL screen for their content.
            binding.root.setOnClickListener { detailAction?.invoke(item.content, DetailEvent.Type.DETAIL) }
        }
    }

    private inner class ChannelItemViewHolder(
        private val binding: RowContentHeteroItemChannelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchContentItem.Item, isDividerHidden: Boolean) {
            binding.divider.divider.isVisible = !isDividerHidden
            binding.title.text = item.title

            val context = binding.logo.context
            if (context == null) {
                Timber.e("Context is null.")
            } else {
                runCatching { Glide.with(context) }
                    .apply {
                        onSuccess {
                            // The channel logo is loaded from the content's poster url.
                            it.load(item.content.poster?.url)
                                .centerCrop()
                                .into(binding.logo)
                        }
                        onFailure { Timber.e(it) }
                    }
            }

            // Only the first event is treated as the current programme; a missing start or end
            // becomes 0 seconds.
            val event = item.content.events?.nodes?.firstOrNull()
            val startInSeconds = event?.start?.toLong() ?: 0L
            val endInSeconds = event?.end?.toLong() ?: 0L

            // Both values are relative to the event start: start 1000, end 4600 and now 2800 give
            // max 3600 and progress 1800, a half-full bar. With no event the bar is hidden.
            binding.progress.apply {
                isVisible = event != null
                max = (endInSeconds - startInSeconds).toInt()
                progress = (timeInfo.now.getSeconds() - startInSeconds).toInt()
            }

            binding.timeRange.text = item.timeRange

            // Tapping a channel row plays its content rather than opening a detail screen.
            binding.root.setOnClickListener { playAction?.invoke(item.content) }
        }
    }

    private inner class PersonItemViewHolder(
        private val binding: RowContentHeteroItemPersonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchContentItem.Item, isDividerHidden: Boolean) {
            binding.divider.divider.isVisible = !isDividerHidden
            binding.title.text = item.title

            // Poster and initials are shown exclusively, and both visibilities are set on every
            // bind because holders are recycled.
            val isPosterVisible = isPosterVisible(item)
            binding.initials.isVisible = !isPosterVisible
            binding.poster.isVisible = isPosterVisible

            if (isPosterVisible) {
                val context = binding.poster.context
                if (context == null) {
                    Timber.e("Context is null.")
                } else {
                    runCatching { Glide.with(context) }
                        .apply {
                            onSuccess {
                                it.load(item.content.poster?.url)
                                    .centerCrop()
                                    .transform(CircleCrop())
                                    .into(binding.poster)
                            }
                            onFailure { Timber.e(it) }
                        }
                }
            } else {
                // Falls back to an empty string so a recycled row never keeps another person's
                // initials.
                binding.initials.text = item.content.initials ?: ""
            }

            // Person rows open detail with the PERSON type instead of DETAIL.
            binding.root.setOnClickListener { detailAction?.invoke(item.content, DetailEvent.Type.PERSON) }
        }
    }

}
