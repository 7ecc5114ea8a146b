/*
 * Shows a modal sheet of actions driven by the visible flag. AnimatedVisibility adds the sheet to
 * composition or removes it, while a LaunchedEffect keyed on the flag moves the sheet state to
 * shown or hidden. The title's cancel, a drag-away and a tap outside all go to onDismiss. The
 * composable never changes visible itself; the caller owns that flag.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cz.garrolix.android.components.compose.composable.ActionItem
import cz.garrolix.android.components.compose.composable.BottomSheetHandle
import cz.garrolix.android.components.compose.composable.BottomSheetList
import cz.garrolix.android.components.compose.composable.BottomSheetTitle
import resources.figma.Colors

/**
 * A modal sheet with a title and a list of actions. Dragging it away or tapping outside calls
 * onDismiss; an action runs its own onClick and the caller decides whether the sheet closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionsSheet(
    visible: Boolean,
    title: String,
    items: List<ActionItem>,
    onDismiss: () -> Unit,
    accentColor: Color = Colors.icons_secondary_Dark,
) {
    // The sheet opens straight to full height, with no half-open stop. The state is remembered
    // outside AnimatedVisibility, so the effect below can drive it whatever the sheet's
    // visibility.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    AnimatedVisibility(visible) {
        // The container colour is forced to full opacity, and the screen behind is covered with
        // the screen-cover colour.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
            containerColor = Colors.modals_bg_Dark.copy(alpha = 1f),
            contentColor = Color.White,
            scrimColor = Colors.modals_screenCover_Dark,
            dragHandle = { BottomSheetHandle() },
        ) {
            Column {
                BottomSheetTitle(title = title, onCancel = onDismiss)
                // accentColor tints every action's icon.
                BottomSheetList(items = items, iconTint = accentColor)
            }
        }
    }
    // Runs again each time the flag flips, including on first composition, when visible true calls
    // show().
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }
}
