package cz.garrolix.android.components.compose.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

/**
 * AnimatedVisibility animates the icon in and out and drops it from composition once hidden.
 */
@Composable
fun Loading(visible: Boolean) {
    AnimatedVisibility(visible) {
        LoadingIcon()
    }
}
