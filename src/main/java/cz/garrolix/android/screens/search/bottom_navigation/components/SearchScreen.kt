/*
 * Shows a full-screen modal bottom sheet for searching, with a query field, and either a result
 * list or a status message below it. SearchSheet owns the sheet state and a focus requester and
 * passes them into SearchScreen, which draws the toolbar and the view model's current state.
 * SearchScreen reports whether its list is scrolled to the very top, and SearchSheet uses that to
 * turn the sheet's drag gestures on or off. While the sheet is visible, the view model is
 * refreshed periodically, and the query field is focused shortly after opening.
 */
package cz.garrolix.android.screens.search.bottom_navigation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cz.garrolix.android.components.compose.composable.SearchTextField
import cz.garrolix.android.components.compose.util.ForegroundPeriodicTask
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.screens.add_device.components.ToolbarNavigationIcon
import cz.garrolix.android.screens.detail.base.components.ScrollPositionUpdater
import cz.garrolix.android.screens.search.bottom_navigation.SearchResultWrapper
import cz.garrolix.android.screens.search.bottom_navigation.SearchViewModel
import kotlinx.coroutines.delay
import resources.figma.Colors

/**
 * The `visible` flag drives both whether the content is composed and the sheet state's show or
 * hide animation, while `onDismiss` is called by the sheet itself and by the toolbar's back icon.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SearchSheet(visible: Boolean, openDetail: (DetailEvent) -> Unit, onDismiss: () -> Unit) {
    val viewModel = hiltViewModel<SearchViewModel>()
    // Skipping the partially expanded state means the sheet has only hidden and fully expanded
    // positions, which fits its fill-max-size modifier.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Lives outside AnimatedVisibility and is rewritten by SearchScreen on every scroll change, so
    // dragging the sheet only works while the list sits at index 0 with offset 0.
    var sheetGesturesEnabled by remember { mutableStateOf(true) }

    AnimatedVisibility(visible) {
        // Remembered inside AnimatedVisibility, so a new requester is created each time the
        // content enters composition, and it is shared by the focus effect and the text field.
        val focusRequester = remember { FocusRequester() }

        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetGesturesEnabled = sheetGesturesEnabled,
            shape = RoundedCornerShape(0.dp),
            containerColor = Colors.background_bg_Dark,
            contentColor = Color.White, // Explicit white to avoid inherit from contentColorFor(containerColor)
            scrimColor = Colors.modals_screenCover_Dark,
            dragHandle = {},
            contentWindowInsets = { WindowInsets.safeDrawing },
        ) {
            SearchScreen(
                model = viewModel,
                onAtTopChange = { top -> sheetGesturesEnabled = top },
                requester = focusRequester,
                openDetail = openDetail,
                onDismiss = onDismiss
            )
        }

        // Request focus to show keyboard shortly after the search screen is opened
        LaunchedEffect(true) {
            delay(250L)
            focusRequester.requestFocus()
        }

        // Periodically refresh data while the sheet is shown
        ForegroundPeriodicTask(120_000L) {
            viewModel.refresh()
        }
    }

    // Check if it's necessary to show/hide the modal sheet
    LaunchedEffect(visible) {
        // The effect restarts whenever `visible` changes, which cancels an unfinished show or hide
        // call from the previous value before starting the new one.
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

/**
 * Reads everything from the view model on each recomposition, with no local copy of the query or
 * results.
 */
@Composable
private fun SearchScreen(model: SearchViewModel, onAtTopChange: (Boolean) -> Unit, requester: FocusRequester, openDetail: (DetailEvent) -> Unit, onDismiss: () -> Unit) {
    val focusManager = LocalFocusManager.current
    // This one list state is passed both to the scroll tracker and to SearchList, so the at-top
    // check reflects the list actually on screen.
    val listState = rememberLazyListState()

    // Track scroll position to only allow "scroll to dismiss" gesture when list is not scrolled (otherwise
    // it would interfere with scrolling)
    ScrollPositionUpdater(listState, { index, offset -> onAtTopChange(index == 0 && offset == 0) })

    Column(
        modifier = Modifier
            .navigationBarsPadding() // account for left/right navigation bars when in edge-to-edge landscape mode
            .pointerInput(true) {
                detectTapGestures(onTap = { focusManager.clearFocus() }) // allow clearing focus by tapping around the search keyboard to see whole list
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field always shows the view model's last query, so typing only has an effect once
        // searchQuery updates lastQuery.
        SearchToolbar(
            query = model.lastQuery,
            placeholder = model.getPlaceholderText(),
            requester = requester,
            onQueryChange = { model.searchQuery(it) },
            onBack = onDismiss,
        )

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            val state = model.getState()

            // Only Result and Message states draw anything, and any other state leaves the box
            // empty under the toolbar.
            when (state) {
                is SearchResultWrapper.Result -> {
                    // The refresh tracker's seconds value is converted to Float before it reaches
                    // SearchList.
                    SearchList(listState, state.data, model.availabilityViewDataUtil, model.refreshTracker.lastRefreshSeconds.toFloat(), openDetail)
                }
                is SearchResultWrapper.Message -> SearchStateMessage(state)
                else -> { }
            }
        }
    }
}

/**
 * The focus requester comes from SearchSheet, which calls requestFocus on it after a 250 ms delay.
 */
@Composable
private fun SearchToolbar(query: String, placeholder: String, requester: FocusRequester, onQueryChange: (String) -> Unit, onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .background(Colors.navBars_bg_Dark)
            .padding(top = 2.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tapping the navigation icon calls the same onDismiss as dismissing the sheet.
        ToolbarNavigationIcon(onBack, backgroundColor = Colors.buttons_secondary_Dark)

        SearchTextField(
            modifier = Modifier.focusRequester(requester),
            value = query,
            onValueChange = onQueryChange,
            placeholder = placeholder
        )
    }
}
