/*
 * Renders the season selector row of the detail list: a button titled with the selected season
 * whose click, remembered per view model, asks the view model to open the season picker.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.SelectSeasonButton
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

internal class DetailScreenContentSeasonItem(
    private val selectedSeason: DetailTab.Episodes.Season,
    private val viewModel: DetailViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Keyed on viewModel, so recompositions reuse the same click object until the view model
        // changes.
        val onSelectSeason = remember(viewModel) { DetailScreenContentSelectSeason(viewModel) }
        SelectSeasonButton(title = selectedSeason.title, onClick = onSelectSeason)
    }
}

/**
 * The season button's click: opens the season picker.
 */
private class DetailScreenContentSelectSeason(private val viewModel: DetailViewModel) : () -> Unit {
    override fun invoke() = viewModel.openSeasonPicker()
}
