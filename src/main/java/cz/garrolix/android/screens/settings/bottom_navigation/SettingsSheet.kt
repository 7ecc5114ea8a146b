/*
 * Shows the settings screen in a full-screen modal bottom sheet while a settings event is present.
 * Visibility comes only from whether the event is non-null. AnimatedVisibility adds or removes the
 * sheet from composition, and a LaunchedEffect keyed on that same flag moves the sheet state to
 * shown or hidden.
 */
package cz.garrolix.android.screens.settings.bottom_navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import cz.garrolix.android.mobile.core.event.SettingsEvent
import cz.garrolix.android.screens.settings.base.SettingsScreen
import resources.figma.Colors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsSheet(
    event: SettingsEvent?,
    onDismiss: () -> Unit
) {
    // Skipping the partially expanded state makes show() open the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // A null event hides the sheet, and any non-null event shows it.
    val isVisible = event != null

    AnimatedVisibility(
        isVisible,
    ) {
        // The empty drag handle and zero corner radius make the sheet look like a plain full
        // screen.
        ModalBottomSheet(
            dragHandle = {},
            contentWindowInsets = { WindowInsets.safeDrawing },
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            modifier = Modifier.Companion.fillMaxSize(),
            shape = RoundedCornerShape(0.dp),
            containerColor = Colors.background_bg_Dark,
            contentColor = Color.White,
            scrimColor = Colors.modals_screenCover_Dark,
        ) {
            val uriHandler = LocalUriHandler.current
            // Any exception thrown by openUri is caught by runCatching and discarded, so a failed
            // link does not crash the sheet.
            SettingsScreen(
                event = event,
                openWebLink = { url -> runCatching { uriHandler.openUri(url) } },
                onDismiss = onDismiss
            )
        }
    }

    // Drives the sheet state whenever visibility changes
    LaunchedEffect(isVisible) {
        // A change of isVisible cancels the running show or hide animation and starts the opposite
        // one.
        if (isVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
