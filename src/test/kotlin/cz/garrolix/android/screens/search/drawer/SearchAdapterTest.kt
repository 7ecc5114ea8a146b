/*
 * Binds a SearchAdapter to a real RecyclerView holding six rows: two section titles, a channel, a
 * poster and two people. It checks each row's layout, what clicks report through playAction and
 * detailAction, and how person rows and dividers are shown. shownList does the setup shared by
 * both tests: it submits the rows, drains the main looper so the submitted list reaches the
 * adapter, and lays the list out so holders exist for findViewHolderForAdapterPosition.
 */
package cz.garrolix.android.screens.search.drawer

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.R
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentPicture
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.screens.search.drawer.adapters.SearchAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The drawer's search results (old UI): rows by kind, clicks, person initials. */
@RunWith(RobolectricTestRunner::class)
class SearchAdapterTest {
    /**
     * The person fixtures differ on purpose: personWithoutPhoto has initials and no poster,
     * personWithPhoto has a poster and no initials.
     */
    private val channel = Content(id = "ch1", title = "Channel One")
    private val movie = Content(id = "m1", title = "A Movie")
    private val personWithoutPhoto = Content(id = "p1", title = "Jan Novak", initials = "JN")
    private val personWithPhoto = Content(id = "p2", title = "Eva Svobodova", poster = ContentPicture("https://img.example/p2.jpg"))

    /**
     * A non-null lookup: a missing view fails the test with a NullPointerException instead of
     * returning null.
     */
    private fun <T : View> View.at(id: Int): T = findViewById<T>(id)!!

    /**
     * Reuses the content's id and title as the item's own, so both must be non-null; time range
     * and duration stay null.
     */
    private fun item(content: Content, type: SearchContentItem.Item.ItemType) =
        SearchContentItem.Item(content.id!!, content.title!!, content, type, timeRange = null, duration = null)

    private fun shownList(adapter: SearchAdapter): RecyclerView {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Gives the list a parent before it is measured and laid out.
        FrameLayout(context).addView(list)
        adapter.submitList(listOf(
            SearchContentItem.Title("t1", "Channels"),
            item(channel, SearchContentItem.Item.ItemType.CHANNEL),
            SearchContentItem.Title("t2", "Movies"),
            item(movie, SearchContentItem.Item.ItemType.POSTER),
            item(personWithoutPhoto, SearchContentItem.Item.ItemType.PERSON),
            item(personWithPhoto, SearchContentItem.Item.ItemType.PERSON),
        ))
        ShadowLooper.idleMainLooper()
        // 4000 px of height fits all six rows, so every position has a laid-out holder and the !!
        // lookups below find one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun aChannelRowPlaysAndPosterAndPersonRowsOpenTheirDetail() {
        val played = mutableListOf<Content>()
        val opened = mutableListOf<Pair<Content, DetailEvent.Type>>()
        val adapter = SearchAdapter(TimeInfo(), FakeStringProvider())
        adapter.playAction = { played += it }
        adapter.detailAction = { content, type -> opened += content to type }
        val list = shownList(adapter)

        // getItemViewType returns a layout id, so positions 0 to 5 map to title, channel, title,
        // poster, person, person.
        assertEquals(
            listOf(R.layout.row_content_hetero_title, R.layout.row_content_hetero_item_channel, R.layout.row_content_hetero_title,
                R.layout.row_content_hetero_item_poster, R.layout.row_content_hetero_item_person, R.layout.row_content_hetero_item_person),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        )
        // Positions 1, 3 and 4 are the channel, the movie and the person without a photo; titles
        // and position 5 are not clicked.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()

        // Only the channel row reaches playAction; the poster row opens DETAIL and the person row
        // opens PERSON, in click order.
        assertEquals(listOf(channel), played)
        assertEquals(listOf(movie to DetailEvent.Type.DETAIL, personWithoutPhoto to DetailEvent.Type.PERSON), opened)
    }

    @Test
    fun aPersonWithoutPhotoShowsInitialsAndTheDividerIsHiddenBeforeASectionTitle() {
        val list = shownList(SearchAdapter(TimeInfo(), FakeStringProvider()))
        val withoutPhoto = list.findViewHolderForAdapterPosition(4)!!.itemView
        val withPhoto = list.findViewHolderForAdapterPosition(5)!!.itemView

        assertEquals("JN", withoutPhoto.at<TextView>(R.id.initials).text.toString())
        assertEquals(View.VISIBLE, withoutPhoto.at<View>(R.id.initials).visibility)
        assertEquals(View.GONE, withoutPhoto.at<View>(R.id.poster).visibility)
        assertEquals(View.GONE, withPhoto.at<View>(R.id.initials).visibility)
        assertEquals(View.VISIBLE, withPhoto.at<View>(R.id.poster).visibility)
        // the channel row comes right before the "Movies" title, the last row ends the list
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1)!!.itemView.at<View>(R.id.divider).visibility)
        // Position 4 is followed by another person row, not a title, so its divider shows.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(4)!!.itemView.at<View>(R.id.divider).visibility)
        // The person with a photo is the last row, so its divider is hidden too.
        assertEquals(View.GONE, withPhoto.at<View>(R.id.divider).visibility)
    }
}
