/*
 * Renders a full-width, 58 dp tall rounded button that shows whether a state is granted, driven by
 * the single isChecked flag. That flag picks the tint of a gradient strip, the status icon and the
 * translated subtitle, so all three always agree. Inside the Button's RowScope the layout runs
 * left to right: a fixed 64 dp icon cell, a weighted text column that takes the remaining width,
 * then a trailing chevron. Clicks go straight to onClick, and the composable keeps no state of its
 * own.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr

import resources.figma.Colors

/**
 * Stateless, so the caller owns isChecked and must pass a new value after onClick for the icon,
 * tint and subtitle to change.
 */
@Composable
fun CheckButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    title: String,
    isChecked: Boolean,
    stringProvider: StringProvider,
) {
    // The caller's modifier gets 16 dp horizontal padding before fillMaxWidth, so the button fills
    // the parent width minus 32 dp. contentPadding sets only the end, so the icon cell sits flush
    // with the start edge while the chevron keeps a 16 dp gap.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(58.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Colors.gray_800_Dark,
        ),
        contentPadding = PaddingValues(end = 16.dp),
    ) {
        Box(
            modifier = Modifier.width(64.dp),
            contentAlignment = Alignment.Center,
        ) {
            // This is drawn first, so the Image declared after it in the same Box paints on top.
            // It fades from the success or error color at 10% alpha to the button's own container
            // color, which blends it into the background.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                if (isChecked) {
                                    Colors.success_400_Dark.copy(alpha = 0.1f)
                                } else {
                                    Colors.error_400_Dark.copy(alpha = 0.1f)
                                },
                                Colors.gray_800_Dark,
                            ),
                        ),
                    ),
            )

            Image(
                modifier = Modifier.size(32.dp),
                painter = painterResource(
                    if (isChecked) {
                        R.drawable.ic_granted_permission
                    } else {
                        R.drawable.ic_not_granted_permission
                    }
                ),
                contentDescription = null,
            )
        }

        // weight(1f) gives this column all the width left after the 64 dp cell and the 24 dp
        // chevron, so long text ellipsizes instead of pushing the chevron out.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                color = Colors.gray_100_Dark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // tr resolves the status string through stringProvider, so its language follows that
            // provider rather than the title.
            Text(
                text = tr(
                    stringProvider = stringProvider,
                    if (isChecked) {
                        Translation.PERMISSION_ALLOWED
                    } else {
                        Translation.PERMISSION_NOT_ALLOWED
                    }
                ),
                color = Colors.gray_300_Dark,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // Like the status icon, this has a null contentDescription, so only the two texts carry
        // meaning for accessibility. SrcAtop tinting recolors only the drawable's opaque pixels.
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Colors.gray_600_Dark, BlendMode.SrcAtop),
        )
    }
}
