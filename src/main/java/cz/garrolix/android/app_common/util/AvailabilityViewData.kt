/*
 * Describes how an item's availability is shown: either available, or not available with an icon
 * resource and a text.
 */
package cz.garrolix.android.app_common.util

import androidx.annotation.DrawableRes

sealed class AvailabilityViewData {

    data object Available : AvailabilityViewData()

    data class NotAvailable(
        @DrawableRes val iconResourceId: Int,
        val text: String
    ) : AvailabilityViewData()

}
