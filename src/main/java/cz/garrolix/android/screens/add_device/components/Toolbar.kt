/*
 * Builds the app's top bar in Compose, on Material3's TopAppBar or CenterAlignedTopAppBar, with a
 * one-line title, an optional back button and a row of action items. Toolbar turns each
 * ToolbarItem in the buttons list into its own small composable by its subtype, in list order, and
 * can draw a thin separator under the bar. The same colors object feeds both bar variants, and the
 * optional scroll behavior is passed straight through to the bar.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.add_device.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.garrolix.android.components.ClickableArea

import cz.garrolix.android.R
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.android.components.compose.composable.ActionButton

import resources.figma.Colors

import theme.white_16

/**
 * Top-level values, so the pixel height is worked out once when the file's values are first read,
 * not on each recomposition.
 */
val toolbarHeightDp: Dp = TopAppBarDefaults.TopAppBarExpandedHeight
val toolbarHeightPx: Float = toolbarHeightDp.value.dpToPx

/**
 * The default navigationIcon shows a back button only when onBack is non-null. If a caller passes
 * its own navigationIcon, onBack is not used.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = Colors.gray_950_Dark,
    navigationIconBackgroundColor: Color = Colors.buttons_secondary_Dark,
    buttons: List<ToolbarItem> = emptyList(),
    centered: Boolean = false,
    showSeparator: Boolean = false,
    onBack: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    navigationIcon: @Composable () -> Unit = {
        if (onBack != null) ToolbarNavigationIcon(
            onClick = onBack,
            backgroundColor = navigationIconBackgroundColor
        )
    },
) {
    // Both colors are the same, so the bar keeps one background even when scrollBehavior reports
    // that content has scrolled under it.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = backgroundColor,
        scrolledContainerColor = backgroundColor,
    )

    // Capped at one line with an ellipsis, so a long title is cut off instead of wrapping and
    // making the bar taller.
    val titleComposable: @Composable () -> Unit = {
        Text(
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Items are laid out in list order. Text items fade in and out through AnimatedVisibility,
    // icons and images appear or vanish at once, and dividers have no visibility flag. Any other
    // ToolbarItem type draws nothing.
    val actions: @Composable RowScope.() -> Unit = {
        buttons.forEach { button ->
            when (button) {
                is ToolbarItem.ToolbarText -> AnimatedVisibility(button.isVisible) {
                    ToolbarItemText(button)
                }

                is ToolbarItem.ToolbarIcon -> if (button.isVisible) {
                    ToolbarItemIcon(button)
                }

                is ToolbarItem.ToolbarImage -> if (button.isVisible) {
                    ToolbarItemImage(button)
                }

                is ToolbarItem.ToolbarDivider -> {
                    ToolbarItemDivider()
                }

                else -> {}
            }
        }
    }

    // The Column stacks the separator under the bar. The caller's modifier goes to the bar itself,
    // not to this Column.
    Column {
        if (centered) {
            CenterAlignedTopAppBar(
                title = titleComposable,
                modifier = modifier,
                navigationIcon = navigationIcon,
                actions = actions,
                colors = colors,
                scrollBehavior = scrollBehavior,
            )
        } else {

            TopAppBar(
                title = titleComposable,
                modifier = modifier,
                navigationIcon = navigationIcon,
                actions = actions,
                colors = colors,
                scrollBehavior = scrollBehavior,
            )
        }

        // Drawn after the bar, so the line sits under it and spans the full width.
        if (showSeparator) {
            ToolbarSeparator()
        }
    }
}

@Composable
fun ToolbarSeparator() {
    // A full-width hairline 0.5dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(Colors.separators_main_Dark)
    )
}

@Composable
fun ToolbarNavigationIcon(onClick: () -> Unit, backgroundColor: Color) {
    // Back arrow drawn by the shared ActionButton with the given background color.
    ActionButton(
        onClick = onClick,
        backgroundColor = backgroundColor,
        painter = painterResource(R.drawable.ic_back),
    )
}

@Composable
fun ToolbarItemIcon(button: ToolbarItem.ToolbarIcon) {
    IconButton(
        onClick = button.onClick,
        colors = IconButtonDefaults.iconButtonColors(
            contentColor = Color.White
        ),
    ) {
        // button.icon is passed to painterResource, so it must be a drawable resource id. The tint
        // comes from the White contentColor above.
        Icon(
            painter = painterResource(button.icon),
            contentDescription = button.contentDescription,
        )
    }
}

@Composable
private fun ToolbarItemImage(button: ToolbarItem.ToolbarImage) {
    IconButton(
        onClick = button.onClick,
        colors = IconButtonDefaults.iconButtonColors(
            contentColor = Color.White
        ),
    ) {
        // Loads button.url through Coil and fits it into a 24dp circle. ContentScale.Crop fills
        // the circle instead of leaving gaps for non-square images.
        AsyncImage(
            model = button.url,
            contentDescription = button.contentDescription,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun ToolbarItemDivider() {
    // A vertical bar 0.5dp wide and 20dp tall that separates action items in the row.
    Box(
        modifier = Modifier
            .size(width = 0.5.dp, height = 20.dp)
            .background(white_16)
    )
}

@Composable
private fun ToolbarItemText(button: ToolbarItem.ToolbarText) {
    // Drawn in gray_100_Dark at 14sp, unlike the white icons, and made tappable through
    // ClickableArea instead of an IconButton.
    ClickableArea(onClick = button.onClick) {
        Text(
            text = button.text,
            color = Colors.gray_100_Dark,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
        )
    }
}
