/*
 * Builds a content card in Compose: an image cropped to a size set by the card type, an optional
 * unavailability overlay, an optional progress strip and a single-line fading title. Poster
 * derives the image height from the given width, looks up availability data once per item and
 * stacks the image, overlay and progress bar in one clipped, clickable Box, with ItemText
 * underneath. The overlay is drawn only for non-series items whose data is NotAvailable, and the
 * progress strip only when a progress value is given. AvailabilityPreview renders the overlay on
 * its own with sample data.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garrolix.android.extensions.clickableRipple
import cz.garrolix.android.R
import cz.garrolix.android.app_common.util.AvailabilityViewData
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.entities.content.Content
import resources.figma.Colors

@Composable
fun Poster(
    item: Content,
    type: PosterType = PosterType.POSTER,
    onClick: (Content, Int) -> Unit,
    width: Dp,
    availabilityViewDataUtil: AvailabilityViewDataUtil,
    index: Int,
    crossfade: Boolean = false,
    progress: Float? = null,
) {
    // Height follows the type's aspect ratio: a 100dp POSTER becomes 150dp tall (2:3), and a 160dp
    // BACKDROP becomes 90dp tall (16:9).
    val height = when (type) {
        PosterType.POSTER -> width * 1.5f
        PosterType.BACKDROP -> width / 1.7777778f
    }

    // Keyed only on item, so getData runs again when the item changes but not when a different
    // availabilityViewDataUtil is passed in.
    val availabilityViewData = remember(item) { availabilityViewDataUtil.getData(item) }

    Column(Modifier.width(width)) {
        // The clip comes before clickableRipple so the ripple stays inside the rounded corners.
        // Children draw in order, so the overlay and progress strip sit on top of the image.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickableRipple(
                    onClick = remember(item, onClick, index) {
                        {
                            onClick(item, index)
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            val imageUrl = when (type) {
                // The URL is null when the item lacks that image, and it is still passed to the
                // request as data.
                PosterType.POSTER -> item.poster?.url
                PosterType.BACKDROP -> item.backdrop?.url
            }
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(crossfade)
                    .build(),
                contentDescription = "Event image",
                modifier = Modifier.size(width, height),
                contentScale = ContentScale.Crop
            )

            // Series never get the overlay, whatever their availability.
            if (availabilityViewData is AvailabilityViewData.NotAvailable && !item.isSeries) {
                AvailabilityOverlay(
                    width = width,
                    height = height,
                    data = availabilityViewData,
                )
            }

            if (progress != null) {
                // The Box scope is passed on because align is only available inside a BoxScope.
                PosterProgress(this, progress)
            }
        }

        // Falls back from epgTitle to title, then to an empty string, so the text line is always
        // laid out.
        ItemText(item.epgTitle ?: item.title ?: "")
    }
}

@Composable
fun AvailabilityOverlay(
    width: Dp,
    height: Dp,
    data: AvailabilityViewData.NotAvailable,
) {
    // Sized exactly like the image so the cover fills it, with the badge pinned to the top-right
    // corner.
    Box(modifier = Modifier
        .size(width, height)
        .background(Colors.card_availableCover_Dark), contentAlignment = Alignment.TopEnd) {
        Row(
            modifier = Modifier
                .padding(4.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Colors.gray_50_Dark)
                .padding(vertical = 1.dp)
                .padding(start = 2.dp, end = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(painter = painterResource(id = data.iconResourceId),
                contentDescription = "icon for events that are not available",
                modifier = Modifier.size(13.dp, 13.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = data.text,
                color = Colors.gray_900_Dark,
                fontSize = 11.sp,
                fontWeight = FontWeight.W500,
                maxLines = 1,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    }
}

@Composable
private fun PosterProgress(scope: BoxScope, progress: Float) {
    // The bar reads this state in its progress lambda, and the state is recreated whenever a new
    // progress value is passed in.
    val progressState = remember(progress) { mutableFloatStateOf(progress) }
    // with(scope) brings BoxScope's align into reach, anchoring a 16dp translucent strip to the
    // bottom of the image.
    Box(modifier = with(scope) {
        Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(Colors.gray_950_Dark.copy(alpha = 0.7f))
            .align(Alignment.BottomCenter)
    },
        contentAlignment = Alignment.TopStart) {

        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .padding(horizontal = 8.dp)
                .align(Alignment.Center),
            progress = { progressState.floatValue },
            color = colorResource(id = R.color.brand),
            trackColor = Colors.gray_600_Dark,
            strokeCap = StrokeCap.Round,
            gapSize = -(4.dp),
            drawStopIndicator = {},
        )
    }
}
@Composable
fun ItemText(text: String) {
    // The same colour is reused as the first two gradient stops, so the opaque part matches the
    // plain text colour.
    val foregroundColor = Colors.gray_300_Dark
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 4.dp),
        color = foregroundColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        // Fades the text out towards the end
        style = TextStyle(
            brush = Brush.linearGradient(
                listOf(
                    foregroundColor,
                    foregroundColor,
                    Color.Transparent,
                )
            )
        ),
    )
}

@Composable
@Preview
fun AvailabilityPreview() {
    // Shows the overlay at 400 by 600dp against a red background, with sample icon and text.
    Box(modifier = Modifier.background(Color.Red), contentAlignment = Alignment.TopStart) {
        AvailabilityOverlay(
            width = 400.dp,
            height = 600.dp,
            data = AvailabilityViewData.NotAvailable(
                iconResourceId = R.drawable.ic_unavailable,
                text = "some text"
            )
        )

    }
}
