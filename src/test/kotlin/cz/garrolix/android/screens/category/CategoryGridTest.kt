/*
 * Builds CategoryViewModel directly on the homescreen catalog of a StandInApi server, logged in as
 * the demo user. It checks that the items load and that tapping a sub-category strip posts a
 * CategoryClickedEvent. Loading is asynchronous, so settle waits for items before they are read.
 * Clicks are read from the MainRxBus given to the view model.
 */
package cz.garrolix.android.screens.category

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.mobile.core.event.CategoryClickedEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.translations.FakeStringProviderImpl
import cz.garrolix.android.screens.category.grid.CategoryViewModel
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The category grid loads its category from the content API and opens what is tapped. */
@RunWith(RobolectricTestRunner::class)
class CategoryGridTest {
    private val stack = StandInApi()

    @After
    fun tearDown() = stack.server.close()

    @Test
    fun theGridShowsTheCategoryAndASubCategoryOpensOnTap() {
        stack.logInDemo()
        val apiContent = stack.apiContent()
        val timeInfo = TimeInfo()
        val repository = stack.contentRepository(apiContent, timeInfo)
        val strings = FakeStringProviderImpl()
        val bus = MainRxBus()
        val pinBus = PinBus()
        val model = CategoryViewModel("tvTipsCatalog:homescreen", "Home", 0, "tvTipsCatalog:homescreen", repository, bus, MainEventBus(),
            timeInfo, PinInfo(pinBus), pinBus, AvailabilityViewDataUtil(strings, timeInfo), strings)
        model.init()
        // Waits until the asynchronous load has set items.
        settle { model.items != null }
        val items = model.items!!
        assertTrue(items.isNotEmpty())
        val clicked = mutableListOf<CategoryClickedEvent>()
        // Subscribed before the tap; the events are collected into a list so the test can check
        // their count.
        bus.onCategoryClickedEvent.subscribe { clicked += it }
        // Takes the first item that is itself a category; first throws if there is none.
        val strip = items.first { it.isCategory }
        model.onItemPosterClick(strip, 0)
        // single() fails on zero events or on more than one, so the tap must post exactly one.
        assertEquals(strip.id, clicked.single().id)
    }
}
