/*
 * Draws the rating prompt as one centered column holding an icon, a headline, a description and
 * three buttons. The two answer buttons pass their clicks straight to the caller's callbacks. The
 * third button takes both its label and the value it reports from type.allowLater, so the wording
 * and the reported choice always match. All text comes from stringProvider by translation key.
 */
package cz.garrolix.android.screens.rate_app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor
import com.garrolix.android.components.PrimaryButtonTransparent

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.screens.rate_app.RateScreenState

import resources.figma.Colors

/**
 * dismissOptionOnClick receives true when type.allowLater is true and false otherwise. The great
 * and not-great callbacks take no arguments.
 */
@Composable
fun RatingScreen(
    type: RateScreenState.Rating,
    stringProvider: StringProvider,
    greatOptionOnClick: () -> Unit,
    notGreatOptionOnClick: () -> Unit,
    dismissOptionOnClick: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_like),
            contentDescription = "",
            modifier = Modifier.size(120.dp)
        )
        // The two padding modifiers add up. The headline sits 32dp below the icon and loses 105dp
        // on each side, so in a 360dp-wide column it wraps within 150dp.
        Text(
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(horizontal = 105.dp),
            text = stringProvider.tr(Translation.RATE_APP_HEADLINE),
            fontSize = 24.sp,
            fontWeight = FontWeight.W700,
            color = Colors.gray_100_Dark,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            text = stringProvider.tr(Translation.RATE_APP_DESCRIPTION),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            color = Colors.gray_200_Dark,
            textAlign = TextAlign.Center
        )
        // Only this button uses the brand color resource. The not-great button below uses the
        // secondary style.
        PrimaryButton(
            modifier = Modifier.padding(top = 64.dp),
            text = stringProvider.tr(Translation.RATE_APP_GREAT),
            color = PrimaryButtonColor.Primary(colorResource(id = R.color.brand)),
            onClick = greatOptionOnClick
        )
        PrimaryButton(
            modifier = Modifier.padding(top = 16.dp),
            text = stringProvider.tr(Translation.RATE_APP_NOT_GREAT),
            color = PrimaryButtonColor.Secondary,
            onClick = notGreatOptionOnClick
        )
        // The keyed remember rebuilds the click lambda whenever the callback or type changes, so a
        // recomposition with a new allowLater never reports the old value.
        PrimaryButtonTransparent(
            modifier = Modifier.padding(top = 16.dp),
            text = stringProvider.tr(
                if (type.allowLater) {
                    // With allowLater true, the label offers a later reminder. Otherwise it offers
                    // to stop asking, which matches the false passed to the callback.
                    Translation.RATE_APP_ASK_LATER
                } else {
                    Translation.RATE_APP_NEVER_ASK
                }
            ),
            color = PrimaryButtonColor.Secondary,
            fillMaxWidth = true,
            // Reports whether the user may be asked again later
            onClick = remember(dismissOptionOnClick, type) {
                { dismissOptionOnClick(type.allowLater) }
            }
        )
    }
}
