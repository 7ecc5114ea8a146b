/*
 * Shows a scrolling list of calendar months, where each month row holds its own grid of days. Each
 * month row inflates the month layout. On every bind it builds a new DayAdapter, passes the
 * day-selection callback down to it and lays the days out in seven columns. DiffUtil treats two
 * months as the same item when their position values match. It treats their contents as changed
 * whenever the data classes differ, which includes any change in their day lists.
 */
package cz.garrolix.android.screens.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.databinding.FragmentCalendarMonthBinding
import cz.garrolix.android.entities.epg.EpgCalendarDay
import javax.inject.Inject

class CalendarPagingAdapter @Inject constructor() :
    ListAdapter<EpgCalendarMonth, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * This is read only when a month row is bound, so it must be set before months are submitted;
     * rows bound earlier keep the callback they were given.
     */
    var onDaySelected: ((EpgCalendarDay) -> Unit)? = null

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<EpgCalendarMonth>() {

            override fun areItemsTheSame(
                oldItem: EpgCalendarMonth,
                newItem: EpgCalendarMonth
            ): Boolean {
                // Months with equal positions are matched, so a changed month at the same position
                // is rebound in place rather than removed and inserted.
                return oldItem.position == newItem.position
            }

            override fun areContentsTheSame(
                oldItem: EpgCalendarMonth,
                newItem: EpgCalendarMonth
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FragmentCalendarMonthBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MonthItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? MonthItemViewHolder)?.bind(getItem(position))
    }

    private inner class MonthItemViewHolder(val binding: FragmentCalendarMonthBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: EpgCalendarMonth) {
            // A new day adapter is created on every bind, so a recycled month row never shows the
            // days of the month it displayed before.
            var dataAdapter = DayAdapter()
            dataAdapter.onDaySelected = onDaySelected
            dataAdapter.submitList(data.days)
            binding.month.adapter = dataAdapter

            // A fixed seven-column grid, so the days list fills rows of seven in list order; any
            // leading padding must already be in the days list.
            val layoutManager = GridLayoutManager(binding.month.context, 7)
            binding.month.layoutManager = layoutManager
        }
    }
}
