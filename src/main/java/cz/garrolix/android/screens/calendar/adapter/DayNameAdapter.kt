/*
 * Feeds a RecyclerView with weekday name strings. The ListAdapter diffs each submitted list with
 * the string callback below, inflates one calendar day row per name, and binds the name as dimmed
 * text that takes no taps or focus.
 */
package cz.garrolix.android.screens.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.R
import cz.garrolix.android.databinding.RowCalendarDayBinding
import javax.inject.Inject

/**
 * The weekday header above the month pages: one cell a name, laid out like the day cells below
 * it so the columns line up. The names are not clickable.
 */
class DayNameAdapter @Inject constructor() : ListAdapter<String, DayNameAdapter.DayNameViewHolder>(diffCallback) {

    companion object {
        /**
         * The name is both identity and content, so a renamed day is never an update of the same
         * cell; DiffUtil sees it as one removal plus one insertion.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayNameViewHolder {
        val binding = RowCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayNameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayNameViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DayNameViewHolder(val binding: RowCalendarDayBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(name: String) {
            with(binding.day) {
                text = name
                // Cleared on every bind, so the header cell takes no taps and no focus whatever
                // the shared day-row layout sets.
                isClickable = false
                isFocusable = false
                // The colour is resolved through the row's own context on each bind, so it follows
                // that context's theme.
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray100_40))
            }
        }
    }
}
