package cz.garrolix.android.components.compose.composable

import androidx.compose.ui.unit.Dp

/**
 * One tab of [TabSwitcher]: the id the caller selects it by and the text it shows.
 */
data class TabSwitcherTab<T : Any>(
    val id: T,
    val text: String,
)

/**
 * Where the first tab starts: aligned with the content line, at the tab row's default edge
 * padding, or at a custom margin.
 */
sealed class TabSwitcherTabsHorizontalMargin {
    data object AlignWithLine : TabSwitcherTabsHorizontalMargin()
    data object Default : TabSwitcherTabsHorizontalMargin()
    data class Custom(val margin: Dp) : TabSwitcherTabsHorizontalMargin()
}
