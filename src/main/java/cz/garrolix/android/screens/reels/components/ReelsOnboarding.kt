/*
 * Draws a full-screen reels onboarding overlay: a dimmed column stacks a translated title, a
 * description, a swipe illustration and a start button. All text comes from the StringProvider
 * through tr with Translation keys. The screen's only exit is the onComplete callback, which the
 * button invokes. The illustration uses ColumnScope weights to fill the leftover height, and an
 * infinite transition bobs a hand image between two arrows.
 */
package cz.garrolix.android.screens.reels.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor
import com.garrolix.android.extensions.noClickable

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr

import resources.figma.Colors

@Composable
fun ReelsOnboarding(
    stringProvider: StringProvider,
    onComplete: () -> Unit,
) {
    // Modifier order matters here: background comes before padding, so the 0.8 alpha dim covers
    // the whole screen, including the 24dp side margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.shades_black_Dark.copy(alpha = 0.8f))
            .noClickable()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(stringProvider.tr(Translation.REELS_ONBOARDING_TITLE))
        Description(stringProvider.tr(Translation.REELS_ONBOARDING_DESCRIPTION))
        // This resolves to the private ColumnScope extension below, not Compose's Image, because
        // it takes no arguments and is called inside the Column's scope.
        Image()
        Button(
            text = stringProvider.tr(Translation.REELS_ONBOARDING_START_WATCHING),
            onClick = onComplete
        )
    }
}

@Composable
private fun Title(text: String) {
    // Long translations are capped at two lines and end in an ellipsis instead of pushing the
    // illustration and button down.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        color = Colors.shades_white_Dark,
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 38.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
private fun Description(text: String) {
    // Capped at three lines with an ellipsis, for the same reason as the title.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        color = Colors.shades_white_Dark,
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 26.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}

@Composable
private fun ColumnScope.Image() {
    // Equal weights on this spacer and the closing one split the leftover height evenly, which
    // centres the illustration between the description and the button.
    Spacer(Modifier.weight(1f))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // screenHeightDp is already in dp, so halving it caps the preview at half the screen
        // height. For example, an 800dp tall screen allows at most 400dp.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp

        Image(
            painter = painterResource(R.drawable.ic_reels_onboarding),
            contentDescription = "Swipe preview",
            modifier = Modifier
                .heightIn(max = screenHeight / 2)
        )

        // Because both children sit in the Box, this arrow-hand-arrow stack is drawn over the
        // centre of the preview image rather than below it.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_reels_arrow),
                contentDescription = "Arrow up",
                modifier = Modifier.padding(horizontal = 100.dp)
            )

            AnimatedHand()

            // Reuses the up-arrow drawable, rotated 180 degrees so it points downward.
            Image(
                painter = painterResource(R.drawable.ic_reels_arrow),
                contentDescription = "Arrow down",
                modifier = Modifier
                    .rotate(180f)
                    .padding(horizontal = 100.dp)
            )
        }
    }
    Spacer(Modifier.weight(1f))
}

@Composable
private fun AnimatedHand() {
    val infiniteTransition =
        rememberInfiniteTransition(label = "AnimatedHand_Anim")

    // The value runs linearly from 0 to -20 over 900 ms, then back again under Reverse. One full
    // up-and-down cycle therefore takes 1800 ms, and negative values move the hand upward.
    val hintAnim = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -20f,
        animationSpec = infiniteRepeatable(
            animation = tween(900, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
    )

    // The lambda form of offset reads hintAnim.value during placement, so each frame only
    // repositions the image. roundToPx converts dp to pixels, e.g. -20dp at density 2.5 gives
    // -50px.
    Image(
        painter = painterResource(R.drawable.ic_reels_hand),
        contentDescription = "Swipe hand",
        modifier = Modifier
            .padding(horizontal = 70.dp, vertical = 16.dp)
            .offset { IntOffset(x = 0, y = hintAnim.value.dp.roundToPx()) }
    )
}

@Composable
private fun Button(
    text: String,
    onClick: () -> Unit
) {
    // widthIn caps the button at the phone_width_max dimension so it does not stretch across wide
    // screens. The 40dp bottom padding matches the title's 40dp top padding.
    PrimaryButton(
        modifier = Modifier
            .widthIn(max = dimensionResource(R.dimen.phone_width_max))
            .padding(bottom = 40.dp),
        text = text,
        onClick = onClick,
        color = PrimaryButtonColor.Primary(
            mainColor = colorResource(R.color.brand)
        ),
    )
}
