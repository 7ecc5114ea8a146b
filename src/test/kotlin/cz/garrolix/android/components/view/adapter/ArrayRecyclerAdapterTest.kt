/*
 * Exercises ArrayRecyclerAdapter through a minimal subclass that binds each String into a bare
 * TextView as "position:item". It creates and binds view holders by hand against a Robolectric
 * RecyclerView. It checks that a later update replaces the earlier list and that the item click
 * listener receives the item of the clicked row.
 */
package cz.garrolix.android.components.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArrayRecyclerAdapterTest {

    /**
     * A hand-written ViewBinding whose root is the one TextView, so no layout resource is needed.
     */
    class TextBinding(private val view: TextView) : ViewBinding {
        override fun getRoot(): View = view
    }

    class TextAdapter : ArrayRecyclerAdapter<String, TextBinding>() {
        override fun onItemBind(item: String, position: Int, binding: TextBinding) {
            (binding.root as TextView).text = "$position:$item"
        }

        override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            TextBinding(TextView(inflater.context))
    }

    /**
     * onCreateViewHolder needs a parent ViewGroup, and this RecyclerView with a layout manager
     * serves as it.
     */
    private val parent = RecyclerView(ApplicationProvider.getApplicationContext()).apply {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Creates a fresh holder on each call, binds the given position and returns the row's
     * TextView.
     */
    private fun TextAdapter.bindAt(position: Int): TextView {
        val holder = onCreateViewHolder(parent, 0)
        onBindViewHolder(holder, position)
        return holder.binding.root as TextView
    }

    @Test
    fun rowsShowTheItemsOfTheLatestUpdateAndClicksReportTheirItem() {
        val adapter = TextAdapter()
        adapter.update(listOf("a", "b"))
        adapter.update(listOf("b", "c", "d"))
        // Three items after the second update show the list was replaced; appending would give
        // five.
        assertEquals(3, adapter.itemCount)
        // Position 1 of b, c, d is c, so the row reads "1:c".
        assertEquals("1:c", adapter.bindAt(1).text)

        val clicked = mutableListOf<String>()
        adapter.setOnItemClickListener { item, _, _, _ -> clicked += item }
        // This row is bound after the listener is set, and its click reports d, the item at index
        // 2.
        adapter.bindAt(2).performClick()
        assertEquals(listOf("d"), clicked)
    }
}
