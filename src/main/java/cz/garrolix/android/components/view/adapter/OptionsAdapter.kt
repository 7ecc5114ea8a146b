/*
 * Renders a mixed settings list of titles, toggle options, buttons and text inputs, and forwards
 * user actions to the single onItemChanged callback. getItemViewType maps each OptionWrapper
 * subtype to a layout resource id. onCreateViewHolder uses that id to inflate the row and attach
 * its listeners once, and onBindViewHolder casts the item to the matching subtype and fills the
 * row. Listeners look up their item by the holder's current position when they fire. Input rows
 * also record which position last gained focus, and lastFocusedIndex exposes it read-only.
 */
package cz.garrolix.android.components.view.adapter

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.R
import cz.garrolix.android.databinding.RowSettingsButtonBinding
import cz.garrolix.android.databinding.RowSettingsInputBinding
import cz.garrolix.android.databinding.RowSettingsSingleOptionBinding
import cz.garrolix.android.databinding.RowSettingsTitleBinding
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper
import javax.inject.Inject

class OptionsAdapter @Inject constructor() :
    ListAdapter<OptionWrapper, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<OptionWrapper>() {
        override fun areItemsTheSame(oldItem: OptionWrapper, newItem: OptionWrapper): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: OptionWrapper, newItem: OptionWrapper): Boolean {
            return (oldItem as? OptionWrapper.SingleOption) == (newItem as? OptionWrapper.SingleOption) ||
                oldItem == newItem
        }
    }) {

    // Set only when an input row gains focus and never cleared here, so it keeps the last position
    // even after focus has left.
    private var _lastFocusedIndex: Int? = null
    val lastFocusedIndex: Int?
        get() = _lastFocusedIndex

    // Receives the item id, a value that depends on the row type (the checked Boolean for options,
    // null for buttons, the entered text for inputs) and the confirmation type, which inputs
    // always pass as null.
    var onItemChanged: ((String, Any?, OptionWrapper.ConfirmationType?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the layout id chosen in getItemViewType, so each branch both identifies
        // and inflates its row.
        return when (viewType) {
            R.layout.row_settings_title -> {
                val binding = RowSettingsTitleBinding.inflate(inflater, parent, false)
                SettingsTitleViewHolder(binding)
            }

            R.layout.row_settings_single_option -> {
                val binding = RowSettingsSingleOptionBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                SettingsSingleOptionViewHolder(binding).also { holder ->
                    binding.option.setOnClickListener {
                        // The code below treats this as the state the tap asked for, since it
                        // restores the opposite value when confirmation is required.
                        val isChecked = binding.option.isChecked
                        val option = getItem(holder.bindingAdapterPosition) as OptionWrapper.SingleOption
                        // With confirmation, the row and the item are put back to their previous
                        // state and the callback gets the requested value. For example, tapping an
                        // unchecked option reads true, resets both to false and sends true, so the
                        // caller can apply it after confirming. Without confirmation, the item
                        // simply takes the new value.
                        if (option.confirmationNeeded != null) {
                            binding.option.isChecked = !isChecked
                            option.isChecked = !isChecked
                        } else {
                            option.isChecked = isChecked
                        }
                        onItemChanged?.invoke(option.id, isChecked, option.confirmationNeeded)
                    }
                }
            }

            R.layout.row_settings_button -> {
                val binding = RowSettingsButtonBinding.inflate(inflater, parent, false)
                SettingsButtonViewHolder(binding).also { holder ->
                    binding.root.setOnClickListener {
                        val item = getItem(holder.bindingAdapterPosition) as OptionWrapper.Button
                        // Buttons carry no value, so null is passed with the id and confirmation
                        // type.
                        onItemChanged?.invoke(item.id, null, item.confirmationNeeded)
                    }
                }
            }

            R.layout.row_settings_input -> {
                val binding = RowSettingsInputBinding.inflate(inflater, parent, false)
                SettingsInputViewHolder(binding).also { holder ->
                    binding.input.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // A position is stored, not the item, so it refers to whatever row
                            // later occupies that slot.
                            _lastFocusedIndex = holder.bindingAdapterPosition
                        }
                    }
                    binding.input.setOnEditorActionListener { _, actionId, _ ->
                        when (actionId) {
                            // Only Done reports the text. Returning true consumes the action,
                            // while other actions return false and get the editor's default
                            // handling.
                            EditorInfo.IME_ACTION_DONE -> {
                                val input = getItem(holder.bindingAdapterPosition) as OptionWrapper.Input
                                onItemChanged?.invoke(input.id, binding.input.text.toString(), null)
                                true
                            }

                            else -> {
                                false
                            }
                        }
                    }
                }
            }

            else -> {
                throw UnsupportedOperationException("Unknown item view type.")
            }
        }
    }

    // Layout resource ids double as view types, and they must match the branches in
    // onCreateViewHolder. Any subtype not listed here throws.
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is OptionWrapper.Title -> {
                R.layout.row_settings_title
            }

            is OptionWrapper.SingleOption -> {
                R.layout.row_settings_single_option
            }

            is OptionWrapper.Button -> {
                R.layout.row_settings_button
            }

            is OptionWrapper.Input -> {
                R.layout.row_settings_input
            }

            else -> {
                throw UnsupportedOperationException("Unknown item view type.")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder class matches one view type, so the cast agrees with what getItemViewType
        // chose for the same position.
        when (holder) {
            is SettingsTitleViewHolder -> holder.bind(getItem(position) as OptionWrapper.Title)
            is SettingsSingleOptionViewHolder -> holder.bind(getItem(position) as OptionWrapper.SingleOption)
            is SettingsButtonViewHolder -> holder.bind(getItem(position) as OptionWrapper.Button)
            is SettingsInputViewHolder -> holder.bind(getItem(position) as OptionWrapper.Input)
        }
    }

    private inner class SettingsTitleViewHolder(private val binding: RowSettingsTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: OptionWrapper.Title) {
            binding.title.text = data.title
        }
    }

    private inner class SettingsSingleOptionViewHolder(private val binding: RowSettingsSingleOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: OptionWrapper.SingleOption) {
            binding.title.text = data.title
            binding.option.isChecked = data.isChecked
            binding.description.text = data.description
            // An empty description is hidden with GONE so it takes no space in the row.
            binding.description.visibility = if (data.description.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private inner class SettingsButtonViewHolder(private val binding: RowSettingsButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: OptionWrapper.Button) {
            binding.title.text = data.title
            binding.description.text = data.description
            binding.description.visibility = if (data.description.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    inner class SettingsInputViewHolder(val binding: RowSettingsInputBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: OptionWrapper.Input) {
            binding.title.text = data.title
            binding.description.text = data.description
            binding.description.visibility = if (data.description.isNotEmpty()) View.VISIBLE else View.GONE
            // Each bind replaces the field's text with data.value, so text typed without pressing
            // Done is lost when the row is rebound.
            binding.input.setText(data.value)
            // NUMBER selects the phone keypad input class, and every other type gets plain text.
            binding.input.inputType = when (data.inputType) {
                OptionWrapper.Input.InputType.NUMBER -> InputType.TYPE_CLASS_PHONE
                else -> InputType.TYPE_CLASS_TEXT
            }
        }
    }
}
