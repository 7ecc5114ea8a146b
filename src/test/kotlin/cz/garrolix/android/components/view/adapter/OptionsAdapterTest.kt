/*
 * Drives OptionsAdapter inside a measured and laid-out RecyclerView to check how switch rows
 * report changes. One option needs a RESTART confirmation and one needs none. Tapping both reports
 * each change through onItemChanged. Only the plain option's state flips; the confirmed one stays
 * unchecked in both its wrapper and its switch.
 */
package cz.garrolix.android.components.view.adapter

import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.R
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionsAdapterTest {

    @Test
    fun aSwitchNeedingConfirmationStaysAsItWasWhileTheChangeIsReported() {
        // An AppCompat theme is wrapped around the application context because SwitchCompat rows
        // need one to inflate.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat)
        val needsRestart = OptionWrapper.SingleOption("h265", "H.265", false, confirmationNeeded = OptionWrapper.ConfirmationType.RESTART)
        val plain = OptionWrapper.SingleOption("logs", "Logs", false)
        val reported = mutableListOf<Triple<String, Any?, OptionWrapper.ConfirmationType?>>()
        val adapter = OptionsAdapter().apply {
            onItemChanged = { id, value, confirmation -> reported += Triple(id, value, confirmation) }
            // The Title takes position 0, so the two switches land at children 1 and 2.
            submitList(listOf(OptionWrapper.Title("Player"), needsRestart, plain))
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Measuring and laying out at 1000 by 2000 px makes the RecyclerView create its rows,
            // so childCount can be checked.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 2000)
        }
        assertEquals(3, list.childCount)

        // Each row's switch has the id R.id.option; the !! makes a missing switch fail the test at
        // once.
        list.getChildAt(1).findViewById<SwitchCompat>(R.id.option)!!.performClick()
        list.getChildAt(2).findViewById<SwitchCompat>(R.id.option)!!.performClick()

        // Both clicks report the new value true, with the RESTART type for h265 and null for the
        // plain option.
        assertEquals(
            listOf(Triple("h265", true, OptionWrapper.ConfirmationType.RESTART), Triple("logs", true, null)),
            reported
        )
        // After the click, the confirmed option's wrapper and its visible switch both stay false.
        assertFalse(needsRestart.isChecked)
        assertFalse(list.getChildAt(1).findViewById<SwitchCompat>(R.id.option)!!.isChecked)
        // The plain option's own wrapper becomes true, showing the adapter writes into the
        // submitted object.
        assertTrue(plain.isChecked)
    }
}
