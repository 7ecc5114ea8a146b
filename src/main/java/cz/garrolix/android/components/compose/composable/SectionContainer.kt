/*
 * Renders a grouped list: SectionContainer draws one rounded card and lays out a row per
 * SectionItem, with hairline dividers between rows. Each row is assembled left to right from an
 * optional start icon, a title with optional description, an optional value text, an optional
 * status badge and a trailing view picked by the item's type. The selected id list and the
 * onDialogConfirm callback are passed unchanged from the container through each row to its
 * trailing view, where they drive checkmarks and switches. Row taps reach the item's onClick only
 * when its type is SectionItem.Clickable.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garrolix.android.components.ClickableArea
import cz.garrolix.android.R
import resources.figma.Colors

/**
 * The default modifier adds only 7dp of top padding, so passing any modifier drops that padding,
 * while the 16dp side inset, clip and background below are always applied.
 */
@Composable
fun SectionContainer(
    modifier: Modifier = Modifier.padding(top = 7.dp),
    items: List<SectionItem>,
    selected: List<String> = emptyList(),
    itemModifier: Modifier = Modifier.padding(end = 8.dp),
    dividerModifier: Modifier = Modifier.padding(start = 16.dp),
    onDialogConfirm: (id: String, value: Any) -> Unit = { _: String, _: Any -> },
) {
    // Padding comes before clip and background, so the 16dp side inset lies outside the rounded
    // card and the background does not reach the screen edges.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color = Colors.actions_main),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each item gets its own inner Column so that its divider stacks directly under its row.
        items.forEachIndexed { i, item ->
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                SectionItem(
                    modifier = itemModifier,
                    item = item,
                    selected = selected,
                    onDialogConfirm = onDialogConfirm,
                )
                // Dividers go only between rows: with 3 items, indices 0 and 1 get one each,
                // giving 2 dividers and none under the last row.
                if (i < items.lastIndex) {
                    Divider(modifier = dividerModifier)
                }
            }
        }
    }
}

/**
 * Draws text uppercased on a single line, ellipsized if too long, and leaves placement to the
 * caller's modifier.
 */
@Composable
fun SectionTitle(
    modifier: Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text.uppercase(),
        color = Colors.textContent_descriptions,
        fontSize = 13.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun SectionItem(
    modifier: Modifier = Modifier,
    item: SectionItem,
    selected: List<String>,
    onDialogConfirm: (id: String, value: Any) -> Unit,
) {
    // Types other than SectionItem.Clickable get an empty lambda, so ClickableArea always receives
    // a handler and such rows do nothing when tapped.
    val clickHandler = if (item.type is SectionItem.Clickable) item.type.onClick else {
        {}
    }
    // The row always fills the width with a 16dp start inset; itemModifier is applied to the start
    // icon, not to the row.
    ClickableArea(
        modifier = Modifier.fillMaxWidth(), onClick = clickHandler,
        contentPadding = PaddingValues(start = 16.dp)
    ) {
        SectionItemStartIcon(
            modifier = modifier,
            icon = item.icon,
        )
        // Weight 1f gives the title column all leftover width, which pushes the value text, badge
        // and trailing view to the end of the row.
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Destructive items draw their title in the error colour instead of the headline
            // colour.
            SectionItemText(
                modifier = Modifier.padding(end = 16.dp),
                text = item.title,
                color = if (item.isDestructive) Colors.error_500 else Colors.textContent_headlines,
            )
            if (item.description != null) {
                SectionItemDescription(
                    modifier = Modifier.padding(end = 16.dp),
                    text = item.description,
                )
            }
        }
        // Value text gets 8dp of end padding for Picker rows and 16dp for every other type.
        if (item.valueText != null) {
            SectionItemText(
                modifier = Modifier
                    .padding(end = if (item.type is SectionItem.Type.Picker) 8.dp else 16.dp)
                    .padding(vertical = 13.dp),
                text = item.valueText,
                color = Colors.textContent_descriptions
            )
        }
        if (item.statusText != null) {
            SectionItemStatusIcon(text = item.statusText)
        }
        SectionItemEndView(
            item = item,
            selected = selected,
            onDialogConfirm = onDialogConfirm
        )
    }
}

@Composable
private fun SectionItemStartIcon(
    modifier: Modifier = Modifier,
    icon: SectionItem.Icon?,
) {
    // Size is applied after the caller's modifier, so with the default itemModifier (end 8dp) the
    // icon is 24dp inside a 32dp-wide slot.
    val iconModifier = modifier.size(size = 24.dp)
    when (icon) {
        is SectionItem.Icon.Remote -> AsyncImage(
            model = icon.url,
            contentDescription = "Icon",
            contentScale = ContentScale.Crop,
            modifier = iconModifier.clip(shape = CircleShape)
        )

        is SectionItem.Icon.Local -> Icon(
            painter = painterResource(icon.drawableId),
            contentDescription = "Icon",
            tint = Colors.inputs_placeholderIcon,
            modifier = iconModifier,
        )

        // With no icon nothing is emitted, so itemModifier's padding is also lost and the title
        // starts right after the row's 16dp inset.
        null -> Unit
    }
}

/**
 * The default adds 13dp vertical and 16dp end padding; a modifier passed by a caller replaces
 * both.
 */
@Composable
private fun SectionItemText(
    modifier: Modifier = Modifier
        .padding(end = 16.dp)
        .padding(vertical = 13.dp),
    text: String,
    color: Color,
) {
    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontSize = 13.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
private fun SectionItemDescription(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        color = Colors.gray_400,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
    )
}

@Composable
private fun SectionItemStatusIcon(
    text: String,
) {
    // Padding is applied before size and clip, so the badge is an 18dp red circle with 10dp of
    // spacing after it.
    Box(
        modifier = Modifier
            .padding(end = 10.dp)
            .size(size = 18.dp)
            .clip(shape = CircleShape)
            .background(color = Colors.error_500),
        contentAlignment = Alignment.Center,
    ) {
        // Disabling font padding removes the extra platform spacing above and below the glyphs so
        // the label centres within the 18dp circle.
        Text(
            text = text,
            color = Colors.shades_white,
            fontSize = 12.sp,
            fontWeight = FontWeight.W700,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}

@Composable
private fun SectionItemEndView(
    item: SectionItem,
    selected: List<String>,
    onDialogConfirm: (id: String, value: Any) -> Unit
) {
    // None and Tappable show no trailing view; Picker, Web and Navigation all show the same
    // chevron.
    when (item.type) {
        is SectionItem.Type.None,
        is SectionItem.Type.Tappable -> {}

        is SectionItem.Type.Picker,
        is SectionItem.Type.Web,
        is SectionItem.Type.Navigation -> OpenIcon()

        is SectionItem.Type.SelectCheckmark -> {
            // Keyed on `selected` and the item id, so the state is rebuilt whenever either changes
            // (compared by equality). The checkmark then animates in or out.
            val selectedState = remember(key1 = selected, key2 = item.id) {
                // The checkmark starts visible only when the item's id is in selected, so an empty
                // list shows no checkmarks.
                mutableStateOf(value = selected.contains(item.id))
            }
            // AnimatedVisibility animates the checkmark's appearance and removal when
            // selectedState changes instead of swapping it instantly.
            AnimatedVisibility(
                visible = selectedState.value,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_select),
                    tint = Colors.textContent_titles,
                    contentDescription = "Selected",
                )
            }
        }

        is SectionItem.Type.SelectSwitch -> SectionItemSwitch(
            text = item.id,
            checked = item.type.isChecked,
            onChanged = item.type.onChanged,
            restartNeeded = item.type.restartNeeded,
            onDialogConfirm = onDialogConfirm
        )
    }
}

/**
 * Forwards the item's id as text and restartNeeded as withText to SwitchView, and hands
 * onDialogConfirm over as onChangedWithText.
 */
@Composable
private fun SectionItemSwitch(
    text: String,
    checked: Boolean,
    onChanged: (Boolean) -> Unit,
    restartNeeded: Boolean,
    onDialogConfirm: (id: String, value: Any) -> Unit
) {
    SwitchView(
        modifier = Modifier
            .padding(end = 16.dp),
        onChanged = onChanged,
        checked = checked,
        text = text,
        withText = restartNeeded,
        onChangedWithText = onDialogConfirm
    )
}

@Composable
private fun OpenIcon() {
    // A 20dp chevron with 10dp of end padding marks rows that open something further.
    Icon(
        modifier = Modifier
            .padding(end = 10.dp)
            .size(20.dp),
        painter = painterResource(id = R.drawable.ic_chevron_right),
        contentDescription = "Open item",
        tint = Colors.inputs_placeholderIcon,
    )
}

@Composable
private fun Divider(
    modifier: Modifier,
) {
    // Draws a 0.33dp line across the full width; with the default dividerModifier it starts 16dp
    // in, matching the row's start inset.
    Box(
        modifier
            .fillMaxWidth()
            .height(0.33.dp)
            .background(color = Colors.separators_main)
    )
}
