package cz.garrolix.android.screens.epg

import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.epg2.Epg2RepositoryImpl
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.android.screens.calendar.adapter.CalendarPagingAdapter
import cz.garrolix.android.screens.calendar.adapter.DayNameAdapter
import cz.garrolix.android.screens.epg.provider.EpgNodesProvider
import cz.garrolix.android.screens.epg.wrapper.EpgNodeBatch
import cz.garrolix.android.ui.sheet.ScrimState
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.runClock
import java.time.Duration
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The TV guide grid shows every TV channel's programmes of the day, and a day chosen in the calendar replaces them. */
@RunWith(RobolectricTestRunner::class)
class EpgViewModelTest {
    private val stack = StandInApi()

    @After
    fun tearDown() = stack.server.close()

    @Test
    fun theGridShowsTodaysProgrammesAndTheCalendarsDayReplacesThem() {
        stack.logInDemo()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val time = TimeInfo()
        val pinBus = PinBus()
        val channels = stack.channelRepository()
        val preferences = Preferences(PreferenceManager.getDefaultSharedPreferences(context), true, true, "0", false, "default", stack.server.baseUrl())
        val strings = FakeStringProvider()
        val model = EpgViewModel(context, Epg2RepositoryImpl(stack.api), channels, time, PlayableFactory(time), EpgEdgeInfo(time), pinBus, PinInfo(pinBus),
            preferences, EpgNodesProvider(context, PinInfo(pinBus), time), MainEventBus(), MainRxBus(), ToastFactory(context), strings)
        val pages = CalendarPagingAdapter()
        val calendar = CalendarSheetManager(strings, DayNameAdapter(), pages, EpgEdgeInfo(time), time, ScrimState())
        // joined as EpgScreen joins them
        calendar.selectedDayChanged.subscribe(model::selectedDayChanged)
        model.openCalendar.observeForever { calendar.showSheet(CalendarSheetManager.Payload(it, true), false) }

        model.init()
        // the clock runs while it waits: with it stopped, a frame a window asked for holds the main thread's queue
        runClock { model.programs.value is EpgNodeBatch.Data }
        // The as? cast with error() turns a missing batch into a failure that names the channel
        // count and the current state, instead of a bare cast exception.
        val today = model.programs.value as? EpgNodeBatch.Data ?: error("no batch of the day: ${model.channels.value.size} channels, ${model.programs.value}")
        assertEquals(5, model.channels.value.size)
        // Each of the 5 channel indices, 0 to 4, must appear among the nodes, so no channel row of
        // the grid is left empty.
        assertEquals(model.channels.value.indices.toSet(), today.nodes.map { it.channelIndex }.toSet())
        // Every node needs a title and must touch today. A programme from 23:00 yesterday that
        // lasts two hours still counts.
        assertTrue(today.nodes.all { !it.title.isNullOrEmpty() && overlaps(it.startTimeMs, it.durationMs, time.now) })

        model.openCalendarPressed()
        val tomorrow = time.now.plusDays(1).withTimeAtStartOfDay()
        // pages.currentList only holds the calendar's pages because openCalendarPressed pushed a
        // Payload to showSheet through the observer set up above.
        val day = pages.currentList.flatMap { it.days }.first { it.day == tomorrow }
        assertTrue(day.isAvailable)
        calendar.onDaySelected(day)
        // This advances the main looper's clock by 300 ms, so main-thread tasks that the day
        // selection posted with a delay up to that long get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The check compares identity with today's batch. The wait ends only on a new Data batch,
        // not on the earlier one that is still held.
        runClock { model.programs.value.let { it is EpgNodeBatch.Data && it !== today } }
        val next = model.programs.value as EpgNodeBatch.Data
        assertEquals(tomorrow, model.selectedDayTime.value)
        assertTrue(next.nodes.isNotEmpty() && next.nodes.all { overlaps(it.startTimeMs, it.durationMs, tomorrow) })
    }

    /**
     * A node overlaps the day when it starts before the next midnight and ends after this
     * midnight. For day D, a node starting at D-1 23:00 with a 2 h duration ends at D 01:00 and
     * counts. One ending exactly at D 00:00 does not count, because the end test is strict.
     */
    private fun overlaps(startMs: Long, durationMs: Long, day: DateTime) =
        startMs < day.withTimeAtStartOfDay().plusDays(1).millis && startMs + durationMs > day.withTimeAtStartOfDay().millis
}
