/*
 * Closed set of reels events: an error with message and code, a drawable animation, or its reset.
 */
package cz.garrolix.android.screens.reels.wrappers

import androidx.annotation.DrawableRes

sealed class ReelsEvent {
    data class Error(
        val message: String,
        val code: Int,
    ) : ReelsEvent()

    data class Animation(@DrawableRes val drawable: Int) : ReelsEvent()

    data object ResetAnimation : ReelsEvent()
}
