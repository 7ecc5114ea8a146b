/*
 * Pill-shaped tab row whose selection is controlled by the caller, which gets the tapped index
 * through onClick and passes selectedTabIndex back. Each tab label reports its measured height
 * into shared state, and every tab is then sized to the tallest one so labels of different lengths
 * line up. The indicator is a rounded box drawn behind the tabs.
 */
package cz.garrolix.android.screens.channels.bottom_navigation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import resources.figma.Colors

@Composable
fun ChannelTypePicker(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    selectedTabIndex: Int,
    onClick: (Int) -> Unit,
) {
    //Height of the tallest tab, applied to all tabs so they have the same height
    var tabHeight: Int by remember { mutableIntStateOf(0) }

    // The same inset is used around the indicator and each tab, so the highlight lines up with the
    // tab shape.
    val padding: Dp = 2.dp
    // Corners of 100 percent give fully rounded ends.
    val shape = RoundedCornerShape(100)

    // Clipping the row to the same shape rounds the translucent container.
    SecondaryTabRow(
        modifier = modifier
            .padding(8.dp)
            .clip(shape),
        selectedTabIndex = selectedTabIndex,
        containerColor = Colors.gray_700_Dark.copy(alpha = .32f),
        indicator = {
            Box(
                modifier = Modifier
                    .tabIndicatorOffset(selectedTabIndex)
                    .padding(padding)
                    .fillMaxHeight()
                    .background(
                        color = Colors.states_active_Dark,
                        shape = shape
                    )
            )
        },
        divider = {}
    ) {
        tabs.forEachIndexed { index, tab ->
            val tabHeightDp: Dp = if (tabHeight > 0) {
                with(LocalDensity.current) { tabHeight.toDp() }
            } else {
                Dp.Unspecified
            }

            // zIndex 1 keeps tab content above the indicator box.
            val modifier = Modifier
                .padding(padding)
                .height(tabHeightDp)
                .clip(shape)
                .zIndex(1f)

            // coerceAtLeast keeps the largest height seen. Each increase changes state and
            // triggers recomposition, which applies the new height to all tabs.
            Tab(
                selected = selectedTabIndex == index,
                onClick = remember(onClick, index) { { onClick(index) } },
                text = {
                    Text(
                        modifier = Modifier
                            .onGloballyPositioned(
                                remember {
                                    { layoutCoordinates: LayoutCoordinates ->
                                        tabHeight =
                                            tabHeight.coerceAtLeast(layoutCoordinates.size.height)
                                    }
                                }
                            )
                            .padding(3.dp),
                        text = tab,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp,
                    )
                },
                modifier = modifier,
                selectedContentColor = Colors.shades_black_Dark,
                unselectedContentColor = Colors.shades_white_Dark
            )

        }
    }
}
