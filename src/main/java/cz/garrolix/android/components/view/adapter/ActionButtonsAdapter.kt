/*
 * Shows ActionButtonWrapper rows, each a title with an optional end icon that runs the wrapper's
 * action when the row is tapped. ListAdapter diffing treats rows with equal text as the same row
 * and compares their contents with data-class equality. Each bind also hides the divider on the
 * final row.
 */
package cz.garrolix.android.components.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.R
import cz.garrolix.android.common.util.endDrawable
import cz.garrolix.android.databinding.RowActionButtonBinding
import javax.inject.Inject

class ActionButtonsAdapter @Inject constructor(): ListAdapter<ActionButtonWrapper, ActionButtonsAdapter.ActionButtonViewHolder>(
    object : DiffUtil.ItemCallback<ActionButtonWrapper>() {
        override fun areItemsTheSame(oldItem: ActionButtonWrapper, newItem: ActionButtonWrapper): Boolean = oldItem.text == newItem.text
        /**
         * Data-class equality also compares the action lambda, so a newly created lambda makes the
         * contents differ and the row is rebound.
         */
        override fun areContentsTheSame(oldItem: ActionButtonWrapper, newItem: ActionButtonWrapper): Boolean = oldItem == newItem
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionButtonViewHolder {
        val binding = RowActionButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionButtonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActionButtonViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // Example: with three items, position 2 equals 3 - 1, so that row is last and its divider
        // is hidden.
        holder.bind(item, position == itemCount - 1)
    }

    inner class ActionButtonViewHolder(private val binding: RowActionButtonBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ActionButtonWrapper, isLast: Boolean) {
            binding.title.text = item.text
            binding.title.endDrawable(item.icon, R.dimen.detail_bottom_sheet_action_icon_size)

            binding.divider.isVisible = isLast.not()
            binding.root.setOnClickListener { item.action.invoke() }
        }

    }

}
