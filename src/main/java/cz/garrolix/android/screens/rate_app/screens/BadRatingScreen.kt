/*
 * Shows a centered column with a headline, a description and one or two buttons, with all text
 * taken from the string provider. Whether an email address is present decides the layout. With
 * one, the description includes the address as a clickable part and an open-mail button appears.
 * Without one, a generic description and only the close button are shown. The composable keeps no
 * state and passes every action to the caller's callbacks.
 */
package cz.garrolix.android.screens.rate_app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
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
import cz.garrolix.android.components.compose.composable.PartClickableText

import resources.figma.Colors

@Composable
fun BadRatingScreen(
    stringProvider: StringProvider,
    openEmailTextOnClick: (String) -> Unit,
    openEmailButtonOnClick: () -> Unit,
    closeOnClick: () -> Unit,
    email: String?
){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringProvider.tr(Translation.RATE_APP_NOT_GOOD_HEADLINE),
            modifier = Modifier.padding(horizontal = 105.dp),
            color = Colors.Gray_100_Dark,
            fontSize = 24.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center
        )
        // Null and empty count the same: email = "" gives hasEmail false, so the generic
        // description is used and the open-mail button is left out.
        val hasEmail = !email.isNullOrEmpty()
        // part receives email even when hasEmail is false, so it may be null or empty here; the
        // `email ?: ""` fallback only satisfies the String type, since hasEmail does not
        // smart-cast email.
        PartClickableText(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            text = if (hasEmail) stringProvider.tr(Translation.RATE_APP_NOT_GOOD_DESCRIPTION_EMAIL, email ?: "") else stringProvider.tr(Translation.RATE_APP_NOT_GOOD_DESCRIPTION),
            part = email,
            TextStyle(
                color = Colors.Gray_200_Dark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            ),
            onClick = openEmailTextOnClick
        )
        if(hasEmail) {
            // This button exists only when an address is present, so openEmailButtonOnClick is
            // never reachable without one.
            PrimaryButton(
                modifier = Modifier
                    .padding(top = 64.dp),
                text = stringProvider.tr(Translation.RATE_APP_OPEN_MAIL),
                onClick = openEmailButtonOnClick,
                color = PrimaryButtonColor.Primary(colorResource(id = R.color.brand))
            )
        }
        // The top padding keeps a 64 dp gap below the description when no open-mail button is
        // shown; otherwise close sits 16 dp below that button.
        PrimaryButtonTransparent(
            modifier = Modifier
                .padding(top = if(hasEmail) 16.dp else 64.dp),
            text = stringProvider.tr(Translation.CLOSE),
            onClick = closeOnClick,
            color = PrimaryButtonColor.Secondary,
            enabled = true
        )
    }
}
