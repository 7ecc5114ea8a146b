/*
 * Shows the secondary buttons in a list item, sized from the measured root width.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.garrolix.android.components.view.DetailButton

@Composable
private fun LazyItemScope.SecondaryButtonsItem(
    secondaryButtons: State<List<DetailButton.ContentSecondaryButton>>,
    rootWidthDp: MutableState<Dp>,
) {
    // offset moves where the row is drawn, 32dp down, but not the space it takes in the layout, so
    // it can overlap the item below. The list and the width are read once from their State
    // holders, so a change to either recomposes this item.
    SecondaryButtonsList(
        Modifier.offset(y = 32.dp),
        secondaryButtons.value,
        rootWidthDp.value,
    )
}
