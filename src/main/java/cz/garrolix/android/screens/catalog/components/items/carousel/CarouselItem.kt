/*
 * Renders one carousel card: an image with a darkened lower part, and a centered title and
 * metadata row placed at the bottom of the same Box. The caller passes separate modifiers for the
 * outer Box and for the image, so the caller sets the size of both. Metadata items appear in list
 * order. Adult ratings show as pill badges and other items as plain text, with a divider only
 * between neighbouring items.
 */
package cz.garrolix.android.screens.catalog.components.items.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garrolix.android.extensions.ifThen
import cz.garrolix.android.common.extensions.isNotNullOrEmpty
import cz.garrolix.android.screens.detail.base.components.MetadataDivider
import resources.figma.Colors

@Composable
fun CarouselItem(
    modifier: Modifier,
    imageModifier: Modifier,
    imageUrl: String?,
    title: String?,
    secondaryText: List<MetadataItem>,
) {
    // Children draw in declaration order, so the metadata column is drawn after the image and
    // appears above it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        CarouselItemImage(
            modifier = imageModifier,
            imageUrl = imageUrl,
            title = title,
        )

        CarouselItemMetadata(
            title = title,
            secondaryText = secondaryText,
        )
    }
}

@Composable
private fun CarouselItemImage(
    modifier: Modifier,
    imageUrl: String?,
    title: String?,
) {
    val context = LocalContext.current

    // remember has no keys, so the brush is built once and kept across recompositions. The top 58%
    // of the height stays clear, then the brush darkens to 60% black by 78% and 85% black at the
    // bottom edge.
    val gradientBrush =
        remember {
            Brush.verticalGradient(
                0f to Color.Transparent,
                0.58f to Color.Transparent,
                0.78f to Color.Black.copy(alpha = 0.6f),
                1f to Color.Black.copy(alpha = 0.85f),
            )
        }

    // A null imageUrl is passed straight to the request. A null title gives the image no content
    // description.
    AsyncImage(
        model =
            ImageRequest
                .Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .build(),
        contentDescription = title,
        modifier = modifier.drawWithContent {
            // The image is drawn first so the gradient rectangle covers it. Swapping these two
            // calls would hide the gradient under the image.
            drawContent()
            drawRect(brush = gradientBrush)
        },
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun CarouselItemMetadata(
    title: String?,
    secondaryText: List<MetadataItem>,
) {
    // The two padding calls add up to 24dp on each side and 32dp at the bottom. spacedBy puts 8dp
    // only between the children that are actually present.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null or empty title emits no Text, so the row is the only child and no 8dp gap is
        // added above it. orEmpty gives Text the non-null String it requires.
        if (title.isNotNullOrEmpty()) {
            Text(
                text = title.orEmpty(),
                color = Colors.shades_white_Dark,
                fontSize = 20.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With three items, lastIndex is 2, so a spacer, divider and spacer follow indices 0
            // and 1 but not 2. An empty list leaves the row empty.
            secondaryText.forEachIndexed { index, metadataItem ->
                when (metadataItem) {
                    is MetadataItem.AdultRating -> AdultRatingText(metadataItem.value)
                    else -> MetadataText(metadataItem)
                }
                if (index < secondaryText.lastIndex) {
                    Spacer(Modifier.width(8.dp))
                    MetadataDivider(height = 10.dp)
                    Spacer(Modifier.width(8.dp))
                }
            }
        }
    }
}

@Composable
private fun AdultRatingText(rating: String) {
    // A 999dp corner radius is clipped to half the box height, which gives fully rounded pill
    // ends.
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(Colors.gray_100_Dark)
                .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A rating value of "18" renders as "18+".
        Text(
            text = "$rating+",
            color = Colors.gray_900_Dark,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            maxLines = 1,
        )
    }
}

/**
 * The RowScope receiver is what makes weight available. Genres get weight(1f, fill = false), so
 * they take no more than the width left after the other items and shrink before them. Overflow for
 * each item comes from its own textOverflow.
 */
@Composable
private fun RowScope.MetadataText(metadataItem: MetadataItem) =
    Text(
        text = metadataItem.value,
        modifier = Modifier.ifThen(metadataItem is MetadataItem.Genres) { weight(1f, fill = false) },
        color = Colors.shades_white_Dark,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        overflow = metadataItem.textOverflow,
        maxLines = 1,
    )
