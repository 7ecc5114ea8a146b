/*
 * The screen shows either the rating prompt, with an optional later choice, or the bad-rating
 * follow-up.
 */
package cz.garrolix.android.screens.rate_app

sealed class RateScreenState {
    data class Rating(val allowLater: Boolean) : RateScreenState()
    data object BadRating : RateScreenState()
}
