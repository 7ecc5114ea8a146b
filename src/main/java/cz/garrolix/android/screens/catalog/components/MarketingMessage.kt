/*
 * Draws a fixed-height marketing banner that moves vertically with a caller-owned
 * AnchoredDraggableState, reading the state's current offset as the banner's y translation.
 * Tapping anywhere on the banner first reports the message as hidden with false and then passes
 * its id to onClick. Tapping the round close button reports it as hidden with true. The top-level
 * values give the banner height and two offsets: zero leaves it in place, and minus its height in
 * pixels moves it fully above its own top edge.
 */
package cz.garrolix.android.screens.catalog.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garrolix.android.extensions.clickableRipple
import cz.garrolix.android.R
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import kotlin.math.roundToInt
import resources.figma.Colors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarketingMessageBox(
    message: MarketingMessage?,
    state: AnchoredDraggableState<DragAnchor>,
    onClick: (Long) -> Unit,
    onHideMessage: (MarketingMessage?, Boolean) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(messageHeight)
            .offset {
                // The offset is read inside the layout-phase lambda, so drag movement only
                // re-places the box and does not recompose it. requireOffset throws if the state
                // has no offset yet, so anchors must be set before this box is laid out.
                IntOffset(
                    x = 0,
                    y = state
                        .requireOffset()
                        .roundToInt()
                )
            }
            .anchoredDraggable(state, Orientation.Vertical)
            .background(
                color = Colors.gray_950_Dark,
                shape = RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A null message still renders, with an empty image and an empty headline.
        MarketingMessageBoxContent(message, onClick, onHideMessage)
    }
}

@Composable
private fun MarketingMessageBoxContent(
    message: MarketingMessage?,
    onClick: (Long) -> Unit,
    onHideMessage: (MarketingMessage?, Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clickableRipple {
                // Hiding is reported before the click, and it is reported even for a null message.
                // A null message or id skips onClick.
                onHideMessage(message, false)
                message?.messageId?.let {
                    onClick(it)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes after size, so the 110 dp box keeps 12 dp empty at the start and the
        // picture gets about 98 dp. The clip then rounds the padded inner area, not the outer box.
        AsyncImage(
            modifier = Modifier
                .size(110.dp, 62.dp)
                .padding(start = 12.dp)
                .clip(RoundedCornerShape(4.dp))
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Crop,
            model = message?.image,
            contentDescription = "",
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the headline all width left after the 28 dp close button, so long
            // text ellipsizes after two lines instead of pushing the button out.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp)
                    .align(Alignment.CenterVertically),
                fontWeight = FontWeight.W500,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                color = Colors.gray_200_Dark,
                text = message?.headline ?: "",
            )

            // This nested click handler takes the tap, so the banner's own handler does not also
            // run. A close tap therefore never calls onClick.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(Colors.gray_900_Dark)
                    .align(Alignment.Top)
                    .clickableRipple { onHideMessage(message, true) },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(3.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Shared by the box height and the hidden offset, so changing it moves both together.
 */
val messageHeight = 86.dp

@OptIn(ExperimentalFoundationApi::class)
const val overlayMessageVisibleOffset = 0f

/**
 * Computed once when the file's top-level values are initialized, so it keeps the pixel value
 * dpToPx gave at that moment. For example, 86 dp at density 3 gives -258 px.
 */
@OptIn(ExperimentalFoundationApi::class)
val overlayMessageHiddenOffset = -messageHeight.dpToPx
