package cz.garrolix.android.components.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Base RecycleViewAdapter using array of two different objects
 * and having two corresponding view type per object
 *
 * Customizable by clients with ViewBinding
 *
 * You need to define allowed input objects classes [item1Class],  [item2Class]
 * bind these objects at [onItem1Bind] and [onItem2Bind]
 * correctly inflate these objects using [setViewBinding1] and [setViewBinding2]
 *
 * Events from bound object is handled by [onItem1ClickListener] and [onItem2ClickListener]
 * by default a click on inflated item is listened,
 * you can overwrite this behavior with the define the [setupOnItem1ClickListenerTarget] and [setupOnItem2ClickListenerTarget]
 */
abstract class HeterogeneousArrayRecycleAdapter<I1 : Any, VB1 : ViewBinding, I2 : Any, VB2 : ViewBinding> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Item one class reference
     */
    protected abstract val item1Class: Class<I1>

    /**
     * Item one resource layout ID
     */
    @get:LayoutRes
    protected abstract val item1LayoutRes: Int

    /**
     * Item two class reference
     */
    protected abstract val item2Class: Class<I2>

    /**
     * Item two resource layout ID
     */
    @get:LayoutRes
    protected abstract val item2LayoutRes: Int

    /**
     * Item one click listener
     */
    var onItem1ClickListener: ((item: I1, VB1, position: Int) -> Unit)? = null

    /**
     * Item two click listener
     */
    var onItem2ClickListener: ((item: I2, VB2, position: Int) -> Unit)? = null

    /**
     * Holds only I1 or I2 instances, because both setData and update validate before adding.
     */
    private val mutableData = mutableListOf<Any>()

    /**
     * Data available in this adapter
     */
    protected val data: List<Any>
        get() = mutableData

    /**
     * Get view binding of I1 object
     */
    protected abstract fun setViewBinding1(inflater: LayoutInflater, container: ViewGroup?): VB1

    /**
     * Get view binding of I2 object
     */
    protected abstract fun setViewBinding2(inflater: LayoutInflater, container: ViewGroup?): VB2

    /**
     * Binds  one specific object to ViewBinding1
     */
    protected abstract fun onItem1Bind(item: I1, position: Int, binding: VB1)

    /**
     * Binds specific object to ViewBinding2
     */
    protected abstract fun onItem2Bind(item: I2, position: Int, binding: VB2)

    /**
     * Binding of an item one view has been created
     */
    open fun onItem1BindingCreated(binding: VB1) {}

    /**
     * Binding of an item two view has been created
     */
    open fun onItem2BindingCreated(binding: VB2) {}

    /**
     * Items are the same in the same position
     */
    protected open fun areI1ItemsTheSame(oldItem: I1, newItem: I1) = oldItem == newItem

    /**
     * Item content are the same, do not diff this item
     */
    protected open fun areI1ItemContentsTheSame(oldItem: I1, newItem: I1) = oldItem == newItem

    /**
     * Items are the same in the same position
     */
    protected open fun areI2ItemsTheSame(oldItem: I2, newItem: I2) = oldItem == newItem

    /**
     * Item content are the same, do not diff this item
     */
    protected open fun areI2ItemContentsTheSame(oldItem: I2, newItem: I2) = oldItem == newItem

    /**
     * Set data via [Collection]
     */
    fun setData(newItems: Collection<Any>) {
        // Validation runs before anything is cleared, so a rejected collection leaves the current
        // items and views unchanged.
        validateCollection(newItems)
        mutableData.clear()
        mutableData.addAll(newItems)
        // Redraws every row without item animations. Use update for animated changes.
        notifyDataSetChanged()
    }

    /**
     * Set data via [List], dispatching the changes computed by [DiffUtil]
     */
    fun update(newItems: List<Any>) {
        validateCollection(newItems)
        // The diff must be computed before the clear: data is the same list as mutableData, so
        // clearing first would make Diff compare the new items against themselves.
        val result = DiffUtil.calculateDiff(Diff(data, newItems))
        mutableData.clear()
        mutableData.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    private fun validateCollection(collection: Collection<Any>) {
        collection.forEach {
            if (!item1Class.isInstance(it) && !item2Class.isInstance(it)) {
                // Throws on the first item that is neither I1 nor I2. An empty collection passes
                // and clears the adapter.
                throw IllegalArgumentException(
                    "Only items of ${item1Class.simpleName} and ${item2Class.simpleName} are allowed," +
                            " but was ${it.javaClass.simpleName}"
                )
            }
        }
    }

    /**
     * Compares items using [areI1ItemsTheSame], [areI2ItemsTheSame],
     * [areI1ItemContentsTheSame] and [areI2ItemContentsTheSame]
     */
    private inner class Diff(val oldList: List<Any>, val newList: List<Any>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // An item-one and an item-two object are never the same item. That makes DiffUtil
            // remove one and insert the other instead of rebinding across view types.
            return if (item1Class.isInstance(oldItem) && item1Class.isInstance(newItem)) {
                areI1ItemsTheSame(oldItem as I1, newItem as I1)
            } else if (item2Class.isInstance(oldItem) && item2Class.isInstance(newItem)) {
                areI2ItemsTheSame(oldItem as I2, newItem as I2)
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return if (item1Class.isInstance(oldItem) && item1Class.isInstance(newItem)) {
                areI1ItemContentsTheSame(oldItem as I1, newItem as I1)
            } else if (item2Class.isInstance(oldItem) && item2Class.isInstance(newItem)) {
                areI2ItemContentsTheSame(oldItem as I2, newItem as I2)
            } else {
                false
            }
        }
    }

    /**
     * Use this method to add listener.
     * Listener is by default on root view of ViewBinding
     */
    open fun setupOnItem1ClickListenerTarget(binding: VB1): View = binding.root

    /**
     * Use this method to add listener.
     * Listener is by default on root view of ViewBinding
     */
    open fun setupOnItem2ClickListenerTarget(binding: VB2): View = binding.root

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        itemViewTypeValue1 -> createBinding1(parent) { binding ->
            Holder<I1, VB1>(binding, setupOnItem1ClickListenerTarget(binding)).also {
                onItem1BindingCreated(it.binding)
            }
        }

        itemViewTypeValue2 -> createBinding2(parent) { binding ->
            Holder<I2, VB2>(binding, setupOnItem2ClickListenerTarget(binding)).also {
                onItem2BindingCreated(it.binding)
            }
        }

        else -> throw IllegalArgumentException("Unsupported view type")
    }

    private fun createBinding1(
        parent: ViewGroup,
        createVHinstance: (VB1) -> RecyclerView.ViewHolder
    ): RecyclerView.ViewHolder {
        // Inflating with the parent's context applies the parent's theme to the item views.
        val inflater = LayoutInflater.from(parent.context)
        return createVHinstance(setViewBinding1(inflater, parent))
    }

    private fun createBinding2(
        parent: ViewGroup,
        createVHinstance: (VB2) -> RecyclerView.ViewHolder
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return createVHinstance(setViewBinding2(inflater, parent))
    }

    /**
     * These values must match the cases in onCreateViewHolder. Any other view type is rejected
     * there.
     */
    private val itemViewTypeValue1 = 0
    private val itemViewTypeValue2 = 1

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            // item1Class is checked first, so an object that is an instance of both classes always
            // gets the item-one view type.
            item1Class.isInstance(item) -> itemViewTypeValue1
            item2Class.isInstance(item) -> itemViewTypeValue2
            else -> throw IllegalArgumentException("Item class does not match either I1 or I2")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        when (holder.itemViewType) {
            itemViewTypeValue1 -> (holder as Holder<I1, VB1>).let {
                // The listener is copied into the holder on each bind. Replacing
                // onItem1ClickListener later only affects holders bound after that.
                it.onItemClickListener = onItem1ClickListener
                it.bind(item as I1) { _ ->
                    onItem1Bind(item, position, it.binding)
                }
            }

            itemViewTypeValue2 -> (holder as Holder<I2, VB2>).let {
                it.onItemClickListener = onItem2ClickListener
                it.bind(item as I2) { _ ->
                    onItem2Bind(item, position, it.binding)
                }
            }

            else -> {}
        }
    }

    private class Holder<I : Any, VB : ViewBinding>(
        val binding: VB,
        private val onItemClickListenerTarget: View
    ) : RecyclerView.ViewHolder(binding.root) {

        var boundItem: I? = null
            private set
        var onItemClickListener: ((item: I, VB, position: Int) -> Unit)? = null

        fun bind(item: I, callback: (item: I) -> Unit) {
            boundItem = item
            // The item is captured at bind time, but the position is read when the click happens,
            // so it follows later moves. A view no longer attached to the adapter reports
            // RecyclerView.NO_POSITION (-1).
            onItemClickListenerTarget.setOnClickListener { onItemClickListener?.invoke(item, binding, absoluteAdapterPosition) }
            callback(item)
        }
    }

}
