/*
 * Base class for sheets driven by a BottomSheetBehavior. Showing a sheet registers the subclass
 * with ScrimState and then colors and shows the scrim views; hiding it unregisters the subclass
 * and hides the scrims once no sheet is left. Subclasses must set sheetBehavior and call
 * setScrims, because both start out empty.
 */
package cz.garrolix.android.ui.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible

/**
 *  Base class for Sheets used for easier Sheet management
 */
abstract class SheetManager<T : SheetPayload>(
    private val scrimState: ScrimState
) {

    protected var sheetBehavior: BottomSheetBehavior<View>? = null
    private var scrim: List<View> = emptyList()

    protected fun setScrims(vararg scrim: View) {
        this.scrim = scrim.toList()
    }

    open fun onUpdate() {}

    abstract fun onHidden()

    @Suppress("UNCHECKED_CAST")
    open fun showSheet(data: T, isScreenCover: Boolean) {
        scrimState.onOpenSheet(javaClass as Class<SheetManager<*>>, isScreenCover)
        scrim.forEachIndexed { index, view ->
            val scrimBackgroundColor = if (index == 0 && scrimState.isAnyScreenCoverActive()) {
                R.color.modals_screenCover_Dark
            } else {
                R.color.modals_sheetCover_Dark
            }
            view.setBackgroundResource(scrimBackgroundColor)
        }
        scrim.forEach {
            it.setVisible()
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun hideSheet() {
        if (scrimState.onHideSheet(javaClass as Class<SheetManager<*>>)) {
            val isAnySheetActive = scrimState.isAnySheetActive()
            // If another sheet is still open, only the last scrim is hidden and the rest stay
            // visible for that sheet.
            if (scrim.size > 1 && isAnySheetActive) {
                // TODO it will not switch corresponding background color from ScreenCover_Dark to SheetCover
                scrim.last().setGone()
            } else if (!isAnySheetActive) {
                scrim.forEach {
                    it.setGone()
                }
            }
        }
        // The behavior is hidden even when this manager was not registered as open.
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun isOpened(): Boolean = sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED

    open fun clear() {
        // Empties the whole ScrimState, not only this manager's entry.
        scrimState.clear()
        scrim = emptyList()
        sheetBehavior = null
    }
}
