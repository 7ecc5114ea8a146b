/*
 * Draws a tappable person card: a round picture above a centered name. Person builds the column
 * and picks between a remote image and initials. It then passes the name to PersonTitle, while the
 * two private helpers only style text. The width parameter sets both the column width and the
 * picture's size, so the picture is a square clipped to a circle.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garrolix.android.components.ClickableArea
import resources.figma.Colors

@Composable
fun Person(
    name: String?,
    posterUrl: String?,
    initials: String?,
    onClick: () -> Unit,
    width: Dp = 108.dp,
    padding: Dp = 8.dp,
) {
    // End padding sits outside the width, so each card takes width plus padding, for example 108 +
    // 8 = 116dp by default.
    Column(
        modifier = Modifier
            .padding(end = padding)
            .width(width),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ClickableArea(
            onClick = onClick,
            shape = CircleShape,
        ) {
            // The background colour fills the circle behind the initials and shows wherever the
            // image does not cover it.
            Box(
                modifier = Modifier
                    .size(width)
                    .clip(CircleShape)
                    .background(color = Colors.states_nonActivAssets_Dark),
                contentAlignment = Alignment.Center,
            ) {
                // Only null selects initials; any non-null URL, even an empty one, goes to the
                // image loader.
                if (posterUrl != null) {
                    // Crop fills the whole square, and the clip on the parent Box trims the
                    // corners to a circle.
                    AsyncImage(
                        model = posterUrl,
                        contentDescription = "Poster of ${name ?: "a person"}",
                        modifier = Modifier.size(width),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // Null initials become empty text, leaving just the coloured circle.
                    PersonInitials(initials = initials ?: "")
                }
            }
        }

        // A null name becomes empty text, but the title still reserves two lines of height.
        PersonTitle(title = name ?: "")
    }
}

@Composable
private fun PersonInitials(initials: String) {
    // One line with ellipsis keeps long initials from wrapping inside the circle.
    Text(
        text = initials,
        color = Colors.gray_200_Dark,
        fontSize = 30.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center,
        lineHeight = 38.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun PersonTitle(title: String) {
    // Setting both minLines and maxLines to 2 gives every card the same title height, whatever the
    // name's length.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        color = Colors.gray_300_Dark,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2,
    )
}
