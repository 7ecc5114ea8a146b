/*
 * Fixed Compose sizes in dp: a 220 by 124 box (about 16:9), with separate vertical and horizontal
 * margins.
 */
package cz.garrolix.android.screens.video.bottom_navigation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object MiniPlayerConstants {
    val width: Dp = 220.dp
    val height: Dp = 124.dp
    val verticalMargin: Dp = 88.dp
    val horizontalMargin: Dp = 8.dp
}
