/*
 * Builds the home screen from the catalogs that HomeScreenViewModel exposes: an optional toolbar,
 * a tab row when there is more than one catalog, and the screen of the selected catalog. The
 * selected tab index in the home view model picks the catalog. That catalog's id keys a
 * CatalogViewModel held in the passed ViewModelStore. Two effects keyed on the same id drive that
 * view model's init, show and hide calls, both on tab switches and on visibility changes of the
 * hosting screen.
 */
package cz.garrolix.android.screens.homescreen.components

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import com.garrolix.android.extensions.ifThen
import cz.garrolix.android.activity.v2.navigation.MainToolbar
import cz.garrolix.android.components.compose.composable.TabSwitcher
import cz.garrolix.android.components.compose.composable.TabSwitcherItemParameters
import cz.garrolix.android.components.compose.composable.TabSwitcherTab
import cz.garrolix.android.screenmanager.ScreenVisibility
import cz.garrolix.android.screens.add_device.components.ToolbarItem
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.screens.catalog.components.CatalogScreen
import cz.garrolix.android.screens.homescreen.HomeScreenViewModel
import kotlinx.coroutines.flow.SharedFlow
import resources.figma.Colors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreenContent(
    model: HomeScreenViewModel = hiltViewModel(),
    restoring: Boolean,
    viewModelStore: ViewModelStore,
    catalogViewModelFactory: CatalogViewModel.Factory,
    owner: SavedStateRegistryOwner,
    bundle: Bundle?,
    showToolbar: Boolean = false,
    toolbarItems: List<ToolbarItem> = emptyList(),
    navOldScreenState: SharedFlow<ScreenVisibility>? = null,
) {
    val catalogs by model.catalogs.collectAsState()
    val selectedTabIndex by model.selectedTabIndex.collectAsState()
    // The enter-always behaviour lets the toolbar collapse as content scrolls up and reappear on
    // any downward scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The nested scroll connection is attached only when the toolbar is shown, so without a
    // toolbar scrolling is not routed through the scroll behaviour.
    Column(
        Modifier.fillMaxSize().ifThen(showToolbar) { nestedScroll(scrollBehavior.nestedScrollConnection) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showToolbar) {
            MainToolbar(
                scrollBehavior = scrollBehavior,
                toolbarItems = toolbarItems,
            )
        }

        // With exactly one catalog no tabs are drawn, but its screen is still shown below.
        // selectedTabIndex must be a valid index into catalogs here and below.
        if (catalogs.size > 1) {
            val tabs = catalogs.map { TabSwitcherTab(it.id, it.title) }
            TabSwitcher(
                Modifier.background(Colors.Gray_900_Dark).padding(bottom = 4.dp),
                tabs,
                TabSwitcherItemParameters.default(),
                itemPadding = 8.dp,
                itemEdgePadding = 16.dp,
                onTabSelected = { model.selectedTabIndex.value = it },
                selectedTabId = catalogs[selectedTabIndex].id,
            )
        }

        // With an empty list only the optional toolbar is rendered.
        if (catalogs.isNotEmpty()) {
            val catalogId = catalogs[selectedTabIndex].id
            // Using the catalog id as the store key gives each catalog its own instance, and
            // returning to a tab reuses that cached instance instead of creating a new one.
            val catalogViewModel = ViewModelProvider.create(
                viewModelStore,
                CatalogViewModel.provideFactory(catalogViewModelFactory, owner, bundle, catalogId, restoring),
            )[catalogId, CatalogViewModel::class]

            // Each selected tab gets its own keyed composition group for the catalog screen.
            key(selectedTabIndex) {
                CatalogScreen(catalogViewModel)
            }

            // When the id changes, the old catalog's onHide runs on dispose before the new catalog
            // is initialised and shown; leaving composition also triggers onHide.
            DisposableEffect(catalogId) {
                catalogViewModel.init()
                catalogViewModel.onShow()
                onDispose {
                    catalogViewModel.onHide()
                }
            }

            // Forward visibility changes of the hosting screen to the catalog view model.
            LaunchedEffect(catalogId) {
                // A null flow means nothing is collected. The collection restarts with each new
                // catalog id, so events always reach the current catalog's view model.
                navOldScreenState?.collect {
                    when (it) {
                        ScreenVisibility.VISIBLE -> catalogViewModel.onShow()
                        ScreenVisibility.HIDDEN -> catalogViewModel.onHide()
                    }
                }
            }
        }
    }
}
