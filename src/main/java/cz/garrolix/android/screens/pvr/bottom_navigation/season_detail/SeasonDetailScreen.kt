/*
 * Shows the episodes of one season. It builds a view model for the given id and title through that
 * model's assisted factory, puts the model's title in a toolbar with a back action, and renders
 * the model's items in a recordings list. State flows one way, from the view model into the
 * layout, and back is the only user action passed out.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.pvr.bottom_navigation.season_detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.pvr.bottom_navigation.components.RecordingsList
import resources.figma.Colors

@Composable
fun SeasonDetailScreen(
    id: String,
    title: String,
    onBack: () -> Unit,
) {

    // The creation callback passes id and title to the assisted factory. The model is cached per
    // view model store owner, so later recompositions get the same instance and do not create a
    // new one.
    val viewModel: SeasonDetailViewModel =
        hiltViewModel(creationCallback = { factory: SeasonDetailViewModel.Factory ->
            factory.create(id, title)
        })

    Scaffold(
        topBar = {
            Toolbar(
                title = viewModel.screenTitle,
                backgroundColor = Colors.navBars_bg_Dark.copy(alpha = 1f),
                onBack = onBack
            )
        },
        containerColor = Colors.background_bg_Dark
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With bulk edit off, null selection, action and series callbacks, and an empty movie
            // click, the list is display-only and tapping an episode does nothing.
            RecordingsList(
                items = viewModel.items,
                isBulkEditActive = false,
                onClickMovie = {},
                onClickSelection = null,
                onClickMovieActions = null,
                onClickSeries = null
            )
        }
    }
}
