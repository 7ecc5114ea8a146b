/*
 * Inflates row bindings used by the components' adapters under the app theme and checks that each
 * binds its views. The program group row's progress must sit directly inside imageWrapper, and the
 * action, multi-option and settings rows must each expose a view with the expected id.
 */
package cz.garrolix.android.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rows the components' adapters inflate hold every view their bindings bind. */
@RunWith(RobolectricTestRunner::class)
class ComponentRowBindingsTest {
    /**
     * One inflater with the app theme is shared by every binding's inflate call below.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    @Test
    fun adapterRowsInflateWithTheirViews() {
        val epgRow = ProgramGroupRowBinding.inflate(inflater)
        assertSame(epgRow.imageWrapper, epgRow.progress.parent)
        // Each inflate creates a separate row, and only its one bound view's id is checked.
        assertEquals(R.id.divider, RowActionButtonBinding.inflate(inflater).divider.id)
        assertEquals(R.id.radioButton, RowBottomSheetMultiOptionBinding.inflate(inflater).radioButton.id)
        assertEquals(R.id.description, RowSettingsButtonBinding.inflate(inflater).description.id)
    }
}
