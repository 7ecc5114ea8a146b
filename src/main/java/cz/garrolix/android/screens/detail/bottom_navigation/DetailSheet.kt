/*
 * Shows a full-height modal bottom sheet that hosts the detail navigation whenever an event is
 * non-null. The event's id, type and playCollectorData seed DetailNavigation. A remembered flag,
 * updated through fullScrolledTop, turns the sheet's drag gestures on and off. A LaunchedEffect
 * keyed on visibility animates the sheet state open or closed. Back presses pop the inner
 * navigation stack first and dismiss the sheet only at its root.
 */
package cz.garrolix.android.screens.detail.bottom_navigation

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.compose.rememberNavController

import cz.garrolix.android.R
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.screens.detail.base.screens.DetailNavigation

import resources.figma.Colors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailSheet(event: DetailEvent?, onDismiss: () -> Unit) {
    // Skipping the partial state makes the sheet open straight to full expansion, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Detail screens switch dragging off and on through fullScrolledTop.
    var sheetGesturesEnabled by remember {
        mutableStateOf(true)
    }

    // A null event means hidden, and both AnimatedVisibility and the LaunchedEffect below are
    // driven by this flag.
    val isVisible = event != null

    AnimatedVisibility(visible = isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier
                .fillMaxSize(),
            sheetState = sheetState,
            sheetGesturesEnabled = sheetGesturesEnabled,
            shape = dimensionResource(id = R.dimen.detail_corner_radius).let {
                RoundedCornerShape(
                    topStart = it,
                    topEnd = it
                )
            },
            containerColor = Colors.modals_bg_Dark.copy(alpha = 1f),
            contentColor = Color.White,
            scrimColor = Colors.modals_screenCover_Dark,
            dragHandle = {},
            contentWindowInsets = { WindowInsets.safeDrawing }
        ) {
            // Content can still compose during the exit animation after event turns null, so
            // navigation is built only for a non-null event.
            if (event != null) {
                // This controller is remembered only while the branch stays composed, so a later
                // event starts with a fresh back stack.
                val navController = rememberNavController()

                DetailNavigation(
                    controller = navController,
                    initId = event.id,
                    initType = event.type,
                    initPlayCollectorData = event.playCollectorData,
                    fullScrolledTop = { sheetGesturesEnabled = it },
                    episodeMoreInfoClick = { _, _, _ -> },
                    {},
                    {},
                    { _, _ -> },
                    onBack = {
                        if (navController.previousBackStackEntry != null) {
                            // Inner detail screens are popped first, so back steps through the
                            // sheet's own history.
                            navController.popBackStack()
                        } else {
                            onDismiss()
                        }
                    }
                )
            }
        }
    }

    LaunchedEffect(isVisible) {
        // show() and hide() are suspend calls, so they run in this effect's coroutine, which
        // restarts only when visibility flips.
        if (isVisible) sheetState.show() else sheetState.hide()
    }
}
