package cz.garrolix.android.screens.detail

import android.os.Looper
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.screens.detail.base.screens.detail_person.DetailPersonViewModel
import cz.garrolix.android.screens.detail.base.wrappers.DetailError
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.settle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Person detail: a person's titles from the stand-in server, an unknown person a non-fatal error. */
@RunWith(RobolectricTestRunner::class)
class DetailPersonViewModelTest {
    private val stack = StandInApi()
    private val timeInfo = TimeInfo()

    /**
     * The demo login runs before apiContent and the repository are built. The one
     * FakeStringProvider is shared by the view model and the availability util.
     */
    private fun viewModel(): DetailPersonViewModel {
        stack.logInDemo()
        val apiContent = stack.apiContent()
        val repository = stack.contentRepository(apiContent, timeInfo)
        val strings = FakeStringProvider()
        return DetailPersonViewModel(repository, strings, AvailabilityViewDataUtil(strings, timeInfo))
    }

    @After
    fun tearDown() = stack.server.close()

    @Test
    fun aPersonShowsTheirTitles() {
        val model = viewModel()
        model.init("person:2", PlayCollectorData.SourcePlayCollectorData(SourcePlay.Search, "person:2"))
        // detail starts out null, so a non-null value is the signal that init's load has delivered
        // the person.
        settle { model.detail.value != null }
        val person = model.detail.value!!
        assertEquals("Petr Dvorak", person.title)
        // in the cast of two films, director of a series
        assertTrue(person.items.map { it.title }.containsAll(listOf("The Quiet River", "Midnight Case", "Harbour Town")))
        // containsAll allows extra items, so this exclusion is what shows the list is limited to
        // this person's titles and not every title on the server.
        assertFalse(person.items.any { it.title == "Laugh Lines" })
    }

    @Test
    fun anUnknownPersonIsANonFatalError() {
        val model = viewModel()
        var error: DetailError? = null
        // The collector is launched on the main dispatcher and the main looper is idled before
        // init, so it is already collecting when the error comes. first() takes only the first
        // error and then ends the collection.
        GlobalScope.launch(Dispatchers.Main) { error = model.errorToastEvent.first() }
        shadowOf(Looper.getMainLooper()).idle()
        model.init("person:99", null)
        settle { error != null }
        assertFalse(error!!.isFatal)
        // A non-fatal error leaves detail unset rather than filling it with an empty person.
        assertNull(model.detail.value)
    }
}
