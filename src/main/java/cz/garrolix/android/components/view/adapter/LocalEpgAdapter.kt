/*
 * Binds Playable entries into program rows of a RecyclerView and takes its rows from either the
 * playback queue or the adapter's own array, depending on mode. In QUEUE mode, counts, lookups and
 * ids come from PlaybackQueue, and its changes reach the adapter through queueNotifier once
 * setQueueMode connects it. In INFINITE mode they come from the inherited data, and UNSET shows no
 * rows. onItemBind fills each row with its image, progress bar, action icon, title, time and info
 * text, and dims the text when the item cannot be played. currentIndex picks one highlighted row,
 * and setCurrentItem searches the current mode's list, so the mode should be set before selecting.
 */
package cz.garrolix.android.components.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListUpdateCallback
import com.bumptech.glide.Glide
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.queue.Mode
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.ProgramGroupRowBinding
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.android.util.formatRemainingTimeText
import javax.inject.Inject
import org.joda.time.Minutes
import timber.log.Timber

/**
 * Alpha for the text of rows whose item cannot be played; playable rows use 1.
 */
private const val NOT_PLAYABLE_OPACITY = 0.6f

/**
 * Pattern for the expiry date inserted into the last-chance translation.
 */
private const val LAST_CHANCE_DATE_FORMAT = "dd.MM.yyyy"

/**
 * Pattern for broadcast start and end times, e.g. "20:15".
 */
private const val TIME_FORMAT = "HH:mm"

class LocalEpgAdapter @Inject constructor(
    private val playbackQueue: PlaybackQueue,
    private val timeInfo: TimeInfo,
    private val notificationUtils: NotificationUtils,
    private val stringProvider: StringProvider,
    private val mediaController: MediaController,
): ArrayRecyclerAdapter<Playable, ProgramGroupRowBinding>() {

    /**
     * Position of the highlighted row in the current mode's list, or null when nothing matched;
     * only setCurrentItem and clear change it.
     */
    var currentIndex: Int? = null
        private set

    /**
     * Called with the row's item as receiver when the image area is tapped; while null, the tap
     * does nothing.
     */
    var leftActionOnClickListener: (Playable.() -> Unit)? = null

    /**
     * Called with the row's item as receiver when any other part of the row is tapped.
     */
    var rightActionOnClickListener: (Playable.() -> Unit)? = null

    /**
     * Picks the source for every count, lookup and id; only setQueueMode, setInfiniteMode and
     * clear change it.
     */
    var mode: Mode = Mode.UNSET
        private set

    // Forwards playback queue changes to the adapter
    private val queueNotifier = object : ListUpdateCallback {
        // Positions are forwarded unchanged, so queue positions must equal adapter positions while
        // in QUEUE mode.
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }
        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgramGroupRowBinding = ProgramGroupRowBinding.inflate(inflater, container, false)

    /**
     * setImage runs first because it also computes the progress bar, which depends on whether this
     * position is currentIndex.
     */
    override fun onItemBind(item: Playable, position: Int, binding: ProgramGroupRowBinding) {
        val textAlpha = if (item.canBePlayed) 1f else NOT_PLAYABLE_OPACITY
        setImage(binding, item, position)
        setTitleText(binding, item, textAlpha)
        setTimeText(binding, item, textAlpha)
        setInfoText(binding, item, textAlpha)

        // Every row is styled one way or the other on each bind, so a recycled view never keeps
        // the highlight of an earlier row.
        if (currentIndex == null || currentIndex != position) {
            markItemAsUnselected(binding)
        } else {
            markItemAsSelected(binding)
        }

        // Listeners are set again on every bind so each one captures the item now shown in this
        // row.
        binding.imageWrapper.setOnClickListener { leftActionOnClickListener?.let { it(item) } }
        binding.root.setOnClickListener { rightActionOnClickListener?.let { it(item) } }
    }

    private fun setTitleText(binding: ProgramGroupRowBinding, item: Playable, textAlpha: Float) {
        binding.title.text = item.title
        binding.title.alpha = textAlpha
    }

    private fun setTimeText(binding: ProgramGroupRowBinding, item: Playable, textAlpha: Float) {
        // The LIVE label and its divider appear only for live content; the time view gets whatever
        // getTimeText returns, which may be null.
        val showLiveIndicator = item.isContentLive
        val timeText = getTimeText(item)
        binding.timeLive.text = stringProvider.translate(Translation.LIVE)
        binding.timeLive.isVisible = showLiveIndicator
        binding.timeLive.alpha = textAlpha
        binding.timeDivider.isVisible = showLiveIndicator
        binding.timeDivider.alpha = textAlpha
        binding.time.setTextOrHide(timeText)
        binding.time.alpha = textAlpha
    }

    private fun setInfoText(binding: ProgramGroupRowBinding, item: Playable, textAlpha: Float) {
        val textInfo: String? = getInfoText(item)
        binding.infoText.setTextOrHide(textInfo)
        binding.infoText.alpha = textAlpha
    }

    private fun setImage(binding: ProgramGroupRowBinding, item: Playable, selectedPosition: Int) {
        // A null context or a failing Glide.with is only logged; the progress, overlay and icon
        // below are still set.
        binding.image.context?.let {
            runCatching { Glide.with(it) }
                .onSuccess { glide ->
                    glide
                        .load(item.backdrop)
                        .centerCrop()
                        .into(binding.image)
                }
                .onFailure { e -> Timber.e(e) }
        } ?: Timber.e("Context is null.")
        // Null progress hides the bar, and the value falls back to 0 so a recycled view does not
        // keep an old value.
        val progress = setProgress(item, selectedPosition)
        binding.progress.isVisible = progress != null
        binding.progress.progress = progress ?: 0
        binding.imageOverlay.isVisible = !item.canBePlayed
        binding.overlayIcon.setImageResource(getImageActionIcon(item))
    }

    // Broadcasts show "start_time - end_time", VOD and PVR entries show their duration
    private fun getTimeText(item: Playable): String? {
        // VOD and PVR items show their duration; every other type uses start and end times, which
        // exist only for BroadcastPlayable, so other types get null.
        return when (item) {
            is VodPlayable, is PvrPlayable -> {
                val duration = item.duration
                // Time format "XXh XXmin"
                duration?.printHoursMinutesOrNull(stringProvider)
            }
            else -> {
                // Both times must be present, e.g. "20:15 - 21:00"; if either is missing, the
                // result is null rather than a half-filled text.
                val startText = getStartTime(item)
                val endText = getEndTime(item)
                // Time format "startTime - endTime"
                "$startText - $endText".takeIf { _ ->
                    startText != null && endText != null
                }
            }
        }
    }

    /**
     * The first matching case wins, so an item that can be played always shows the play icon, even
     * if a notification is scheduled for it.
     */
    private fun getImageActionIcon(playable: Playable): Int {
        val program = (playable as? BroadcastPlayable)?.program
        val programId = program?.eventId

        return when {
            // Show play icon for playable broadcasts, PVR entries and VOD entries
            playable.canBePlayed -> R.drawable.ic_local_epg_play
            // Show crossed bell icon for scheduled notifications
            programId != null && notificationUtils.isNotificationScheduled(programId) ->
                R.drawable.ic_local_epg_notification_remove
            // Show add bell icon for schedulable programs
            playable is BroadcastPlayable && playable.canSetNotifyAction() ->
                R.drawable.ic_local_epg_notification_add
            // Show upsale icon for VOD with non-empty offers
            playable is VodPlayable && playable.vodEntry.order.isNotEmpty() ->
                R.drawable.ic_local_epg_upsale
            // Fallback => show unavailable icon for unsupported actions, unplayable broadcasts
            // and VOD entries with empty offers
            else -> R.drawable.ic_local_epg_unavailable
        }
    }

    /**
     * Returns true only when a previous selection existed and the index changed: old 2 and new 5
     * gives true, old null gives false, and a playable not in the list clears the selection (true
     * if one existed).
     */
    fun setCurrentItem(playable: Playable?): Boolean {
        // No item => current item should not be changed
        if (playable == null)
            return false

        val oldIndex = currentIndex
        val list = getListData()
        val newIndex = list
            .indexOfFirst { item -> item.id == playable.id }
            .takeIf { it >= 0 }

        currentIndex = newIndex
        // The old index is checked against the current list because the list may have shrunk since
        // that index was stored.
        if (oldIndex != null && oldIndex in list.indices) {
            notifyItemChanged(oldIndex)
        }
        if (newIndex != null && newIndex in list.indices) {
            notifyItemChanged(newIndex)
        }

        return oldIndex != null && oldIndex != currentIndex
    }

    private fun markItemAsSelected(binding: ProgramGroupRowBinding) {
        val context = binding.root.context
        binding.root.setBackgroundResource(R.drawable.background_row_local_epg_focused)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.black))
        binding.time.setTextColor(ContextCompat.getColor(context, R.color.gray_700_Dark))
        binding.infoText.setTextColor(ContextCompat.getColor(context, R.color.gray_700_Dark))
        binding.timeDivider.setTextColor(ContextCompat.getColor(context, R.color.gray_750_Dark))
    }

    private fun markItemAsUnselected(binding: ProgramGroupRowBinding) {
        val context = binding.root.context
        val color = ContextCompat.getColor(context, R.color.gray_300_Dark)
        binding.root.setBackgroundResource(R.drawable.background_row_local_epg_default)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.time.setTextColor(color)
        binding.infoText.setTextColor(color)
        binding.timeDivider.setTextColor(color)
    }

    private fun getStartTime(item: Playable): String? = when(item) {
            is BroadcastPlayable -> item.startTime?.toString(TIME_FORMAT)
            else -> null
    }

    private fun getEndTime(item: Playable): String? = when(item) {
        is BroadcastPlayable -> item.endTime?.toString(TIME_FORMAT)
        else -> null
    }

    // In case of pvr show if available_in or last chance,
    // otherwise return null
    private fun getInfoText(item: Playable): String? =
        if (item is PvrPlayable) {
            val now = timeInfo.getNow()
            if (item.startTime.isAfter(now)) {
                // minutesBetween counts whole minutes only, e.g. 90 minutes 40 seconds before the
                // start gives 90.
                val minutes = Minutes.minutesBetween(now, item.startTime).minutes
                val remainingTime = formatRemainingTimeText(stringProvider, minutes)
                "${stringProvider.translate(Translation.AVAILABLE_IN)} $remainingTime"
            } else {
                // A recording that has already started shows its last-chance date only when it can
                // be prolonged; otherwise no info text.
                if (item.recordInfo.isProlongable) {
                    stringProvider.translate(
                        Translation.RECORDINGS_LAST_CHANCE_UNTIL,
                        item.expires.toString(LAST_CHANCE_DATE_FORMAT)
                    )
                } else null
            }
        } else null

    // Progress of live entries, or of the currently selected (played) entry
    private fun setProgress(item: Playable, position: Int): Int? {
        // Non-live progress is shown only on the highlighted row, because it is read from the
        // player.
        val shouldChangeProgress = currentIndex != null && position == currentIndex
        // The result is clamped to 0..100, so a live program running past its planned end shows
        // 100 rather than, say, 110.
        return when {
            item.isContentLive -> {
                // Live video
                val broadcastPlayable = (item as? BroadcastPlayable) ?: return null
                val program = broadcastPlayable.program ?: return null
                val now = timeInfo.getNow().millis.toDouble()
                val startTime = program.startTime.millis.toDouble()
                val duration = program.duration.millis.toDouble()
                // Example: start 20:00, duration 60 minutes, now 20:15 gives 15 * 100 / 60 = 25; a
                // duration that is not positive gives null instead of dividing.
                if (duration > 0) {
                    ((now - startTime) * 100.0 / duration).toInt()
                } else null
            }
            shouldChangeProgress -> {
                // Not live video (Vod or Pvr) => progress follows the player position
                val currentMediaPosition = mediaController.getCurrentMediaPosition() ?: return null
                val now = currentMediaPosition.toDouble()
                // Example: player position 30000 ms of 120000 ms gives 25; a missing position or
                // playback hides the bar.
                val durationMs = mediaController.getPlayback()?.durationMs ?: return null
                (now / durationMs * 100.0).toInt()
            }
            else -> null
        }?.coerceIn(0..100)
    }

    // Check if underlying array data is applied to adapter
    fun isDataEmpty(): Boolean = getListData().isEmpty()

    fun isQueueActive() = mode == Mode.QUEUE

    /**
     * Same source choice as getItem and getItemCount, but as the whole list, used to search by id.
     */
    private fun getListData() = when (mode) {
        Mode.QUEUE -> playbackQueue.queue.value?.queue ?: emptyList()
        Mode.INFINITE -> data
        Mode.UNSET -> emptyList()
    }

    override fun getItemCount(): Int = when (mode) {
        Mode.QUEUE -> playbackQueue.itemCount
        Mode.INFINITE -> data.size
        Mode.UNSET -> 0
    }

    /**
     * Ids come from item hash codes, so equal items share an id; positions past the array in
     * INFINITE mode give 0, and UNSET gives -1.
     */
    override fun getItemId(position: Int): Long = when (mode) {
        Mode.QUEUE -> playbackQueue.getItemAt(position).hashCode().toLong()
        Mode.INFINITE -> data.getOrNull(position)?.hashCode()?.toLong() ?: 0L
        Mode.UNSET -> -1L
    }

    override fun getItem(position: Int): Playable? = when (mode) {
        Mode.QUEUE -> playbackQueue.getItemAt(position)
        Mode.INFINITE -> data.getOrNull(position)
        Mode.UNSET -> null
    }

    /**
     * Connects only when switching, so calling it again only triggers a full refresh and does not
     * connect a second time.
     */
    fun setQueueMode() {
        if (mode != Mode.QUEUE) {
            mode = Mode.QUEUE
            playbackQueue.connect(queueNotifier)
        }
        // A full refresh is needed because the row source may have changed entirely.
        this.notifyDataSetChanged()
    }

    fun setInfiniteMode() {
        if (mode != Mode.INFINITE) {
            mode = Mode.INFINITE
            // Disconnecting stops queue changes from being reported as inserts or moves on the
            // array rows.
            playbackQueue.disconnect()
        }
        this.notifyDataSetChanged()
    }

    /**
     * Redraws the first row whose id matches; a null id, UNSET mode or no match does nothing.
     */
    fun refreshItem(id: String?) {
        if (id == null) return

        val list = when (mode) {
            Mode.QUEUE -> (playbackQueue.queue.value)?.queue ?: emptyList()
            Mode.INFINITE -> data
            else -> emptyList()
        }

        val position = list.indexOfFirst { p -> p.id == id }.takeIf { it >= 0 }
        if (position != null) notifyItemChanged(position)
    }

    fun refreshItems() {
        notifyDataSetChanged()
    }

    /**
     * Selection and queue link are reset before the inherited clear; mode becomes UNSET last, so
     * the item count falls to 0 until a mode is set again.
     */
    override fun clear() {
        currentIndex = null
        playbackQueue.disconnect()
        super.clear()
        mode = Mode.UNSET
    }
}
