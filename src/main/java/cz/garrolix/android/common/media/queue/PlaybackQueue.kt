package cz.garrolix.android.common.media.queue

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import cz.garrolix.android.entities.playable.Playable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The queue of playables the player goes through (episodes, a catalog's items...). [queue] holds
 * it; a connected list (the programme list beside the player) hears each change as item
 * insertions, removals, moves and changes.
 */
@Singleton
class PlaybackQueue @Inject constructor() {

    /**
     * The playables of a queue, in play order.
     */
    data class Queue(val queue: List<Playable>)

    private var notifier: ListUpdateCallback? = null

    private var shown: List<Playable> = emptyList()

    val queue: MutableLiveData<Queue?> = object : MutableLiveData<Queue?>() {
        override fun setValue(value: Queue?) {
            super.setValue(value)
            dispatchChanges(value?.queue ?: emptyList())
        }
    }

    val itemCount: Int
        get() = queue.value?.queue?.size ?: 0

    fun getItemAt(position: Int): Playable? = queue.value?.queue?.getOrNull(position)

    /**
     * Forwards the queue's changes to [queueNotifier] from now on, in place of any list connected
     * before.
     */
    fun connect(queueNotifier: ListUpdateCallback) {
        notifier = queueNotifier
        shown = queue.value?.queue ?: emptyList()
    }

    fun disconnect() {
        notifier = null
    }

    private fun dispatchChanges(newItems: List<Playable>) {
        val oldItems = shown
        shown = newItems
        val target = notifier ?: return
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].id == newItems[newPosition].id
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition] == newItems[newPosition]
        }).dispatchUpdatesTo(target)
    }
}
