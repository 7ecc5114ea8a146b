/*
 * Checks which AvailabilityState values report isClickable. Available is clickable, AvailableIn
 * only when canBePlanned is true, and Purchasable and Unavailable are not.
 */
package cz.garrolix.android.components.view

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AvailabilityStateTest {

    @Test
    fun onlyPlayableOrPlannableProgrammesTakeClicks() {
        assertTrue(AvailabilityState.Available.isClickable)
        assertTrue(AvailabilityState.AvailableIn("in 2 h", canBePlanned = true, isPlanned = false).isClickable)
        // This AvailableIn has the same label as the one above and differs only in canBePlanned,
        // so that flag alone turns the click off.
        assertFalse(AvailabilityState.AvailableIn("in 2 h", canBePlanned = false, isPlanned = false).isClickable)
        assertFalse(AvailabilityState.Purchasable.isClickable)
        assertFalse(AvailabilityState.Unavailable.isClickable)
    }
}
