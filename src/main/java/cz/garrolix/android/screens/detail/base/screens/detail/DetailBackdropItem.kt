/*
 * Shows a backdrop image from a URL as a full-width list item that keeps a 16:9 frame however
 * large the source picture is.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

@Composable
internal fun LazyItemScope.DetailBackdropItem(backdropUrl: String) {
    val context = LocalContext.current
    // The height comes from the width, so a 360dp-wide list gives a 202.5dp-tall image; Crop fills
    // that frame and trims whatever overflows, and crossfade fades the picture in once it loads.
    AsyncImage(
        model = ImageRequest.Builder(context).data(backdropUrl).crossfade(true).build(),
        contentDescription = "Backdrop",
        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        contentScale = ContentScale.Crop,
    )
}
