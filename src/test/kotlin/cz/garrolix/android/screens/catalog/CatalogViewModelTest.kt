/*
 * Builds CatalogViewModel for a given catalog id on a StandInApi server and checks the strips it
 * shows and where a tap leads. The viewModel helper logs in as the demo user and wires every
 * dependency to the same api, content repository, TimeInfo and buses. The buses are held as
 * fields, so tests can listen on mainEventBus and mainRxBus for what the view model posts. shown()
 * starts the view model and polls the main looper until the state is ready. The tests compare
 * strip titles, then check that a person posts a detail event on the flow bus and a Browse item
 * posts a list-view event on the Rx bus.
 */
package cz.garrolix.android.screens.catalog

import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.content.DisplayAsEnum
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.androidapi.StandInApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The catalog screen, the VOD catalog page and a home tab against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CatalogViewModelTest {
    private val stack = StandInApi()
    private val timeInfo = TimeInfo()
    /**
     * Shared with the view model so a test can collect openDetailEvent from it.
     */
    private val mainEventBus = MainEventBus()
    private val mainRxBus = MainRxBus()

    @After
    fun tearDown() = stack.server.close()

    /**
     * Logs in again on every call, and only then builds the repositories, so they work against a
     * logged-in account.
     */
    private fun viewModel(catalogId: String): CatalogViewModel {
        stack.logInDemo()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val apiContent = stack.apiContent()
        val base = BaseRepository()
        val invalidation = InvalidationService()
        val contentRepository = stack.contentRepository(apiContent, timeInfo)
        val preferences = Preferences(PreferenceManager.getDefaultSharedPreferences(context), true, true, "0", false, "default", stack.server.baseUrl())
        val strings = FakeStringProvider(mapOf("x" to "x"))
        val pinBus = PinBus()
        return CatalogViewModel(catalogId, true, context, contentRepository, pinBus, SessionData(), preferences, timeInfo,
            UserRepository(base, stack.api, apiContent, SessionData()), PinInfo(pinBus), PvrRepository(base, stack.api, apiContent, invalidation),
            AccountInfo(context, stack.account, "deviceId"), MarketingMessageActionReporter(CollectorApi()), invalidation, mainRxBus,
            mainEventBus, HeartBeatManager(stack.api), AvailabilityViewDataUtil(strings, timeInfo), strings)
    }

    /**
     * Calls init and then onShow. Returns null if no loaded Enabled state appears within ten
     * seconds, because the safe cast below fails for any other state.
     */
    private fun CatalogViewModel.shown(): CatalogState.Enabled? {
        init()
        onShow()
        val until = System.currentTimeMillis() + 10_000
        // Polling continues while either condition holds: an Enabled state that is still loading
        // also keeps the loop waiting.
        while ((screenState !is CatalogState.Enabled || loadingState) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return screenState as? CatalogState.Enabled
    }

    @Test
    fun theHomeCatalogShowsItsStripsAndAnItemOpensItsDetail() {
        val model = viewModel("tvTipsCatalog:homescreen")
        val state = model.shown()!!
        // The exact strips, in the order the home catalog lists them.
        assertEquals(listOf("Browse", "Highlights", "Live now", "Continue watching", "Films", "Stars"), state.categories.map { it.title })
        assertEquals(DisplayAsEnum.C, state.categories.first { it.title == "Highlights" }.displayAs)

        val stars = state.categories.first { it.title == "Stars" }
        val person = stars.items.first()
        // withTimeoutOrNull gives null after 5 s without an event, and the cast below then
        // compares the person's id against null.
        val opened = runBlocking {
            withTimeoutOrNull(5_000) {
                // The collector starts before the click, and yield lets it reach first() so the
                // event posted by the click is not missed.
                val event = async { mainEventBus.openDetailEvent.flow.first() }
                kotlinx.coroutines.yield()
                model.onItemClicked(person, stars.id, null, 0, 4)
                event.await()
            }
        }
        assertEquals(person.id, (opened as DetailEvent?)?.id)
    }

    /** A strip's list view opens the list view with its filter tabs, not a detail. */
    @Test
    fun theBrowseStripsListViewOpensTheListView() {
        val model = viewModel("tvTipsCatalog:homescreen")
        val browse = model.shown()!!.categories.first { it.title == "Browse" }
        var opened: String? = null
        // The subscription is disposed right after the click, so the assertion relies on the event
        // being delivered during onItemClicked.
        val listening = mainRxBus.openListViewEvent.subscribe { opened = it.id }
        model.onItemClicked(browse.items.first(), browse.id, null, 0, 4)
        listening.dispose()
        // The strip's first item opens this list view id instead of a detail.
        assertEquals("categoryListView:films", opened)
    }

    @Test
    fun theVodCatalogHasTheFilmsAndSeriesStrips() {
        // The VOD catalog has exactly two strips, in this order.
        val state = viewModel("tvTipsCatalog:vod").shown()
        assertTrue(state != null)
        assertEquals(listOf("Films", "Series"), state!!.categories.map { it.title })
    }
}
