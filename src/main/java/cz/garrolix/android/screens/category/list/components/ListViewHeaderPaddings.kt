/*
 * Holds the spacing below the tab row, shared by header backdrop and divider.
 */
package cz.garrolix.android.screens.category.list.components

import androidx.compose.ui.unit.dp

data object ListViewHeaderPaddings {
    val tabsBottomPadding = 12.dp
}
