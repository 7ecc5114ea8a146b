/*
 * Keeps its own mutable item list and drives RecyclerView from it: update, setData, add, addAll
 * and clear each edit data and then send the matching change notification. Subclasses create the
 * binding in setViewBinding and fill rows in onItemBind, while onCreateViewHolder wraps each
 * binding in a BindingViewHolder together with its click target view. On each bind, the adapter's
 * current click listener is copied into the holder, and the holder's click handler calls it with
 * the item, the clicked view, the binding and the adapter position.
 */
package cz.garrolix.android.components.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Utility adapter for handling diff logic, item click listeners, view binding and holder
 * and item getter.
 */
abstract class ArrayRecyclerAdapter<I, B : ViewBinding> : RecyclerView.Adapter<ArrayRecyclerAdapter.BindingViewHolder<I, B>>() {

    /**
     * Copied into each holder in onBindViewHolder, so a new listener reaches a visible row only
     * when that row is bound again.
     */
    var onItemClickListener: ((I, View, B, Int) -> Unit)? = null

    /**
     * The JVM name keeps this method from clashing with the property's generated setter, which has
     * the same signature.
     */
    @JvmName("setOnItemClickListenerLambda")
    fun setOnItemClickListener(listener: (I, View, B, Int) -> Unit) {
        onItemClickListener = listener
    }

    protected val data = mutableListOf<I>()

    /** Helper function for diff */
    protected open fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
        // With both defaults using equals, a changed item is reported as a removal plus an
        // insertion.
        return oldItem == newItem
    }
    /** Helper function for diff */
    protected open fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
        return oldItem == newItem
    }

    /** Override this method to change target view that will have onItemClickListener */
    open fun setupOnItemClickListenerTarget(binding: B): View {
        return binding.root
    }

    fun update(newItems: List<I>) {
        // The diff must be computed before data is cleared, because Diff holds this same list
        // object as its old list.
        val result = DiffUtil.calculateDiff(Diff(data, newItems))
        data.clear()
        data.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    fun setData(newData: Collection<I>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun add(item: I) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun addAll(items: Collection<I>) {
        data.addAll(items)
        // Example: three items plus two new ones give size five, so the range starts at 5 - 2 = 3
        // with count 2.
        notifyItemRangeInserted(data.size - items.size, items.size)
    }

    fun addAll(items: Array<I>) {
        addAll(items.toList())
    }

    open fun getItem(position: Int): I? {
        return data[position]
    }

    open fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun find(predicate: (I) -> Boolean): I? {
        data.forEach {
            if (predicate(it)) {
                return it
            }
        }
        return null
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<I, B> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = setViewBinding(inflater, parent)
        return BindingViewHolder(binding, setupOnItemClickListenerTarget(binding))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<I, B>, position: Int) {
        val item = getItem(position) ?: return
        holder.onItemClickListener = onItemClickListener
        holder.bind(item) { onItemBind(item, position, holder.binding) }
    }

    abstract fun onItemBind(item: I, position: Int, binding: B)

    abstract fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    class BindingViewHolder<I, B : ViewBinding> internal constructor(
        val binding: B,
        private val onItemClickListenerTarget: View,
    ) : RecyclerView.ViewHolder(binding.root) {

        var onItemClickListener: ((I, View, B, Int) -> Unit)? = null

        fun bind(item: I?, callback: (I) -> Unit) {
            item ?: return
            onItemClickListenerTarget.setOnClickListener {
                // The position is read at click time, so it reflects moves made after bind;
                // onItemBind instead gets the position from bind time.
                onItemClickListener?.invoke(item, it, binding, bindingAdapterPosition)
            }
            callback.invoke(item)
        }
    }

    inner class Diff(
        private val oldList: List<I>,
        private val newList: List<I>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        }
    }
}
