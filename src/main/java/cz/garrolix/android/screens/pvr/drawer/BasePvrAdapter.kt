/*
 * Binds PVR recording rows inside a two-type recycler adapter and leaves the other row type to
 * subclasses. Each bind works out the locked and frozen state, then fills the title, duration,
 * backdrop and description. It next applies the layout for the record's kind (movie, series or
 * episode) and wires the click handlers. Only one record can be expanded at a time: expandedItem
 * tracks it, and a description toggle redraws both the old and the new row. onFreeze and
 * onUnfreeze add items to or remove them from a frozen set and redraw them, so a frozen row is
 * shaded and its clicks are ignored until it is unfrozen.
 */
package cz.garrolix.android.screens.pvr.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.components.view.adapter.HeterogeneousArrayRecycleAdapter
import cz.garrolix.android.databinding.PvrRecordBinding
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.pvr.PvrItem
import timber.log.Timber
import androidx.viewbinding.ViewBinding

/**
 * Title line limits per record kind: movies and episodes use 2 and series use 1. The limit is set
 * on every bind because rows are recycled across kinds.
 */
private const val TITLE_MAX_LINES_MOVIE = 2
private const val TITLE_MAX_LINES_SERIES = 1
/**
 * Scales passed to scaleBinding when a record binding is created: half size for the overlay icon
 * and 30 percent for its text.
 */
private const val SHADOW_OVERLAY_ICON_SCALE = 0.5f
private const val SHADOW_OVERLAY_FONT_SCALE = 0.3f

abstract class BasePvrAdapter<I1 : Any, VB1: ViewBinding>(
        private val shadowOverlayUtils: ShadowOverlayUtils,
        private val pinInfo :PinInfo,
        private val stringProvider: StringProvider
) : HeterogeneousArrayRecycleAdapter<I1, VB1, PvrItem, PvrRecordBinding>() {

    /**
     * Click callbacks set by the host; when one is null the click does nothing. Backdrop clicks
     * and series text clicks both go to onBackdropClickedListener.
     */
    var onBackdropClickedListener: ((pvrItem: PvrItem) -> Unit)? = null
    var onMoreInfoListener: ((pvrItem: PvrItem) -> Unit)? = null
    /**
     * Called with the adapter position after a row has been marked expanded and its redraw
     * requested.
     */
    var onItemWillBeExpanded:((itemPosition:Int) -> Unit)? = null
    /**
     * The single record whose description is shown, or null when none is. It is matched with ==,
     * so an equal item in new data stays expanded.
     */
    private var expandedItem:PvrItem? = null

    /**
     * Records whose rows are shaded and whose clicks are ignored, held in a mutable set keyed by
     * item equality.
     */
    private val frozenItems = mutableSetOf<PvrItem>()

    override val item2LayoutRes = R.layout.pvr_record
    override val item2Class = PvrItem::class.java

    private fun expand(view: View) {
        view.setVisible()
    }

    private fun collapse(view: View) {
        view.setGone()
    }

    /**
     * Always reports changed contents, so every update that matches a record row rebinds it and
     * refreshes its frozen, lock and expanded state.
     */
    override fun areI2ItemContentsTheSame(oldItem: PvrItem, newItem: PvrItem): Boolean {
        return false
    }

    /**
     * Scaling runs when the binding is created rather than on each bind, so it is not applied
     * again to recycled rows.
     */
    override fun onItem2BindingCreated(binding: PvrRecordBinding) {
        shadowOverlayUtils.scaleBinding(binding.shadowOverlay, SHADOW_OVERLAY_ICON_SCALE, SHADOW_OVERLAY_FONT_SCALE)
    }

    override fun onItem2Bind(item: PvrItem, position: Int, binding: PvrRecordBinding) {
        val isFrozen = isFrozen(item)
        // A locked channel hides both the title and the description behind the same pin text.
        val locked = item.channel.isLocked(pinInfo)
        val lockedText = binding.root.context.getString(R.string.pin_locked_text)
        binding.container.setShadowed(isFrozen)
        binding.title.text = if(locked) lockedText else item.title
        // A missing duration, or one the formatter returns null for, leaves an empty string, which
        // clears the text left by a recycled row.
        binding.duration.text = item.duration?.printHoursMinutesOrNull(stringProvider) ?: ""
        binding.backdrop.let { imageView ->
            imageView.context?.let { context ->
                val glideResult = kotlin.runCatching { Glide.with(context) }
                glideResult.onSuccess {
                    it.load(item.backdrop).into(binding.backdrop)
                }.onFailure {
                    Timber.e(it)
                }
            } ?: Timber.e("Context is null.")
        }
        // Each branch sets every per-kind field (test tag, overlay, title lines, episode count)
        // because a recycled row may have shown another kind before.
        when (item) {
            is PvrItem.OfMovie -> {
                binding.moreInfo.tag = TestingTag.PVR_MORE_OPTIONS_MOVIE.id
                shadowOverlayUtils.setupShadowOverlay(item.playable, binding.shadowOverlay, R.drawable.ic_play_rounded)
                binding.title.maxLines = TITLE_MAX_LINES_MOVIE
                binding.episodeCount.setGone()
            }
            is PvrItem.OfSeries -> {
                binding.moreInfo.tag = TestingTag.PVR_MORE_OPTIONS_SERIES.id
                shadowOverlayUtils.markAsPlayable(binding.shadowOverlay)
                val text = stringProvider.translate(Translation.EPISODES_PLURAL, item.series.episodeCount)
                binding.title.maxLines = TITLE_MAX_LINES_SERIES
                binding.episodeCount.setTextOrHide(text)
            }
            is PvrItem.OfEpisode -> {
                binding.moreInfo.tag = TestingTag.PVR_MORE_OPTIONS_EPISODES.id
                binding.title.maxLines = TITLE_MAX_LINES_MOVIE
                shadowOverlayUtils.setupShadowOverlay(item.episode.playable, binding.shadowOverlay, R.drawable.ic_play_rounded)
                binding.episodeCount.setGone()
            }
        }
        binding.description.text = if(locked) {
            lockedText
        }else {
            // A null or blank description falls back to the translated placeholder.
            item.description?.takeIf { it.isNotBlank() } ?: stringProvider.translate(Translation.NO_DESCRIPTION)
        }
        // Clicks are wired last and capture isFrozen as read at this bind; onFreeze and onUnfreeze
        // redraw the row, so the captured value is renewed.
        bindInteraction(isFrozen,item,position,binding)

    }

    override fun setViewBinding2(inflater: LayoutInflater, container: ViewGroup?): PvrRecordBinding {
        return PvrRecordBinding.inflate(inflater, container, false)
    }

    private fun bindInteraction(isFrozen: Boolean, item: PvrItem, position: Int, binding: PvrRecordBinding){
        binding.moreInfo.setOnClickListener {
            if(!isFrozen) {
                onMoreInfoListener?.invoke(item)
            }
        }

        binding.backdropContainer.setOnClickListener {
            if(!isFrozen) {
                onBackdropClickedListener?.invoke(item)
            }
        }

        // Series open their detail; other items toggle the expanded description
        binding.textContainer.setOnClickListener {
            // Series reach the backdrop callback even when frozen, unlike the other clicks.
            if(item is PvrItem.OfSeries){
                onBackdropClickedListener?.invoke(item)
            } else if(!isFrozen) {
                // Tapping the expanded row collapses it, while tapping another row first redraws
                // the old one and then expands the new one. For example, with row 3 expanded,
                // tapping row 5 redraws 3 collapsed, sets expandedItem to row 5's item, redraws 5
                // and reports position 5.
                if(expandedItem == item){
                    expandedItem = null
                    notifyItemChanged(position)
                }else {
                    notifyItemChanged(expandedItem)
                    expandedItem = item
                    notifyItemChanged(position)
                    onItemWillBeExpanded?.invoke(position)
                }
            }
        }

        // Visibility is corrected on every bind because recycled views keep the previous row's
        // state; it changes only when it disagrees with expandedItem.
        if(binding.description.isVisible && expandedItem != item){
            collapse(binding.description)
        }else if(!binding.description.isVisible){
            if(expandedItem == item) {
                expand(binding.description)
            }
        }
    }

    /**
     * Null is ignored. An item not present in data is still recorded as frozen and will be shaded
     * when it is later bound.
     */
    fun onFreeze(item: PvrItem?) {
        item ?: return
        frozenItems.add(item)
        val position = data.indexOf(item)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    fun onUnfreeze(item: PvrItem?) {
        item ?: return
        frozenItems.remove(item)
        val position = data.indexOf(item)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    private fun isFrozen(item: PvrItem): Boolean {
        return frozenItems.contains(item)
    }

    /**
     * Finds the row by item; a null or absent item gives -1 and nothing is redrawn.
     */
    private fun notifyItemChanged(item: PvrItem?) {
        val position = data.indexOf<Any?>(item)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }
}
