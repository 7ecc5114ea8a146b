/*
 * Models an item's availability; only Available, and AvailableIn with canBePlanned set, count as
 * clickable, and isPlanned never affects that.
 */
package cz.garrolix.android.components.view

sealed class AvailabilityState {

    data object Available : AvailabilityState()

    data class AvailableIn(
        val text: String,
        val canBePlanned: Boolean,
        val isPlanned: Boolean
    ) : AvailabilityState()

    data object Purchasable : AvailabilityState()

    data object Unavailable : AvailabilityState()

    val isClickable: Boolean
        get() = this is Available || (this is AvailableIn && this.canBePlanned)
}
