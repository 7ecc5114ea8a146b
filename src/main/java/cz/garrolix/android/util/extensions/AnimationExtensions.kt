/*
 * Show and hide helpers for classic Views and for Compose. fadeVisibility animates a View by
 * starting a delayed Fade transition on its parent and then changing its visibility. The two
 * composables wrap AnimatedVisibility, one with a plain fade and one with a vertical slide through
 * the bottom edge.
 */
package cz.garrolix.android.util.extensions

import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.transition.Fade
import androidx.transition.TransitionManager

/**
 * The parent must be a ViewGroup, so a detached view, or one whose parent is something else, makes
 * the cast throw.
 */
fun View.fadeVisibility(isVisible: Boolean) {
    val transition = Fade().apply {
        duration = 350L
        addTarget(this@fadeVisibility)
    }

    // This must run before the visibility change so the transition records the starting state.
    // GONE also frees the view's layout space.
    TransitionManager.beginDelayedTransition((parent as ViewGroup), transition)
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@Composable
fun AnimatedFadeVisibility(
    visible: Boolean,
    content : @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content
    )
}

@Composable
fun SlideInOutVisibility(
    isVisible: Boolean,
    content : @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(animationSpec = tween(300, 200), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(150), targetOffsetY = { it }),
        content = {content()}
    )
}
