/*
 * Holds one composable lambda that draws the reels icon at 48 dp. Callers can reuse that single
 * instance instead of creating a new lambda on each composition.
 */
package cz.garrolix.android.screens.reels.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.garrolix.android.R

// Reels icon content shared by the reels button
object ComposableSingletonsReelsButton {

    /**
     * Exposed as a plain static field so Java code can read it directly.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_reels),
            contentDescription = "Sledovačky",
            modifier = Modifier.size(48.dp)
        )
    }
}
