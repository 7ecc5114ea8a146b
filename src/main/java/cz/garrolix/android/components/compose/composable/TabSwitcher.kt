/*
 * Renders a horizontally scrollable row of pill-shaped tabs from a list of TabSwitcherTab items.
 * TabSwitcher stops early on an empty list, turns the margin choice into a start edge padding, and
 * builds a fixed-height modifier that can mask the row with a gradient. It then hands everything
 * to TabSwitcherContent. TabSwitcherContent keeps the selected index as remembered state, seeded
 * from the id match, and draws one Tab per item whose content is TabSwitcherItem. A click updates
 * that local index first and then reports the index, not the id, through the callback.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrolix.android.extensions.ifThen

import resources.figma.Colors

/**
 * Height applied to the whole row, which also bounds each tab's pill.
 */
val TAB_SWITCHER_TAB_HEIGHT = 32.dp

/**
 * Scrollable row of pill-shaped tabs; the tab whose id equals [selectedTabId] starts selected.
 * Nothing is drawn when [tabs] is empty. A non-null [bottomGradient] is applied as an alpha mask.
 */
@Composable
fun <T : Any> TabSwitcher(
    modifier: Modifier = Modifier,
    tabs: List<TabSwitcherTab<T>>,
    itemParameters: TabSwitcherItemParameters,
    itemPadding: Dp,
    itemEdgePadding: Dp = 0.dp,
    onTabSelected: (Int) -> Unit,
    selectedTabId: T?,
    selectedContentColor: Color = Color.Unspecified,
    bottomGradient: Brush? = null,
    tabsHorizontalMargin: TabSwitcherTabsHorizontalMargin = TabSwitcherTabsHorizontalMargin.AlignWithLine,
) {
    if (tabs.isEmpty()) {
        return
    }

    val startPadding = when (tabsHorizontalMargin) {
        // The negative itemPadding cancels the horizontal padding every tab adds, so the first
        // pill's edge sits at itemEdgePadding from the row start. For example, itemPadding 8.dp
        // and itemEdgePadding 16.dp give 8.dp, while an itemEdgePadding of 0 gives -8.dp.
        TabSwitcherTabsHorizontalMargin.AlignWithLine -> -itemPadding + itemEdgePadding
        TabSwitcherTabsHorizontalMargin.Default -> TabRowDefaults.ScrollableTabRowEdgeStartPadding
        is TabSwitcherTabsHorizontalMargin.Custom -> tabsHorizontalMargin.margin
    }

    // Offscreen compositing is added only when a gradient exists, so that the DstIn rect blends
    // against the row's own pixels in a separate layer rather than against whatever lies behind
    // it.
    val resTabSwitcherModifier = modifier
        .fillMaxWidth()
        .height(TAB_SWITCHER_TAB_HEIGHT)
        .ifThen(bottomGradient != null) { Modifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen) }
        .drawWithContent {
            // Content is drawn before the mask, so DstIn keeps the tabs only where the brush is
            // opaque and scales their alpha by the brush's alpha.
            drawContent()
            bottomGradient?.let { brush ->
                drawRect(
                    brush = brush,
                    blendMode = BlendMode.DstIn,
                )
            }
        }

    TabSwitcherContent(
        modifier = resTabSwitcherModifier,
        items = tabs,
        itemParameters = itemParameters,
        itemPadding = itemPadding,
        edgePadding = startPadding,
        selectedContentColor = selectedContentColor,
        onSelected = onTabSelected,
        selectedId = selectedTabId
    )
}

@Composable
private fun <T : Any> TabSwitcherContent(
    modifier: Modifier = Modifier,
    items: List<TabSwitcherTab<T>>,
    itemParameters: TabSwitcherItemParameters,
    itemPadding: Dp,
    edgePadding: Dp,
    selectedContentColor: Color = Color.Unspecified,
    onSelected: (Int) -> Unit,
    selectedId: T?,
) {
    // Keyed on items and selectedId, so a change to either recomputes the index. An id that is not
    // found makes indexOfFirst return -1, which falls back to 0, so the first tab is shown
    // selected. Between such changes, only clicks alter the value.
    val state = remember(items, selectedId) {
        mutableIntStateOf(items.indexOfFirst { it.id == selectedId }.takeIf { it >= 0 } ?: 0)
    }

    // The empty indicator and divider, the transparent colours and the zero minTabWidth leave each
    // tab only as wide as its own pill.
    SecondaryScrollableTabRow(
        selectedTabIndex = state.intValue,
        modifier = modifier,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        edgePadding = edgePadding,
        indicator = {},
        divider = {},
        minTabWidth = 0.dp,
    ) {
        // The 999.dp radius is far beyond half the row height, so the ends render as full
        // semicircles. The same shape clips the Tab and draws the item's background and border.
        val clipShape = RoundedCornerShape(999.dp)
        items.forEachIndexed { index, tab ->
            val isSelected = state.intValue == index

            val tabModifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = itemPadding)
                .clip(clipShape)
            // onClick sets the state before invoking onSelected, so the highlight moves even if
            // the caller never changes selectedTabId. The parent receives the position in the
            // list.
            Tab(
                modifier = tabModifier,
                selected = isSelected,
                onClick = { state.intValue = index; onSelected.invoke(index) },
                selectedContentColor = selectedContentColor,
                content = { TabSwitcherItem(tab.text, isSelected, itemParameters, clipShape) }
            )
        }
    }
}

@Composable
private fun TabSwitcherItem(
    text: String,
    isSelected: Boolean,
    parameters: TabSwitcherItemParameters,
    clipShape: Shape,
) {
    // The selected pill is filled and bordered in one colour. Unselected pills are transparent
    // with a 30% white outline.
    val tabBackground = if (isSelected) Colors.states_focus_Dark else Color.Transparent
    val tabBorderColor = if (isSelected) Colors.states_focus_Dark else Color.White.copy(alpha = 0.3f)

    Box(
        modifier = Modifier
            .background(tabBackground, clipShape)
            .border(1.dp, tabBorderColor, clipShape),
        contentAlignment = Alignment.Center,
    ) {
        // Font size, colour and weight come from parameters for the current selection state.
        // maxLines = 1 keeps every pill to one line.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            fontSize = parameters.getFontSize(isSelected),
            color = parameters.getTextColor(isSelected),
            fontWeight = parameters.getFontWeight(isSelected),
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
