/*
 * Controls the rate-app bottom sheet through a BottomSheetBehavior. init binds the view and scrims
 * and starts the sheet hidden. showSheet makes the view visible and expands it. When the sheet
 * reaches the hidden state, it either gones the view or, after reload, reopens. init must run
 * first, because showing returns early without a binding, and clear drops the binding.
 */
package cz.garrolix.android.screens.rate_app

import android.view.View
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.databinding.BottomSheetRateAppBinding
import cz.garrolix.android.ui.sheet.EmptyPayload
import cz.garrolix.android.ui.sheet.ScrimState
import cz.garrolix.android.ui.sheet.SheetManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

class RatingSheetManager @Inject constructor(
    scrimState: ScrimState,
) : SheetManager<EmptyPayload>(scrimState) {

    private var binding: BottomSheetRateAppBinding? = null

    /**
     * Set by reload so that the next hidden state reopens the sheet instead of ending it.
     */
    private var ratingDialogStatePending = false

    fun init(binding: BottomSheetRateAppBinding, vararg scrim: View) {
        this.binding = binding
        setScrims(*scrim)
        initRatingAppBottomSheet()
    }

    fun showSheet() {
        showSheet(EmptyPayload, false)
    }

    override fun showSheet(data: EmptyPayload, isScreenCover: Boolean) {
        val binding = binding ?: return
        binding.bottomSheetRateAppRoot.setVisible()
        // Expansion is deferred to a later message, so it runs after the view has been made
        // visible.
        binding.bottomSheetRateAppRoot.post {
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        super.showSheet(data, isScreenCover)
    }

    override fun clear() {
        binding = null
        super.clear()
    }

    override fun onHidden() {
        binding?.bottomSheetRateAppRoot?.setGone()
    }

    private fun initRatingAppBottomSheet() {
        binding?.let { binding ->
            sheetBehavior = BottomSheetBehavior.from(binding.bottomSheetRateAppRoot)
            sheetBehavior?.apply {
                isHideable = true
                // Hiding from expanded goes straight to hidden, without a collapsed stop.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }
            sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A pending reload reopens the sheet once it has been hidden
                        if (ratingDialogStatePending) {
                            ratingDialogStatePending = false
                            // Clears the flag before reopening, so the next hide ends the sheet
                            // normally.
                            showSheet()
                        } else {
                            onHidden()
                            hideSheet()
                        }
                    }
                }
            })
        }
    }

    /**
     * Hides the sheet and, through the pending flag, shows it again once it is hidden.
     */
    fun reload() {
        ratingDialogStatePending = true
        hideSheet()
    }
}
