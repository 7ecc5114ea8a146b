/*
 * Checks three extension helpers. ifThen appends a block to a Modifier chain only when its
 * condition holds, lerpColor interpolates and clamps its fraction, and isFullTop is true only at
 * index zero with offset zero. The private count helper measures a chain by folding over its
 * elements.
 */
package cz.garrolix.android.components.extensions

import com.garrolix.android.extensions.ifThen
import com.garrolix.android.extensions.isFullTop
import com.garrolix.android.extensions.lerpColor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The UI kit's Modifier and colour helpers (com.garrolix.android.extensions). */
class ExtensionsTest {

    /**
     * Folds from zero and adds one per element, so padding plus fillMaxWidth counts 2.
     */
    private fun Modifier.count() = foldIn(0) { n, _ -> n + 1 }

    @Test
    fun ifThenKeepsTheChainBuiltBeforeWhateverFormTheBlockTakes() {
        val base = Modifier.padding(4.dp)
        assertEquals(2, base.ifThen(true) { fillMaxWidth() }.count())
        // This block starts a fresh chain from Modifier instead of extending the receiver, yet the
        // count of 2 shows the padding is still kept.
        assertEquals(2, base.ifThen(true) { Modifier.alpha(0.5f) }.count())
        // With a false condition the very same Modifier instance comes back, not just an equal
        // one.
        assertSame(base, base.ifThen(false) { fillMaxWidth() })
    }

    @Test
    fun lerpColorBlendsAndClampsTheFraction() {
        assertEquals(Color.Black, lerpColor(Color.Black, Color.White, 0f))
        // A fraction of 1.5 must clamp to 1 and give exactly White.
        assertEquals(Color.White, lerpColor(Color.Black, Color.White, 1.5f))
        val mid = lerpColor(Color.Black, Color.White, 0.5f)
        // Only a loose range is asserted, so the exact midpoint value is left free.
        assertTrue(mid.red > 0.1f && mid.red < 0.9f)
    }

    @Test
    fun isFullTopOnlyAtTheFirstItemsTop() {
        assertTrue(LazyListState(0, 0).isFullTop())
        // Index 0 scrolled by 10 pixels is not the full top, and neither is index 2 at offset 0.
        assertFalse(LazyListState(0, 10).isFullTop())
        assertFalse(LazyListState(2, 0).isFullTop())
    }
}
