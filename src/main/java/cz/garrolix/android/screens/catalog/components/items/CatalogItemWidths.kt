/*
 * Holds four widths, two for posters and two for backdrops.
 */
package cz.garrolix.android.screens.catalog.components.items

import androidx.compose.ui.unit.Dp

data class CatalogItemWidths(
    val poster0: Dp,
    val poster1: Dp,

    val backdrop0: Dp,
    val backdrop1: Dp,
)
