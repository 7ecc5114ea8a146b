package cz.garrolix.android.components.compose.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import cz.garrolix.android.components.view.DetailButton

/**
 * A detail screen's secondary button: animated when it has an animated icon, else static with its
 * icon; a button with neither draws nothing.
 */
@Composable
fun SecondaryButton(button: DetailButton.ContentSecondaryButton, modifier: Modifier = Modifier) {
    val onClick = remember(button) { { button.click() } }
    val iconAnimated = button.iconAnimated
    val icon = button.icon
    when {
        iconAnimated != null -> AnimatedSecondaryButton(modifier, "${button.name}", iconAnimated, onClick)
        icon != null -> SecondaryButton(modifier, "${button.name}", icon, button.isDestructive, onClick)
    }
}
