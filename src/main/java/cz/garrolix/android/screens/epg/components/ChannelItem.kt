/*
 * Draws one channel cell of the EPG as a clickable card. The shared gradient fills the cell,
 * including its margins, and the channel logo is loaded asynchronously and centred over a channel
 * background. Tapping the card calls play.
 */
package cz.garrolix.android.screens.epg.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.garrolix.android.extensions.cardElevationZero

import cz.garrolix.android.components.compose.composable.ChannelBackground

@Composable
fun EpgChannel(modifier: Modifier, title: String?, logoUrl: String?, logoSize: Dp, play: () -> Unit) {
    // The gradient is applied before both paddings, so it also covers the 2 dp top, bottom and
    // start margins and the 4 dp end margin around the rounded card.
    Card(onClick = play, modifier = modifier
        .background(EpgVerticalGradient)
        .padding(vertical = EpgChannelVerticalMargin)
        .padding(start = EpgChannelStartMargin, end = EpgChannelEndMargin), shape = RoundedCornerShape(8.dp), elevation = cardElevationZero()) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            ChannelBackground(modifier)
            // This is drawn after ChannelBackground in the Box, so the logo sits on top. The
            // title, or a fixed label when the title is null, describes it for accessibility.
            AsyncImage(
                model = logoUrl,
                contentDescription = title ?: "Channel logo",
                modifier = Modifier.size(logoSize)
            )
        }
    }
}
