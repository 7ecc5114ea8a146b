/*
 * Shows the content title as a padded, full-width list item.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.DetailTitleItem(title: String) {
    // A 24dp top gap and 16dp at each side; the two paddings touch different edges, so their order
    // does not change the layout.
    DetailTitle(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 16.dp),
        title = title,
    )
}
