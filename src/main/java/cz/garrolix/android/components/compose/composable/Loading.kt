/*
 * Shows a 40 dp circular progress spinner in a gray theme color, with a wrapper that animates it
 * in and out.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import resources.figma.Colors

@Composable
fun Loading(visible: Boolean) {
    // When visible turns false, the spinner animates out before it leaves composition, rather than
    // vanishing at once.
    AnimatedVisibility(visible) {
        LoadingIcon()
    }
}

@Composable
fun LoadingIcon() {
    CircularProgressIndicator(
        modifier = Modifier.size(40.dp),
        color = Colors.gray_100_Dark,
    )
}
