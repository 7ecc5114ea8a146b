/*
 * Inflates the generated ActivityEntryBinding under the app theme and checks the view hierarchy it
 * binds. It also checks that bind fails on an unrelated view, and that a figma colour id and a
 * library style resolve to their entry names.
 */
package cz.garrolix.android.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resource build (aapt, R, the layouts the given bindings inflate) as the app's own binding class reads it. */
@RunWith(RobolectricTestRunner::class)
class ActivityEntryBindingTest {
    /**
     * The app theme is applied so themed attributes in the layouts resolve during inflation.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    @Test
    fun inflateBindsEveryViewOfTheEntryLayout() {
        val binding = ActivityEntryBinding.inflate(LayoutInflater.from(context))
        // noConnectionView sits directly under the root, and noConnectionRetry sits directly
        // inside noConnectionView.
        assertSame(binding.root, binding.noConnectionView.parent)
        assertSame(binding.noConnectionView, binding.noConnectionRetry.parent)
        assertEquals(R.id.progressBar, binding.progressBar.id)
    }

    /**
     * The bare FrameLayout holds none of the layout's children, and the test expects bind to throw
     * NullPointerException on it.
     */
    @Test(expected = NullPointerException::class)
    fun bindFailsOnAViewWithoutTheLayoutsChildren() {
        ActivityEntryBinding.bind(FrameLayout(context))
    }

    @Test
    fun figmaIdsKeepTheirNumbersAndNames() {
        val res = context.resources
        // The generated id value is pinned, so any change in resource numbering shows up here.
        assertEquals(2131099675, cz.garrolix.android.resources.figma.R.color.actions_backdrop_Dark)
        assertEquals("actions_backdrop_Dark", res.getResourceEntryName(cz.garrolix.android.resources.figma.R.color.actions_backdrop_Dark))
        // The Play Core style id must resolve to its dotted resource entry name.
        assertEquals("Theme.PlayCore.Transparent", res.getResourceEntryName(com.google.android.play.corecommon.R.style.Theme_PlayCore_Transparent))
    }
}
