/*
 * Places the description text in a list item and passes taps on it to the given callback.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.DetailDescriptionItem(description: String, descriptionClick: () -> Unit) {
    // The 16dp on each side leaves the text 32dp narrower than the list, and the 24dp top gap
    // separates it from the item above.
    DetailDescription(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 24.dp),
        text = description,
        onClick = descriptionClick,
    )
}
