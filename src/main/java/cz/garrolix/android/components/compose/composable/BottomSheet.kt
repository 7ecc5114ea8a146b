/*
 * Composables that build the parts of a bottom sheet: a drag handle, a centred one-line title with
 * an optional cancel button, a full-width divider, and a list of actions drawn as one rounded
 * card. BottomSheetList passes each ActionItem to the private BottomSheetListItem, together with
 * its position. The position lets the first and last rows round their outer corners, and every row
 * after the first draws a separator above itself. A click launches the item's onClick in a
 * coroutine scope tied to the list's composition.
 */
package cz.garrolix.android.components.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.ClickableArea
import com.garrolix.android.extensions.ifThen

import cz.garrolix.android.R

import kotlinx.coroutines.launch

import resources.figma.Colors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetHandle() {
    // The standard handle is shrunk to 36 by 5 dp, moved down 5 dp and tinted at 30% alpha.
    BottomSheetDefaults.DragHandle(
        modifier = Modifier.padding(top = 5.dp),
        width = 36.dp,
        height = 5.dp,
        color = Colors.gray_100_Dark.copy(alpha = 0.3f)
    )
}

@Composable
fun BottomSheetTitle(title: String, onCancel: (() -> Unit)? = null) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp), contentAlignment = Alignment.Center) {
        // The 42 dp padding on both sides keeps the title centred and makes a long title end in an
        // ellipsis before it reaches the cancel button at the end edge.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 42.dp),
            color = Colors.textContent_headlines_Dark,
            fontSize = 18.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 28.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        // When onCancel is null no button is drawn, but the title keeps its 42 dp side padding.
        if (onCancel != null) {
            ActionButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onCancel,
                backgroundColor = Colors.buttons_secondary_Dark,
                painter = painterResource(R.drawable.ic_cancel)
            )
        }
    }
}

@Composable
fun BottomSheetDivider() {
    // Padding is applied before the background, so the 17 dp gap above the 0.5 dp line stays
    // uncoloured.
    Box(
        modifier = Modifier
            .padding(top = 17.dp)
            .fillMaxWidth()
            .height(0.5.dp)
            .background(Colors.separators_sections_Dark)
    )
}

/**
 * Separator between items in a group (with start padding)
 */
@Composable
fun BottomSheetListSeparator() {
    // The start padding comes before the background, so the line begins 16 dp in and the row's own
    // background shows through under that inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .height(0.33.dp)
            .background(Colors.separators_main_Dark)
    )
}

/**
 *
 * @param items                 List of actions to display in the list
 */
@Composable
fun BottomSheetList(
    items: List<ActionItem>,
    iconTint: Color = Colors.icons_secondary_Dark
) {
    // The scope is remembered across recompositions and is cancelled when the list leaves
    // composition, which also cancels any onClick still running.
    val coroutineScope = rememberCoroutineScope()
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        contentPadding = PaddingValues(top = 18.dp, bottom = 60.dp)
    ) {
        // Keys come from item.id and must be unique, because LazyColumn rejects duplicate keys.
        // With three items, index 0 is first and index 2 is last; a single item is both, so it is
        // fully rounded and has no separator.
        itemsIndexed(
            items = items,
            key = { _, item -> item.id },
        ) { index, item ->
            BottomSheetListItem(
                onClick = { coroutineScope.launch { item.onClick() } },
                title = item.title,
                icon = item.icon,
                iconTint = iconTint,
                isFirst = index == 0,
                isLast = index == items.lastIndex
            )
        }
    }
}

@Composable
private fun BottomSheetListItem(
    onClick: () -> Unit,
    title: String,
    @DrawableRes icon: Int?,
    iconTint: Color,
    isFirst: Boolean,
    isLast: Boolean
) {
    // If both flags are set, the two clips stack and round all four corners. The background comes
    // after the clips, so it is cut to their shape.
    val modifier = Modifier
        .ifThen(isFirst) { clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)) }
        .ifThen(isLast) { clip(RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)) }
        .background(Colors.actions_main_Dark)
    Column(
        modifier = modifier,
    ) {
        // The separator sits at the top of each row after the first, so n items get n-1
        // separators.
        if (!isFirst) {
            BottomSheetListSeparator()
        }
        ClickableArea(
            onClick = onClick,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 13.dp)
        ) {
            // weight(1f) gives the title the space the icon leaves free, which pushes the icon to
            // the end.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = title,
                color = Colors.textContent_headlines_Dark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 24.sp,
            )
            // A null icon gives a row with only the title. The null contentDescription treats the
            // icon as decorative.
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = iconTint
                )
            }
        }
    }
}
