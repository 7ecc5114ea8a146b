/*
 * Shows the partner logo loaded by Coil from the given URL, right-aligned in a full-width box with
 * 16 dp padding on every side.
 */
package cz.garrolix.android.screens.settings.base.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

@Composable
fun PartnerLogo(imageUrl: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // ContentScale.Fit keeps the aspect ratio inside the 100 by 50 dp box, so nothing is
        // cropped.
        AsyncImage(
            model = imageUrl,
            contentDescription = "Partner logo",
            modifier = Modifier.size(width = 100.dp, height = 50.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
