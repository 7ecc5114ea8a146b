/*
 * Binds profile types into bottom-sheet option rows through the two ArrayRecyclerAdapter hooks.
 * One inflates the row binding; the other writes the type's name and the radio state.
 */
package cz.garrolix.android.screens.profiles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cz.garrolix.android.components.view.adapter.ArrayRecyclerAdapter
import cz.garrolix.android.databinding.RowBottomSheetMultiOptionBinding
import javax.inject.Inject

/**
 * The profile types to pick from when creating a profile; the selected one is checked.
 */
class ProfileTypesAdapter @Inject constructor() : ArrayRecyclerAdapter<ProfileTypeWrapper, RowBottomSheetMultiOptionBinding>() {

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RowBottomSheetMultiOptionBinding.inflate(inflater, container, false)

    override fun onItemBind(item: ProfileTypeWrapper, position: Int, binding: RowBottomSheetMultiOptionBinding) {
        binding.title.text = item.type.name
        binding.radioButton.isChecked = item.isSelected
        // The radio button takes no taps of its own, so its check changes only when the item's
        // isSelected does and the row is bound again.
        binding.radioButton.isClickable = false
    }
}
