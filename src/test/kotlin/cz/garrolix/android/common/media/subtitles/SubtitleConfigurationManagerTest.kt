/*
 * Checks that SubtitleConfigurationManager scales the styled text size to its container height and
 * applies the style's bottom offset to a connected SubtitleView. The style's text size is a
 * dimension resource, which the test reads back to compute the expected pixels.
 */
package cz.garrolix.android.common.media.subtitles

import android.content.Context
import android.graphics.Color
import androidx.media3.ui.SubtitleView
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubtitleConfigurationManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val style = object : SubtitleStyleable {
        override fun getFontEdgeType() = 2
        override fun getFontEdgeColor() = Color.BLACK
        override fun getOffsetPadding() = 7
        override fun getTextColor() = Color.YELLOW
        // A resource id, not pixels. The expected size below is read from the same dimension.
        override fun getTextSize() = R.dimen.activity_horizontal_margin
        override fun getBackgroundColor() = Color.TRANSPARENT
        override fun getPosition() = 0.2f
    }

    @Test
    fun textShrinksWithAShorterContainerButNeverGrows() {
        val manager = SubtitleConfigurationManager(context, style)
        val setSize = context.resources.getDimension(R.dimen.activity_horizontal_margin)
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Before any update, the size equals the set dimension. A container half the screen height
        // halves it. One twice the screen height gives the set size again rather than doubling it,
        // so the scale never exceeds 1.
        assertEquals(setSize, manager.textSizePx(), 0.01f)
        manager.update(screenHeight / 2)
        assertEquals(setSize / 2, manager.textSizePx(), 0.01f)
        manager.update(screenHeight * 2)
        assertEquals(setSize, manager.textSizePx(), 0.01f)
    }

    @Test
    fun aConnectedViewGetsTheOffsetUntilReleased() {
        val manager = SubtitleConfigurationManager(context, style)
        val view = SubtitleView(context)
        // Connecting applies the offset padding of 7 as bottom padding at once.
        manager.connectView(view)
        assertEquals(7, view.paddingBottom)
        // After release, update no longer touches the view, so the cleared padding stays 0.
        manager.release()
        view.setPadding(0, 0, 0, 0)
        manager.update()
        assertEquals(0, view.paddingBottom)
    }
}
