/*
 * Draws the same round "more dots" icon in two forms: a plain 30 dp image, and a button that wraps
 * it in a circular ClickableArea whose size comes from the modifier.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garrolix.android.components.ClickableArea
import cz.garrolix.android.R

@Composable
fun ItemMoreInfoIcon(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_detail_more_dots),
        modifier = modifier
            .size(30.dp)
            .clip(CircleShape),
        contentDescription = "More info"
    )
}

/**
 * The default modifier sets the size to 30 dp, so a caller who passes its own modifier replaces
 * that and should include a size itself.
 */
@Composable
fun ItemMoreInfoButton(
    modifier: Modifier = Modifier
        .size(30.dp),
    onClick: () -> Unit
) {
    ClickableArea(
        modifier = modifier,
        onClick = onClick,
        shape = CircleShape
    ) {
        // The image fills the area and is clipped to a circle, matching the area's shape.
        Image(
            painter = painterResource(id = R.drawable.ic_detail_more_dots),
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape),
            contentDescription = "More info"
        )
    }
}
