/*
 * Shows a full-height modal bottom sheet for picking one recording category and any number of
 * profiles, handing the choice to onDone only when the toolbar text item is pressed. FilterSheet
 * keeps the sheet state and a local copy of the selection, seeded from the caller's values. Clicks
 * arrive through two shared flows rather than callbacks, and are folded into that local copy.
 * FilterContent lays out the toolbar and two sections, each drawn by FilterCategory. The sheet's
 * show and hide animation follows isVisible through a separate effect.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.pvr.bottom_navigation.filter

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cz.garrolix.android.components.compose.composable.SectionContainer
import cz.garrolix.android.components.compose.composable.SectionItem
import cz.garrolix.android.components.compose.composable.SectionTitle
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.add_device.components.ToolbarItem

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import resources.figma.Colors

@Composable
fun FilterSheet(
    selectedCategory: String,
    isVisible: Boolean,
    title: String,
    categories: List<SectionItem>,
    profiles: List<SectionItem>,
    selectedProfiles: List<String>,
    onDoneLabel: String,
    recordingsLabel: String,
    profilesLabel: String,
    categoryClickEvent: SharedFlow<String>,
    profileClickEvent: SharedFlow<String>,
    onDone: (category: String, profiles: List<String>) -> Unit,
    onDismiss: () -> Unit
) {
    // With partial expansion skipped, show() opens the sheet straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    AnimatedVisibility(isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
            containerColor = Colors.background_bg_Dark,
            contentColor = Color.White,
            scrimColor = Colors.modals_screenCover_Dark,
            dragHandle = {},
            contentWindowInsets = { WindowInsets.safeDrawing }
        ) {
            // remember has no keys, so the local copy is seeded only when the sheet content enters
            // composition, and changes to selectedCategory or selectedProfiles while it stays open
            // are not picked up. Content inside AnimatedVisibility leaves composition when hidden,
            // so reopening seeds it again.
            var selectedCategoryLocal by remember { mutableStateOf(selectedCategory) }
            var selectedProfilesLocal by remember { mutableStateOf(selectedProfiles) }
            // The lambda reads the delegated state when invoked rather than when created, so it
            // sends the latest selection even though it is rebuilt only when onDone changes.
            val onDoneClick = remember(onDone) { { onDone(selectedCategoryLocal, selectedProfilesLocal) } }
            FilterContent(
                title,
                listOf(ToolbarItem.ToolbarText(onDoneClick, onDoneLabel, true)),
                categories,
                profiles,
                selectedCategoryLocal,
                selectedProfilesLocal,
                recordingsLabel,
                profilesLabel,
            )
            // Applies category and profile clicks to the local selection
            LaunchedEffect(true) {
                // Both collectors run in the effect's scope, so they start once per sheet
                // composition and are cancelled when the sheet content leaves composition.
                categoryClickEvent.onEach {
                    selectedCategoryLocal = it
                }.launchIn(this)
                profileClickEvent.onEach {
                    // Profile clicks toggle membership: with ["a"] selected, clicking "b" gives
                    // ["a", "b"], and clicking "a" then gives ["b"]. Since an id is only added
                    // when absent, clicks never create duplicates.
                    selectedProfilesLocal = if (selectedProfilesLocal.contains(it)) {
                        selectedProfilesLocal - it
                    } else {
                        selectedProfilesLocal + it
                    }
                }.launchIn(this)
            }
        }
    }
    // Sits outside AnimatedVisibility so it runs whether or not the sheet is shown. A change of
    // isVisible restarts it, cancelling a show or hide still in progress.
    LaunchedEffect(isVisible) {
        if (isVisible) sheetState.show() else sheetState.hide()
    }
}

@Composable
internal fun FilterContent(
    title: String,
    toolbarButtons: List<ToolbarItem>,
    categories: List<SectionItem>,
    profiles: List<SectionItem>,
    selectedCategory: String,
    selectedProfiles: List<String>,
    recordingsLabel: String,
    profilesLabel: String
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Toolbar(
                title = title,
                backgroundColor = Colors.modals_bg_Dark.copy(alpha = 1f),
                buttons = toolbarButtons
            )
        },
        containerColor = Colors.modals_bg_Dark
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The category is single-choice but is wrapped in a one-element list so both sections
            // can use the same list-based selected parameter.
            FilterCategory(recordingsLabel, categories, listOf(selectedCategory))
            FilterCategory(profilesLabel, profiles, selectedProfiles)
        }
    }
}

@Composable
private fun FilterCategory(
    title: String,
    items: List<SectionItem>,
    selected: List<String>
) {
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Indents the title 32 dp on both sides with no vertical padding, leaving vertical spacing
        // to the enclosing column.
        SectionTitle(Modifier.padding(32.dp, 0.dp), title)
        SectionContainer(items = items, selected = selected)
    }
}
