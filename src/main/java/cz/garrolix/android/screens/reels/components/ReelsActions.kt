/*
 * Draws the reels screen's overlay controls: a back icon at the top start and a column of action
 * buttons at the bottom end. ReelsActionsLayer places both, and ReelsActions stacks a bookmark
 * button (shown only when one is supplied) above the detail, play and shuffle buttons. The
 * bookmark button plays a Lottie animation first and runs its suspend action only afterwards. The
 * other buttons are plain icons that call their handler at once.
 */
package cz.garrolix.android.screens.reels.components

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import cz.garrolix.android.R
import cz.garrolix.android.resources.brand_500
import cz.garrolix.android.screens.add_device.components.ToolbarNavigationIcon
import cz.garrolix.android.screens.reels.wrappers.BookmarkButton
import cz.garrolix.android.screens.reels.wrappers.ShuffleButton
import kotlinx.coroutines.delay
import resources.figma.Colors

/**
 * Shared by both button kinds, so every action has the same 52dp touch area around a 28dp glyph.
 */
private val iconAreaModifier = Modifier.size(52.dp)
private val iconModifier = Modifier.size(28.dp)

@Composable
fun ReelsActionsLayer(
    onBack: () -> Unit,
    bookmarkButton: BookmarkButton?,
    onDetailButtonClick: () -> Unit,
    onPlayerButtonClick: () -> Unit,
    shuffleButton: ShuffleButton,
) {
    Box(
        modifier = Modifier.fillMaxSize().padding(start = 4.dp, top = 4.dp),
    ) {
        ToolbarNavigationIcon(onBack, backgroundColor = Color.Transparent)
    }

    // Both boxes fill the whole parent and are emitted one after the other, so they overlap only
    // when the caller's layout stacks its children.
    Box(
        modifier = Modifier.fillMaxSize().padding(end = 4.dp, bottom = 30.dp),
        contentAlignment = Alignment.BottomEnd,
    ) {
        ReelsActions(
            bookmarkButton,
            onDetailButtonClick,
            onPlayerButtonClick,
            shuffleButton,
        )
    }
}

@Composable
private fun ReelsActions(
    bookmarkButton: BookmarkButton?,
    onDetailButtonClick: () -> Unit,
    onPlayerButtonClick: () -> Unit,
    shuffleButton: ShuffleButton,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        AnimatedVisibility(
            visible = bookmarkButton != null,
        ) {
            // A null button, which can still compose here while the exit animation runs, counts as
            // not bookmarked and gets the like animation with no action.
            val icon = if (bookmarkButton != null && bookmarkButton.isBookmarked) {
                R.raw.reels_unlike
            } else {
                R.raw.reels_like
            }

            ReelsActionAnimated(icon, bookmarkButton?.action)
        }

        ReelsAction(R.drawable.ic_reels_detail, "Detail", onDetailButtonClick)
        ReelsAction(R.drawable.ic_reels_play, "Play", onPlayerButtonClick)
        ReelsAction(R.drawable.ic_shuffle, "Shuffle", shuffleButton.action, shuffleButton.isActive)
    }
}

@Composable
private fun ReelsActionAnimated(
    @RawRes iconRes: Int,
    onClick: (suspend () -> Unit)?,
) {
    // One flag drives both the Lottie playback and the delayed click effect.
    var isAnimating by remember { mutableStateOf(false) }
    // Keying on the flag discards remembered state whenever it flips, so the animation restarts
    // from its first frame on each tap and resets after the action.
    key(isAnimating) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(iconRes))

        // Lets the animation play to its end before the click action runs.
        LaunchedEffect(isAnimating) {
            if (isAnimating) {
                // Waits the composition's length in milliseconds (a 1.2 s file waits 1200 ms). If
                // the composition has not loaded yet, the null falls back to 0 and the action runs
                // at once.
                delay(composition?.duration?.toLong() ?: 0)
                onClick?.invoke()
                // The flag resets only after onClick returns, so a slow action keeps the button in
                // its animating state.
                isAnimating = false
            }
        }

        // Tapping while animating sets true again, which is no change, so repeat taps are ignored
        // until the action finishes.
        IconButton(
            onClick = { isAnimating = true },
            colors = IconButtonDefaults.iconButtonColors(containerColor = Color.Transparent),
            modifier = iconAreaModifier,
        ) {
            LottieAnimation(
                modifier = iconModifier.scale(2f),
                composition = composition,
                isPlaying = isAnimating,
            )
        }
    }
}

@Composable
private fun ReelsAction(@DrawableRes resId: Int, description: String, onClick: () -> Unit, isSelected: Boolean? = null) {
    IconButton(
        onClick = onClick,
        colors = IconButtonDefaults.iconButtonColors(containerColor = Color.Transparent),
        modifier = iconAreaModifier,
    ) {
        Icon(
            modifier = iconModifier,
            painter = painterResource(resId),
            contentDescription = description,
            tint = when (isSelected) {
                true -> Colors.brand_500
                false -> Colors.shades_white_Dark
                null -> Color.Unspecified
            },
        )
    }
}
