/*
 * Renders the days of one month as clickable cells and reports a tap through onDaySelected. Each
 * bind sets the day number, enables clicks only for available days, and picks a text color and
 * background from the day's flags. DiffUtil compares whole day objects for both identity and
 * contents.
 */
package cz.garrolix.android.screens.calendar.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.R
import cz.garrolix.android.databinding.RowCalendarDayBinding
import cz.garrolix.android.entities.epg.EpgCalendarDay

class DayAdapter : ListAdapter<EpgCalendarDay, DayAdapter.DayViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<EpgCalendarDay>() {

            override fun areItemsTheSame(
                oldItem: EpgCalendarDay,
                newItem: EpgCalendarDay
            ): Boolean {
                // Whole-object equality serves as identity, so a day whose flags change (for
                // example, it becomes selected) is treated as a removal plus an insertion, not an
                // in-place update.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: EpgCalendarDay,
                newItem: EpgCalendarDay
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * This is copied in by the month adapter; when it is null, taps do nothing.
     */
    var onDaySelected: ((EpgCalendarDay) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = RowCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class DayViewHolder(val binding: RowCalendarDayBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(day: EpgCalendarDay) {
            with(binding.day) {
                // setOnClickListener also makes the view clickable, so isClickable must be
                // assigned after it for unavailable days to ignore taps.
                setOnClickListener { onDaySelected?.invoke(day) }
                text = day.day.dayOfMonth.toString()
                isClickable = day.isAvailable
                isFocusable = day.isAvailable

                // The first matching flag wins: a day that is both selected and today gets
                // gray_900_Dark, and a day that is today but unavailable still gets brand.
                val textColor = when {
                    day.isSelected -> R.color.gray_900_Dark
                    day.isToday -> R.color.brand
                    day.isAvailable -> R.color.gray_100_Dark
                    else -> R.color.gray100_40
                }
                // This keeps the current typeface family and requests the normal style again on
                // every bind.
                setTypeface(binding.day.typeface, Typeface.NORMAL)
                setTextColor(ContextCompat.getColor(binding.root.context, textColor))

                // isToday does not affect the background; a selected day uses the selected
                // drawable even when it is unavailable.
                val bg = when {
                    day.isSelected -> R.drawable.background_calendar_day_selected
                    day.isAvailable -> R.drawable.background_calendar_day_available
                    else -> R.drawable.background_calendar_day_default
                }
                setBackgroundResource(bg)
            }
        }
    }
}
