/*
 * Drives a Material bottom sheet that hosts the detail screen, and init must run before anything
 * else so the fragment manager, binding and scrim are stored and the sheet starts hidden.
 * showSheet swaps a fresh DetailRootFragment into the content container, shows the root view and
 * expands the sheet on the next frame. When the behavior reports STATE_HIDDEN, the view is set
 * gone, the hosted fragment is removed and the parent's hideSheet runs. Each visibility change
 * updates isBeingVisible and posts an orientation refresh event on the shared bus.
 */
package cz.garrolix.android.screens.detail.drawer

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.databinding.BottomSheetDetailBinding
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.ui.sheet.ScrimState
import cz.garrolix.android.ui.sheet.SheetManager
import cz.garrolix.android.ui.sheet.SheetPayload
import cz.garrolix.android.utils.collector.PlayCollectorData
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject

@ActivityScoped
class DetailSheetManager @Inject constructor(
    private val mainRxBus: MainRxBus,
    scrimState: ScrimState
) : SheetManager<DetailSheetManager.Payload>(scrimState) {

    private var binding: BottomSheetDetailBinding? = null
    private var fragmentManager: FragmentManager? = null

    /**
     * True from showSheet until the sheet reports hidden, and written only by trackInterstate.
     */
    var isBeingVisible: Boolean = false
        private set

    data class Payload(val event: DetailEvent) : SheetPayload

    fun init(
        fragmentManager: FragmentManager,
        binding: BottomSheetDetailBinding,
        scrim: View
    ) {
        this.fragmentManager = fragmentManager
        this.binding = binding
        setScrims(scrim)

        initDetailBottomSheet()
    }

    override fun showSheet(data: Payload, isScreenCover: Boolean) {
        // Before init or after clear the binding is null, so the whole call does nothing,
        // including the super call.
        val binding = binding ?: return

        trackInterstate(isVisible = true)
        data.event.let {
            addInnerFragment(it.id, it.type, it.playCollectorData)
        }
        binding.bottomSheetDetailRoot.setVisible()
        // Expansion is posted to the view's queue so it runs after the visibility change, not in
        // the same pass.
        binding.bottomSheetDetailRoot.post {
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        super.showSheet(data, isScreenCover)
    }

    override fun clear() {
        // Later showSheet calls return early once the binding is dropped, while fragmentManager is
        // kept.
        binding = null
        super.clear()
    }

    /**
     * Called from the sheet callback on STATE_HIDDEN, and it reports the sheet as not visible only
     * after the fragment is removed.
     */
    override fun onHidden() {
        binding?.bottomSheetDetailRoot?.setGone()
        removeInnerFragment()
        trackInterstate(isVisible = false)
    }

    fun setAsDraggable(isEnabled: Boolean) {
        sheetBehavior?.isDraggable = isEnabled
    }

    /**
     * Returns true only when the hosted fragment is a DetailRootFragment that consumed back, and
     * false before init or when the container is empty.
     */
    fun onBackPressed(): Boolean {
        val fragmentManager = fragmentManager ?: return false
        val fragment = fragmentManager.findFragmentById(detailContentId) ?: return false

        return (fragment as? DetailRootFragment)?.onBackPressed() ?: false
    }

    private fun initDetailBottomSheet() {
        val binding = binding ?: return
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheetDetailRoot)
        sheetBehavior?.apply {
            // The sheet starts hidden and cannot be dragged, and skipCollapsed sends a downward
            // drag straight to hidden instead of collapsed.
            isDraggable = false
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the hidden state triggers cleanup, so dragging, settling and expanded
                    // are ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        onHidden()
                        hideSheet()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
    }

    private fun addInnerFragment(
        id: String,
        type: DetailEvent.Type,
        playCollectorData: PlayCollectorData.SourcePlayCollectorData
    ) {
        val fragmentManager = fragmentManager ?: return
        val fragment = DetailRootFragment.newInstance(id, type, playCollectorData)
        // replace discards any fragment already in the container, and commitAllowingStateLoss lets
        // this run after state was saved, though the change may then be lost on restore.
        fragmentManager.beginTransaction()
            .replace(detailContentId, fragment)
            .commitAllowingStateLoss()
    }

    private fun removeInnerFragment() {
        val fragmentManager = fragmentManager ?: return
        val fragment = fragmentManager.findFragmentById(detailContentId) ?: return
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    private fun trackInterstate(isVisible: Boolean) {
        // The flag is set before posting, so any listener that reads isBeingVisible sees the new
        // value.
        isBeingVisible = isVisible
        mainRxBus.screenOrientationRefreshEvent.post()
    }

}
