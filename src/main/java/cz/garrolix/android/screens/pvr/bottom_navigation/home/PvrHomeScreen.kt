/*
 * Builds the recordings home screen from PvrViewModel state. A Scaffold holds a collapsing
 * toolbar, a bulk-edit bottom bar and a pull-to-refresh body that shows either the recordings list
 * or an empty state. The filter sheet, actions sheet and dialog sit in the same Box and are drawn
 * above it. Almost every user action goes straight to a view model method reference, but movie and
 * series clicks go to the caller's callbacks. The view model's bulk-edit flag both shows the
 * bottom bar and hides the host's bottom navigation.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.pvr.bottom_navigation.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.hilt.navigation.compose.hiltViewModel
import com.garrolix.android.components.BasicTextDialog
import cz.garrolix.android.activity.v2.navigation.MainToolbar
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.screens.add_device.components.ToolbarItem
import cz.garrolix.android.screens.pvr.bottom_navigation.PvrViewModel
import cz.garrolix.android.screens.pvr.bottom_navigation.components.ActionsSheet
import cz.garrolix.android.screens.pvr.bottom_navigation.components.BulkEditBottomBar
import cz.garrolix.android.screens.pvr.bottom_navigation.components.EmptyState
import cz.garrolix.android.screens.pvr.bottom_navigation.components.PvrHeader
import cz.garrolix.android.screens.pvr.bottom_navigation.components.RecordingsList
import cz.garrolix.android.screens.pvr.bottom_navigation.filter.FilterSheet
import cz.garrolix.android.util.extensions.AnimatedFadeVisibility
import cz.garrolix.android.util.extensions.SlideInOutVisibility
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import resources.figma.Colors

/**
 * The model parameter comes first and has a default, while the later parameters have none, so
 * callers that rely on the Hilt-provided view model must pass the remaining arguments by name.
 */
@Composable
fun PvrHomeScreen(
    model: PvrViewModel = hiltViewModel(),
    commonToolbarItems: List<ToolbarItem>,
    toggleBottomNavVisibility: (Boolean) -> Unit,
    onClickMovie: (DetailEvent) -> Unit,
    onClickSeries: (String, String) -> Unit
) {
    // The Box layers its children in order, so the sheets and the dialog declared after the
    // Scaffold are drawn above it.
    Box() {
        // With enterAlways behaviour the toolbar collapses as the list scrolls down and comes back
        // on any upward scroll. It only receives those scrolls because its connection is attached
        // to the Scaffold through nestedScroll below.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
        // The Scaffold is registered as a haze source with this state, and the same state is
        // handed to BasicTextDialog so the dialog can blur the screen content behind it.
        val hazeState = rememberHazeState()
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .hazeSource(state = hazeState),
            topBar = {
                Column(
                    modifier = Modifier
                        .background(
                            color = Colors.navBars_bg_Dark.copy(1f)
                        )
                ) {
                    // The wrapping Column paints the nav-bar colour with alpha forced to 1, so
                    // list content scrolling under the toolbar does not show through it.
                    MainToolbar(
                        title = model.toolbarTitle,
                        scrollBehavior = scrollBehavior,
                        toolbarItems = commonToolbarItems
                    )
                }
            },
            bottomBar = {
                SlideInOutVisibility(isVisible = model.isBulkEditActive) {
                    // The bar is composed inside SlideInOutVisibility, so it slides in only while
                    // bulk edit is active.
                    BulkEditBottomBar(
                        selectedItemsText = model.selectedItemsText,
                        onClickProlongSelected = model::onClickProlongSelected,
                        onClickRemoveSelected = model::onClickRemoveSelected
                    )
                }
            },
            containerColor = Colors.background_bg_Dark
        ) { contentPadding ->
            PvrHomeScreenContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                viewModel = model,
                onClickMovie = onClickMovie,
                onClickSeries = onClickSeries
            )
        }

        // The filter sheet is only shown once a category is selected
        model.filterSelectedCategory?.let { selectedCategory ->
            FilterSheet(
                selectedCategory = selectedCategory,
                isVisible = model.isFilterVisible,
                title = model.filterTitle,
                categories = model.filterCategories,
                profiles = model.filterProfiles,
                selectedProfiles = model.filterSelectedProfiles,
                onDoneLabel = model.toolbarDoneButton,
                recordingsLabel = model.recordingsLabel,
                profilesLabel = model.profilesLabel,
                categoryClickEvent = model.categoryClickEvent,
                profileClickEvent = model.profileClickEvent,
                onDone = model::onClickFilterDone,
                onDismiss = model::onFilterDismissed
            )
        }

        // ActionsSheet is always composed, and its visibility is driven only by the view model
        // flag, unlike FilterSheet, which also needs a selected category.
        ActionsSheet(
            visible = model.isActionsSheetVisible,
            title = model.actionsSheetTitle,
            items = model.actionsSheetItems,
            onDismiss = model::onActionsDismissed
        )

        // The visibility flag drives the fade. The inner let is still needed because the nullable
        // property is read again and cannot be smart-cast.
        AnimatedFadeVisibility(visible = model.dialog != null) {
            model.dialog?.let {
                BasicTextDialog(it, hazeState)
            }
        }
    }

    // Keyed on the flag, so it runs on first composition and again on every change. For example,
    // entering bulk edit calls toggleBottomNavVisibility(false).
    LaunchedEffect(model.isBulkEditActive) {
        toggleBottomNavVisibility(!model.isBulkEditActive)
    }
}

/**
 * Lays out the header above the refreshable area, so the header stays fixed while only the list
 * area responds to pull-to-refresh.
 */
@Composable
private fun PvrHomeScreenContent(
    modifier: Modifier = Modifier,
    viewModel: PvrViewModel,
    onClickMovie: (DetailEvent) -> Unit,
    onClickSeries: (String, String) -> Unit
) {
    Column(modifier = modifier) {
        PvrHeader(
            viewModel = viewModel,
            onClickFilter = viewModel::onClickFilterOpen,
            onClickMoreActions = viewModel::onClickPvrMoreActions
        )

        // The view model's loading state doubles as the refresh indicator, so any load, not just a
        // pull, shows the spinner.
        val isRefreshing = viewModel.loadingState

        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize()
        ) {
            // The list is shown whenever filtered items exist. Otherwise the empty state appears
            // only after init is true, and before that the box shows nothing but the refresh
            // indicator.
            if (viewModel.filteredPvrItems.isNotEmpty()) {
                RecordingsList(
                    items = viewModel.filteredPvrItems,
                    isBulkEditActive = viewModel.isBulkEditActive,
                    onClickMovie = onClickMovie,
                    onClickSelection = viewModel::onClickSelection,
                    onClickMovieActions = viewModel::onClickMovieActions,
                    onClickSeries = onClickSeries
                )
            } else if (viewModel.init) {
                EmptyState(
                    emptyStateText = viewModel.emptySpaceText
                )
            }
        }
    }
}
