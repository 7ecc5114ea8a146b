/*
 * Draws a thin vertical separator: a 1dp-wide bar of the given height, coloured gray or with the
 * separator colour depending on the dark flag.
 */
package cz.garrolix.android.screens.detail.base.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import resources.figma.Colors

@Composable
fun MetadataDivider(
    modifier: Modifier = Modifier,
    height: Dp,
    dark: Boolean = false
) {
    // The caller's modifier is applied first, so any padding or alignment it adds sits around this
    // fixed 1dp size.
    val localModifier = modifier
        .size(width = 1.dp, height = height)
        .background(
            color = if (dark) Colors.gray_900_Dark else Colors.separators_main_Dark
        )
    Box(modifier = localModifier)
}

@Composable
fun DetailDivider(dark: Boolean = false) {
    // The detail variant fixes the height at 10dp and only passes the colour choice through.
    MetadataDivider(height = 10.dp, dark = dark)
}
