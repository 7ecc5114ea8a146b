package cz.garrolix.android.screens.search.bottom_navigation

import android.os.Looper
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.util.RefreshTracker
import cz.garrolix.androidapi.StandInApi
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search sheet (new UI) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val stack = StandInApi()
    private val timeInfo = TimeInfo()

    private fun viewModel(): SearchViewModel {
        stack.logInDemo()
        val apiContent = stack.apiContent()
        val repository = stack.contentRepository(apiContent, timeInfo)
        val strings = FakeStringProvider()
        return SearchViewModel(repository, strings, AvailabilityViewDataUtil(strings, timeInfo), RefreshTracker(timeInfo))
    }

    @After
    fun tearDown() = stack.server.close()

    /**
     * Polls for up to ten seconds, idling the Robolectric main looper every 20 ms so posted work
     * runs. It returns whatever state is there at the end, so a timeout shows up as null in the
     * assertion message.
     */
    private fun SearchViewModel.awaitState(): SearchResultWrapper? {
        val until = System.currentTimeMillis() + 10_000
        while (getState() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return getState()
    }

    @Test
    fun aQueryFindsTheMatchingTitleAndAnEmptyQueryAsksForOne() {
        val model = viewModel()
        model.searchQuery("Quiet", debounce = false)
        val result = model.awaitState()
        assertTrue(result.toString(), result is SearchResultWrapper.Result &&
            result.data.flatMap { it.items }.any { it.title == "The Quiet River" })

        // awaitState stops at the first non-null state, so without this reset it would return the
        // previous Result at once.
        model.setState(null)
        model.searchQuery("", debounce = false)
        assertTrue(model.awaitState() is SearchResultWrapper.Message)
    }
}
