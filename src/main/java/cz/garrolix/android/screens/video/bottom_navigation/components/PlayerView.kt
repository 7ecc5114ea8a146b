/*
 * Fills all available space with a plain dark gray box, taking no parameters and holding no state.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun PlayerView() {
    // No children are drawn; the size comes only from the parent's constraints.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.DarkGray)
    )
}
