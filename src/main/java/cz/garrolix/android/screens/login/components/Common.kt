/*
 * Login-screen building blocks in Compose. Logo draws a drawable at a given or default height.
 * TopLogo adds a long press to it, and ProgressScreen puts it above a spinner. DividerWithText
 * spaces out a labelled separator, and FillerImage shows a picture only on tall screens.
 * ButtonLoginItem turns a LoginMethodWrapper into a PrimaryButton through toDetailButton. That
 * mapping supports only the Facebook, Google and more-options input types; the other types throw.
 */
package cz.garrolix.android.screens.login.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.view.DetailButton
import cz.garrolix.android.screens.login.wrapper.LoginInputType
import cz.garrolix.android.screens.login.wrapper.LoginMethodWrapper
import resources.figma.Colors

/**
 * Total long-press time in milliseconds that TopLogo waits for before calling onLongPress.
 */
private const val LONG_CLICK_DURATION = 2000L

@Composable
fun Logo(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    height: Dp?,
) {

    // A null height falls back to 48.dp, and the 40.dp horizontal padding insets the image inside
    // the full width.
    Image(
        modifier = modifier
            .fillMaxWidth()
            .height(height ?: 48.dp)
            .padding(horizontal = 40.dp),
        painter = painterResource(id = imageRes),
        contentDescription = stringResource(id = R.string.logo_desc),
    )
}

@Composable
fun TopLogo(
    @DrawableRes imageRes: Int,
    height: Dp?,
    onLongPress: (Offset) -> Unit,
) {
    // Keyed on onLongPress so a new callback builds a new handler instead of keeping the old
    // lambda. With a system long-press timeout of 500 ms, for example, the extra delay is 2000 -
    // 500 = 1500 ms.
    val pointHandler: PointerInputEventHandler = remember(onLongPress) {
        PointerInputEventHandler {
            // Extra wait on top of the system long press timeout, so the long press takes LONG_CLICK_DURATION in total
            detectPressGestures(
                delay = LONG_CLICK_DURATION - viewConfiguration.longPressTimeoutMillis,
                onLongPress = onLongPress
            )
        }
    }

    Logo(
        modifier = Modifier.pointerInput(Unit, pointHandler),
        imageRes = imageRes,
        height = height,
    )
}

@Composable
fun ApiUrlText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun DividerWithText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // These 32.dp spacers are emitted into the caller's layout above and below the row, not inside
    // it.
    Spacer(Modifier.height(32.dp))
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers take weight 1f, so they split the width left over after the text equally
        // and keep the text centred.
        HorizontalDivider(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            color = Colors.separators_main_Dark
        )
        Text(
            text = text,
            color = Colors.textContent_descriptions_Dark
        )
        HorizontalDivider(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            color = Colors.separators_main_Dark
        )
    }
    Spacer(Modifier.height(32.dp))
}

@Composable
fun FillerImage(
) {
    // Screen height in dp from the current configuration.
    val height = LocalConfiguration.current.screenHeightDp.dp

    // The maximum height is the smaller of height - 600.dp and 400.dp. A 900.dp screen caps it at
    // 300.dp, and a 1100.dp screen at 400.dp.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .heightIn(max = min(height - 600.dp, 400.dp))
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // At 800.dp or less nothing is drawn, but the empty row still applies its 24.dp top
        // padding.
        if (height > 800.dp) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.login_filler),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Composable
fun ProgressScreen(
    @DrawableRes imageRes: Int,
    height: Dp?,
) {
    // Centres the logo and the 80.dp spinner on both axes, with 40.dp between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Logo(
            imageRes = imageRes,
            height = height,
        )
        Spacer(Modifier.height(40.dp))
        CircularProgressIndicator(
            modifier = Modifier.size(80.dp),
            color = MaterialTheme.colorScheme.secondary,
            trackColor = MaterialTheme.colorScheme.surfaceVariant,
        )
    }
}

@Composable
fun ButtonLoginItem(stringProvider: StringProvider, item: LoginMethodWrapper) {
    // Throws UnsupportedOperationException for credentials, device-pairing-code and SMS types, so
    // this composable must only receive the other three.
    val detail = item.type.toDetailButton()

    // The label is empty unless detail is DetailButton.Static with a non-null name. A null
    // primaryOnClick becomes a no-op click.
    PrimaryButton(
        text = (detail as? DetailButton.Static)?.name?.let { stringProvider.tr(it) } ?: "",
        onClick = item.primaryOnClick ?: {},
        startIcon = detail.icon?.let { painterResource(it) },
        color = PrimaryButtonColor.Primary(
            mainColor = Colors.buttons_secondary_Dark,
        ),
        horizontalPadding = 0.dp,
        fillMaxWidth = true,
    )
}

/**
 * Maps each login input type to its DetailButton, which supplies the button's label and optional
 * icon resource.
 */
private fun LoginInputType.toDetailButton(): DetailButton = when (this) {
    LoginInputType.FACEBOOK -> DetailButton.PairNowWithFacebook()
    LoginInputType.GOOGLE -> DetailButton.PairNowWithGoogle()
    LoginInputType.MORE_LOGIN_OPTIONS -> DetailButton.MoreLoginOptionsButton()
    LoginInputType.CREDENTIALS,
    LoginInputType.DEVICE_PAIRING_CODE,
    LoginInputType.SMS,
    -> throw UnsupportedOperationException("Invalid loginInputType: $this")
}
