/*
 * Shows a blocking loading overlay that plays a looping animation while work runs, then a one-shot
 * completion animation with fading caption text. The caller's loadingState is copied into a local
 * state, and the local copy decides which animation is shown. IDLE takes over the caller's state
 * at once. LOADING waits until a loop is nearly finished before switching. Nothing in the DONE
 * branch writes the local state, so once DONE is shown it stays on screen whatever the caller
 * passes next.
 */
package cz.garrolix.android.screens.add_device.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import cz.garrolix.android.R

/**
 * onDoneAnimCompleted is called when the completion animation reaches its last frame. text, if
 * given, appears below the animation and fades in only in the DONE state.
 */
@Composable
fun MoreStepsLoading(
    modifier: Modifier,
    loadingState: LoadingState,
    onDoneAnimCompleted: (() -> Unit)? = null,
    text: String? = null,
) {
    // Remembered once, so both animations share one 160 dp size modifier across recompositions.
    val lottieModifier = remember {
        Modifier.size(160.dp)
    }

    // Local copy of the state, because the on-screen state follows the caller only at the end of a
    // loop. It changes inside the IDLE and LOADING branches.
    val localLoadingState = remember { mutableStateOf(loadingState) }
    var isTextVisible by remember { mutableStateOf(false) }

    // Fades linearly over 600 ms: from 0 to 1 when the text becomes visible, and back to 0 when it
    // is hidden.
    val textAlpha by animateFloatAsState(
        targetValue = if (isTextVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 600, easing = LinearEasing),
        label = "textAlphaAnim"
    )

    // Keyed on the local state, so the text tracks what is actually shown, not the caller's value.
    LaunchedEffect(localLoadingState.value) {
        isTextVisible = localLoadingState.value == LoadingState.DONE
    }

    Column(
        // Empty click handler keeps taps from reaching the content underneath
        modifier = modifier.clickable(onClick = {}),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (localLoadingState.value) {
            LoadingState.IDLE -> {
                // Nothing is playing yet, so take over the caller's state right away
                LaunchedEffect(loadingState) {
                    localLoadingState.value = loadingState
                }
            }
            LoadingState.LOADING -> {
                // Loops forever; leaving this state relies only on the check below.
                val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.add_device_loading_infinite))
                val infiniteAnimProgress by animateLottieCompositionAsState(
                    composition = compositionResult.value,
                    iterations = LottieConstants.IterateForever
                )

                // Take over the new state only near the end of a loop so the animation isn't cut off
                LaunchedEffect(infiniteAnimProgress) {
                    // The effect reruns on every progress change. For example, if the caller
                    // switches to DONE at progress 0.5, nothing happens until a frame above 0.9.
                    // At 0.95 the local state becomes DONE and the completion animation starts.
                    if (loadingState != localLoadingState.value && infiniteAnimProgress > 0.9f) {
                        localLoadingState.value = loadingState
                    }
                }

                LottieAnimation(
                    composition = compositionResult.value,
                    progress = { infiniteAnimProgress },
                    modifier = lottieModifier
                )
            }

            LoadingState.DONE -> {
                val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.add_device_loading_done))
                // With no iterations argument, the animation plays once and stops at progress 1.
                val doneAnimProgress by animateLottieCompositionAsState(
                    composition = compositionResult.value
                )

                LaunchedEffect(doneAnimProgress) {
                    // Progress holds at 1 after finishing, so the keyed effect fires the callback
                    // once, on reaching the end.
                    if (doneAnimProgress == 1f) {
                        onDoneAnimCompleted?.invoke()
                    }
                }

                LottieAnimation(
                    composition = compositionResult.value,
                    progress = { doneAnimProgress },
                    modifier = lottieModifier
                )
            }
        }

        // The check rules out null and empty, so the non-null assertion below cannot fail.
        if (text.isNullOrEmpty().not()) {
            Text(
                text = text!!,
                modifier = Modifier.widthIn(max = 200.dp).graphicsLayer(alpha = textAlpha),
                color = Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
