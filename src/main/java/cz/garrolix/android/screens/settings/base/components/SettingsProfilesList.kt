/*
 * Draws the settings screen's strip of profiles as one horizontally scrolling row built from a
 * list of ProfileWrapper entries. A ProfileItem entry becomes a tile with an avatar and a name,
 * and every other entry becomes an "add profile" button. Taps are reported through the two
 * callbacks: profile tiles pass the profile's id, and add buttons pass nothing. The private
 * composables only lay out single items and share the corner radius and width constants defined at
 * the top.
 */
package cz.garrolix.android.screens.settings.base.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garrolix.android.components.ClickableArea
import cz.garrolix.android.R.drawable as Icons
import cz.garrolix.android.R.string as Strings
import cz.garrolix.android.screens.profiles.adapter.ProfileWrapper
import resources.figma.Colors

/**
 * The same radius is used for the avatar clip and for the shapes of both kinds of item, so
 * changing it restyles all of them together.
 */
private val itemCornerRadius = 20.dp
/**
 * This value sets both the column width of a profile tile and the avatar's square size, so the
 * avatar always fills the tile's width.
 */
private val itemWidth = 63.dp

@Composable
fun SettingsProfilesList(
    modifier: Modifier = Modifier,
    items: List<ProfileWrapper>,
    onClickProfile: (Long) -> Unit,
    onClickAddProfile: () -> Unit,
) {
    // The padding comes before horizontalScroll, so it shrinks the scrolling viewport rather than
    // the content, and items are cut off 16dp in from the row's sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 7.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Items are drawn in list order, so where the add button appears depends only on its
        // position in the list.
        for (item in items) {
            // The else branch covers every non-ProfileItem subtype, and each such entry draws its
            // own add button, so two of them give two buttons.
            when (item) {
                is ProfileWrapper.ProfileItem -> {
                    // A null name becomes an empty title, so the avatar still shows with a blank
                    // label.
                    SettingsProfileItem(
                        title = item.data.name ?: "",
                        url = item.data.avatar,
                        onClick = { onClickProfile(item.data.id) }
                    )
                }

                else -> {
                    SettingsProfileAddItem(onClick = onClickAddProfile)
                }
            }
        }
    }
}

@Composable
private fun SettingsProfileAddItem(onClick: () -> Unit) {
    // No width is set here, so the add button takes the width of its text plus its icon.
    ClickableArea(
        onClick = onClick,
        shape = RoundedCornerShape(itemCornerRadius),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(Strings.ADD_PROFILE),
                modifier = Modifier.padding(8.dp),
                color = Colors.textContent_headlines_Dark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Start,
            )
            Image(
                modifier = Modifier.padding(8.dp).size(24.dp),
                imageVector = ImageVector.vectorResource(id = Icons.ic_add_circle),
                contentDescription = "Add profile icon"
            )
        }

    }
}

@Composable
private fun SettingsProfileItem(title: String, url: String?, onClick: () -> Unit) {
    // Only the top corners are rounded in this shape, so its bottom corners stay square.
    ClickableArea(
        onClick = onClick,
        shape = RoundedCornerShape(
            topStart = itemCornerRadius,
            topEnd = itemCornerRadius,
        )
    ) {
        Column(
            modifier = Modifier.width(itemWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                model = url,
                contentDescription = "Profile image",
                modifier = Modifier
                    .size(itemWidth)
                    .clip(RoundedCornerShape(itemCornerRadius))
            )
            SettingsProfileTitle(title)
        }
    }
}

@Composable
private fun SettingsProfileTitle(title: String) {
    // With softWrap off and one line allowed, a long name is cut with an ellipsis inside the 63dp
    // tile.
    Text(
        text = title,
        modifier = Modifier.padding(top = 4.dp),
        color = Colors.textContent_headlines_Dark,
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,

        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}
