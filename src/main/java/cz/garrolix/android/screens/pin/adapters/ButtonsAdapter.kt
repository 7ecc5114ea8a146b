/*
 * Shows a list of Button items in settings-style rows. DiffUtil matches rows by button id and
 * compares them with ==. Each bind sets the label, hides the description line and points the row's
 * click at the button's action.
 */
package cz.garrolix.android.screens.pin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.databinding.RowSettingsButtonBinding
import javax.inject.Inject

/**
 * A list of buttons, each row runs its button's action when tapped.
 */
class ButtonsAdapter @Inject constructor() : ListAdapter<Button, ButtonsAdapter.ButtonViewHolder>(
    object : DiffUtil.ItemCallback<Button>() {
        /**
         * Rows are matched by id, so a new list with another label under the same id rebinds that
         * row rather than replacing it.
         */
        override fun areItemsTheSame(oldItem: Button, newItem: Button): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Button, newItem: Button): Boolean = oldItem == newItem
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder =
        ButtonViewHolder(RowSettingsButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ButtonViewHolder(private val binding: RowSettingsButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(button: Button) {
            binding.title.text = button.label
            // Hidden on every bind, since these rows carry only a label.
            binding.description.isVisible = false
            // The listener is replaced on each bind, so a recycled row runs the action of the
            // button it now shows, never the one it held before.
            binding.root.setOnClickListener { button.action() }
        }
    }
}
