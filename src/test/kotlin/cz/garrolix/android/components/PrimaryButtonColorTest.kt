/*
 * Pins PrimaryButtonColor's colour rules and orDummy's null fallback against expected values from
 * the figma Colors palette. The first test checks backgroundColor and innerColor for the Confirm
 * entry across transparency and enablement. The second checks that a null BasicTextDialogData
 * becomes a default-constructed one.
 */
package cz.garrolix.android.components

import com.garrolix.android.components.BasicTextDialogData
import com.garrolix.android.components.PrimaryButtonColor
import com.garrolix.android.components.orDummy

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import resources.figma.Colors

class PrimaryButtonColorTest {

    @Test
    fun transparentButtonsShowTheirContentInTheInnerColourDimmedWhenDisabled() {
        val color = PrimaryButtonColor.Confirm
        assertEquals(Color.Transparent, color.backgroundColor(isTransparent = true))
        assertEquals(Colors.success_600_Dark, color.backgroundColor(isTransparent = false))
        assertEquals(Colors.success_500_Dark, color.innerColor(isTransparent = true, isEnabled = true))
        // A disabled transparent button keeps the enabled inner colour at alpha 0.4, so
        // success_500_Dark becomes its copy with alpha 0.4.
        assertEquals(Colors.success_500_Dark.copy(alpha = 0.4f), color.innerColor(isTransparent = true, isEnabled = false))
        assertEquals(Colors.buttons_link_Dark, color.innerColor(isTransparent = false, isEnabled = true))
    }

    @Test
    fun orDummyTurnsNullIntoTheDataTheDialogIgnores() {
        val none: BasicTextDialogData? = null
        // assertEquals compares with equals, so this holds only if orDummy yields an instance
        // equal to a default-constructed BasicTextDialogData.
        assertEquals(BasicTextDialogData(), none.orDummy())
    }
}
