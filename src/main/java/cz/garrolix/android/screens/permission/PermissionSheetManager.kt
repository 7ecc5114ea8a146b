/*
 * Drives the permission bottom sheet through the view binding stored by init. init must run before
 * showSheet has any effect, because showSheet returns early without a binding. Showing makes the
 * root visible and then expands it. When the behavior reaches the hidden state, the root is set
 * gone and a closed event is posted on the main bus. clear drops the binding, so any later
 * showSheet call does nothing.
 */
package cz.garrolix.android.screens.permission

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.databinding.BottomSheetPermissionBinding
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.ui.sheet.EmptyPayload
import cz.garrolix.android.ui.sheet.ScrimState
import cz.garrolix.android.ui.sheet.SheetManager
import javax.inject.Inject

class PermissionSheetManager @Inject constructor(
    private val mainRxBus: MainRxBus,
    scrimState: ScrimState
) : SheetManager<EmptyPayload>(scrimState) {

    /**
     * Null before init and after clear; every use is null-safe.
     */
    private var binding: BottomSheetPermissionBinding? = null

    fun init(binding: BottomSheetPermissionBinding, vararg scrim: View) {
        this.binding = binding
        setScrims(*scrim)
        initPermissionBottomSheet()
    }

    override fun showSheet(data: EmptyPayload, isScreenCover: Boolean) {
        val binding = this.binding ?: return

        binding.bottomSheetPermissionRoot.setVisible()
        // Expansion is deferred with post so it runs after the visibility change is applied,
        // starting from the hidden state set during init.
        binding.bottomSheetPermissionRoot.post { sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }

        // The base class is only reached when a binding exists.
        super.showSheet(data, isScreenCover)
    }

    fun showSheet() {
        showSheet(EmptyPayload, false)
    }

    override fun clear() {
        binding = null
        super.clear()
    }

    override fun onHidden() {
        binding?.bottomSheetPermissionRoot?.setGone()
        // This is posted even after clear, when the binding is null and setGone is skipped.
        mainRxBus.permissionBottomSheetClosedEvent.post()
    }

    private fun initPermissionBottomSheet() {
        val binding = binding ?: return
        // isHideable allows the hidden state set below, and skipCollapsed sends a downward drag
        // straight to hidden instead of collapsed.
        sheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheetPermissionRoot).apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }

        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every route to the hidden state, by swipe or by code, runs onHidden and then
                // hideSheet.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onHidden()
                    hideSheet()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // not needed
            }
        })
    }
}
