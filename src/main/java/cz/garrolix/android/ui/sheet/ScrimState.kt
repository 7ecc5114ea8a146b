package cz.garrolix.android.ui.sheet

import javax.inject.Inject

/**
 * Used for determining if any sheet is active and which scrim color to use.
 */
class ScrimState @Inject constructor() {

    /**
     * Keeps IDs of all opened [SheetManager]s saved to determine if any Sheet Cover is opened.
     * Stores using [LinkedHashSet] which preserves the insertion order, in this case used by showing order of Sheets.
     */
    private val openedSheets = mutableSetOf<ActiveSheet>()

    /**
     * The id is the class name, so entries are per manager class. Re-opening with the same kind
     * adds nothing, but opening as the other kind adds a second entry with the same id.
     */
    fun onOpenSheet(javaClass: Class<SheetManager<*>>, isScreenCover: Boolean) {
        val id = javaClass.toString()
        openedSheets.add(
            if (isScreenCover) {
                ActiveSheet.ScreenCover(id)
            } else {
                ActiveSheet.SheetCover(id)
            }
        )
    }

    /**
     * Removes only the first entry with this id. Returns true only if one was removed.
     */
    fun onHideSheet(javaClass: Class<SheetManager<*>>): Boolean {
        val id = javaClass.toString()
        val sheetToRemove = openedSheets.find { it.id == id }
        if (sheetToRemove != null) {
            return openedSheets.remove(sheetToRemove)
        }
        return false
    }

    /**
     * Any Sheet Cover which is considered as full screen Sheet will trigger [R.color.modals_screenCover_Dark].
     */
    fun isAnyScreenCoverActive(): Boolean = openedSheets.any { it is ActiveSheet.ScreenCover }

    /**
     * Check if any Sheet is active for elements that needs to be adjusted if a Sheet is active.
     */
    fun isAnySheetActive(): Boolean = openedSheets.isNotEmpty()

    /**
     * Drops every entry, including those of other managers sharing this state.
     */
    fun clear() = openedSheets.clear()

    /**
     * Model for opened [SheetManager]. Can be used to determine which color of an scrim use if multiple Sheet Covers are opened.
     */
    sealed class ActiveSheet(open val id: String) {

        /** Full screen Sheet cover */
        data class ScreenCover(override val id: String) : ActiveSheet(id)

        /** Partial Sheet cover which keeps some screen content visible on background */
        data class SheetCover(override val id: String) : ActiveSheet(id)
    }
}
