/*
 * Gives a season-picker callback that stays the same across recompositions.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun OpenSeasonPickerAction(viewModel: DetailViewModel): () -> Unit = remember(viewModel) {
    viewModel::openSeasonPicker
}
