/*
 * Shows a list of options, each row a title and a radio button, and reports taps to one callback
 * set from outside. setAction stores a category id and the callback. A click on a row copies the
 * radio button's current state into the tapped option object, then invokes the callback with the
 * category id, the option id and its confirmation type. The option object is changed in place, so
 * the adapter's list carries the new checked state.
 */
package cz.garrolix.android.components.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.databinding.RowBottomSheetMultiOptionBinding
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper
import javax.inject.Inject

class MultiOptionsAdapter @Inject constructor() :
    ListAdapter<OptionWrapper.SingleOption, MultiOptionsAdapter.ActionButtonViewHolder>(object :
        DiffUtil.ItemCallback<OptionWrapper.SingleOption>() {
        override fun areItemsTheSame(oldItem: OptionWrapper.SingleOption, newItem: OptionWrapper.SingleOption): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: OptionWrapper.SingleOption,
            newItem: OptionWrapper.SingleOption
        ): Boolean {
            return oldItem == newItem
        }
    }) {

    // Null until setAction runs, so a click before that only updates the option and reports
    // nothing.
    private var onItemChanged: ((String, String, OptionWrapper.ConfirmationType?) -> Unit)? = null
    private var categoryId = ""

    fun setAction(categoryId: String, onItemChanged: (String, String, OptionWrapper.ConfirmationType?) -> Unit) {
        this.categoryId = categoryId
        this.onItemChanged = onItemChanged
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionButtonViewHolder {
        val binding = RowBottomSheetMultiOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActionButtonViewHolder(binding).also { holder ->
            binding.root.setOnClickListener {
                val isChecked = binding.radioButton.isChecked
                // The position is read when the click happens, not when the holder is created, so
                // a recycled holder acts on the item it currently shows.
                val item = getItem(holder.bindingAdapterPosition)
                item.isChecked = isChecked
                onItemChanged?.invoke(categoryId, item.id, item.confirmationNeeded)
            }
        }
    }

    override fun onBindViewHolder(holder: ActionButtonViewHolder, position: Int) {
        holder.bind(getItem(position) ?: return)
    }

    inner class ActionButtonViewHolder(private val binding: RowBottomSheetMultiOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: OptionWrapper.SingleOption) {
            binding.title.text = data.title
            binding.radioButton.isChecked = data.isChecked
        }
    }
}
