/*
 * Shows the debug options list and passes each edit to DebugOptionsViewModel. After the base class
 * sets up the view, it installs tap handling on the list, subscribes to the view model's options,
 * message and info events, then asks the view model to load. Adapter item changes either go
 * straight to the view model or first pass through a confirmation dialog. In both cases the soft
 * keyboard is hidden first and the last focused input loses focus.
 */
package cz.garrolix.android.screens.debug

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import cz.garrolix.android.base.BaseOptionsFragment
import cz.garrolix.android.components.view.adapter.OptionsAdapter
import cz.garrolix.android.databinding.FragmentSettingsBinding
import cz.garrolix.android.screenmanager.MainActivityScreenManager
import cz.garrolix.android.screenmanager.screens.DebugPersonigoInfoScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseOptionsFragment::class)
class DebugOptionsFragment : Hilt_DebugOptionsFragment() {

    @Inject lateinit var screenManager: MainActivityScreenManager

    private val viewModel: DebugOptionsViewModel by viewModels()

    /**
     * super runs first because setListFocusHandling reads binding and returns without installing a
     * listener while it is still null; load() then posts the option list from a background thread
     * to the observers set up here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListFocusHandling()
        observeData()
        viewModel.load()
    }

    /**
     * All three subscriptions are bound to viewLifecycleOwner, so they stop when the view is
     * destroyed and are added again on the next onViewCreated.
     */
    private fun observeData() {
        viewModel.messageEvent.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        viewModel.options.observe(viewLifecycleOwner) {
            optionsAdapter.submitList(it)
        }
        // The event carries no payload; each firing opens a new DebugPersonigoInfoScreen through
        // the screen manager.
        viewModel.displayPersonigoInfoEvent.observe(viewLifecycleOwner) {
            displayPersonigoInfo()
        }
    }

    private fun displayPersonigoInfo() {
        screenManager.addScreen(DebugPersonigoInfoScreen())
    }

    override fun setToolbar(toolbar: Toolbar) {
        toolbar.title = "Debug"
        // Navigation taps go to the activity's back handling; once the fragment is detached,
        // activity is null and the tap does nothing.
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun triggerHideBottomSheet() {
    }

    override fun hideBottomSheetIfEmpty() {
    }

    override fun setListAdapter(binding: FragmentSettingsBinding) {
        super.setListAdapter(binding)
        // A null third argument applies the change at once. Otherwise the change is applied only
        // if the confirmation dialog is accepted, and onOptionDialogConfirmed then also restarts
        // the app. Focus is cleared first in both paths so the edited input gives up the keyboard.
        optionsAdapter.onItemChanged = { id, value, inputType ->
            clearFocus(binding)
            if (inputType == null) {
                viewModel.refreshSingleOptions(id, value)
            } else {
                showConfirmationDialog(inputType) {
                    viewModel.onOptionDialogConfirmed(id, value)
                }
            }
        }
    }

    private fun setListFocusHandling() {
        val binding = binding ?: return
        binding.list.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // only a short tap (not a scroll) clears the focus
                val distinguishClick = event.eventTime - event.downTime < 100
                // Example: down at 1000 ms and up at 1080 ms gives 80 < 100, so focus is cleared;
                // a 300 ms drag leaves focus alone.
                if (distinguishClick) {
                    clearFocus(binding)
                }
            }
            // Returning false leaves the event unconsumed, so the list still scrolls and its items
            // still get clicks.
            false
        }
    }

    /**
     * Hides the keyboard using the window token of whichever view currently holds focus. If the
     * adapter remembers a focused position, that row's input also loses focus.
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, and the safe
     * cast skips rows that are not input holders, so in those cases only the keyboard is hidden.
     */
    private fun clearFocus(binding: FragmentSettingsBinding) {
        val lastFocusedIndex = optionsAdapter.lastFocusedIndex
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.findFocus()?.windowToken, 0)
        if (lastFocusedIndex != null) {
            val viewHolder = binding.list.findViewHolderForAdapterPosition(lastFocusedIndex)
                as? OptionsAdapter.SettingsInputViewHolder
            viewHolder?.binding?.input?.clearFocus()
        }
    }
}
