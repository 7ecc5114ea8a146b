package cz.garrolix.android.screens.catalog.components.items

import androidx.compose.ui.unit.Dp

/**
 * Private constructor, so instances cannot be created directly from outside this class.
 */
data class CatalogItemWidths private constructor(
    val poster0: Dp,
    val poster1: Dp,

    val backdrop0: Dp,
    val backdrop1: Dp,
)
