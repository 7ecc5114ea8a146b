/*
 * Defines a secondary action button in two variants that share one layout: a transparent,
 * fixed-width button with an icon stacked above a two-line label. SecondaryButton draws a static
 * drawable icon, tinted in the error color when isDestructive is true. AnimatedSecondaryButton
 * draws a Lottie animation from a raw resource and plays it before it forwards the click. Both
 * variants pass their icon as a composable lambda to the private base, which places the icon and
 * the label in a centered column.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import resources.figma.Colors

const val SecondaryItemsRowCount: Int = 4
/**
 * Fixed width that the base layout appends to the caller's modifier.
 */
val SecondaryButtonWidth: Dp = 72.dp

@Composable
fun AnimatedSecondaryButton(
    modifier: Modifier,
    text: String,
    rawRes: Int,
    onClick: () -> Unit
) {
    // Drives isPlaying on the animation, so the icon stays still until a click starts it.
    val isAnimating = remember { mutableStateOf(false) }
    val lottieResult = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    val scope = rememberCoroutineScope()
    SecondaryButtonBase(
        modifier = modifier,
        text = text,
        onClick = remember(scope, lottieResult, onClick) {
            {
                // Each click launches a coroutine on the composition's scope, so onClick runs only
                // after the delay and is dropped if the button leaves composition first.
                scope.launch {
                    // Let the animation play through before handling the click
                    isAnimating.value = true
                    // Lottie reports duration in milliseconds, so a 1500ms animation holds the
                    // click for 1.5s; while the composition is still loading the value is null and
                    // the click is forwarded at once.
                    delay(lottieResult.value?.duration?.toLong() ?: 0L)
                    isAnimating.value = false
                    onClick()
                }
            }
        },
        icon = {
            LottieAnimation(
                composition = lottieResult.value,
                modifier = Modifier
                    .size(20.dp)
                    .scale(2f),
                isPlaying = isAnimating.value,
            )
        }
    )
}

@Composable
fun SecondaryButton(modifier: Modifier, text: String, icon: Int, isDestructive: Boolean, onClick: () -> Unit) {
    SecondaryButtonBase(
        modifier = modifier,
        text = text,
        onClick = onClick,
        icon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (!isDestructive) Colors.Icons_primary_Dark else Colors.Error_500_Dark
            )
        }
    )
}

@Composable
private fun SecondaryButtonBase(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    icon: @Composable () -> Unit
) {
    // The transparent container and RectangleShape leave only the icon and label visible; the 16dp
    // top and 12dp bottom padding replace the default content padding.
    Button(
        onClick = onClick,
        modifier = modifier.width(SecondaryButtonWidth),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(top = 16.dp, bottom = 12.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            icon()
            SecondaryButtonText(text)
        }
    }
}

@Composable
private fun SecondaryButtonText(text: String) {
    // Setting both minLines and maxLines to 2 gives every label the same height (2 × 16sp line
    // height = 32sp, plus 8dp top padding), whether the text is one word or long enough to be
    // ellipsized.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 4.dp),
        color = Colors.TextContent_descriptions_Dark,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2
    )
}
