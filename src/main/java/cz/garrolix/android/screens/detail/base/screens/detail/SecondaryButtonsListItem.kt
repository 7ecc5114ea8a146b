/*
 * Draws one secondary button in the detail screen's lazy list from the item at the given index. An
 * animated icon takes precedence over a static one, and either variant animates its placement
 * within the list.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cz.garrolix.android.components.compose.composable.AnimatedSecondaryButton
import cz.garrolix.android.components.compose.composable.SecondaryButton
import cz.garrolix.android.components.view.DetailButton

private class SecondaryButtonsListItem(
    private val items: List<Any>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if the item at this index is not a content secondary button.
        val button = items[index] as DetailButton.ContentSecondaryButton
        val name = "${button.name}"
        val destructive = button.isDestructive
        val iconAnimated = button.iconAnimated
        val iconRaw = button.icon
        val modifier = with(scope) { Modifier.animateItem() }
        when {
            iconAnimated != null -> {
                // Remembered per button, so the click lambda stays the same across recompositions
                // until the item changes.
                val onClick = remember(button) { { button.click() } }
                AnimatedSecondaryButton(
                    modifier = modifier,
                    text = name,
                    rawRes = iconAnimated,
                    onClick = onClick,
                )
            }

            iconRaw != null -> {
                val onClick = remember(button) { { button.click() } }
                SecondaryButton(
                    modifier = modifier,
                    text = name,
                    icon = iconRaw,
                    isDestructive = destructive,
                    onClick = onClick,
                )
            }
        }
    }
}
