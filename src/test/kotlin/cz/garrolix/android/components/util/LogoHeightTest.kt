/*
 * Checks the logo height in dp that is derived from a drawable's intrinsic size, through both the
 * logoHeightDp property and getLogoHeightDp. Robolectric supplies the Android ShapeDrawable the
 * helper reads.
 */
package cz.garrolix.android.components.util

import android.graphics.drawable.ShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoHeightTest {

    private fun logo(width: Int, height: Int) = ShapeDrawable().apply {
        intrinsicWidth = width
        intrinsicHeight = height
    }

    @Test
    fun wideLogosAreDrawnLowerThanCompactOnes() {
        // A 3:1 logo (300 by 100) yields 90, and a 4:1 logo (400 by 100) yields 40.
        assertEquals(90, logo(300, 100).logoHeightDp)
        assertEquals(40, getLogoHeightDp(logo(400, 100)))
    }
}
