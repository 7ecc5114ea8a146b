/*
 * Shows the metadata of a content item in a list item, with labels supplied by the view model's
 * string provider.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.garrolix.android.entities.content.Content

@Composable
private fun LazyItemScope.DetailMetadataItem(data: Content, viewModel: DetailViewModel) {
    // Only the stringProvider of the view model is handed on; the item has side padding of 16dp
    // but no vertical gap.
    DetailMetadata(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        content = data,
        provider = viewModel.stringProvider,
    )
}
