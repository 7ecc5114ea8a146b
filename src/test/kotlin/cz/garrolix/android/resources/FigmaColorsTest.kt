/*
 * Reads every Color getter of the Colors object by reflection and derives a resource name from
 * each getter's name. It checks each token against the R.color value of that name and skips tokens
 * that have none.
 */
package cz.garrolix.android.resources

import resources.figma.Colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import cz.garrolix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every token colour of Colors is the value of the same-named figma colour resource. */
@RunWith(RobolectricTestRunner::class)
class FigmaColorsTest {

    @Test
    fun tokensMatchTheirColourResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // the getters of Color values are name-mangled: getActions_main_Dark-0d7_KjU
        val getters = Colors::class.java.declaredMethods.filter { it.name.startsWith("get") && it.name.contains('-') }
        var checked = 0
        for (getter in getters) {
            // The example above becomes "actions_main_Dark": "get" and everything from '-' are
            // cut, and the first letter is lowered.
            val name = getter.name.removePrefix("get").substringBefore('-').replaceFirstChar { it.lowercase() }
            val field = R.color::class.java.fields.firstOrNull { it.name == name } ?: continue
            // Color is a value class over ULong, so the raw getter returns a Long, which is turned
            // back into a Color here.
            val value = Color((getter.invoke(Colors) as Long).toULong())
            assertEquals(name, context.getColor(field.getInt(null)), value.toArgb())
            checked++
        }
        // Requiring more than 40 matches keeps the test from passing when the getter filter or the
        // name matching finds nothing.
        assertTrue(checked > 40)
        assertEquals(Colors.error_500_Dark, Colors.Error_500_Dark)
    }
}
