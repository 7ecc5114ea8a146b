/*
 * Tests the PVR drawer's PvrViewModel and PvrSeriesViewModel on repositories wired to a logged-in
 * StandInApi session, and tests ShadowOverlayUtils on an inflated ShadowOverlayBinding. setUp
 * routes RxJava's io and main-thread schedulers to trampoline, so loadPvr, record and the button
 * actions finish before the next line reads the items LiveData. Both view models share the bus,
 * seriesRepository and the pvrRepository behind it, so a series recorded through seriesRepository
 * is listed by the drawer.
 */
package cz.garrolix.android.screens.pvr

import androidx.test.core.app.ApplicationProvider
import android.app.Activity
import android.view.LayoutInflater
import cz.garrolix.android.R
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.databinding.ShadowOverlayBinding
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.entities.pvr.PvrSummary
import cz.garrolix.android.entities.series.Season
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.EventRepository
import cz.garrolix.android.repository.MdbTitleRepository
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.SeriesRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.android.repository.translations.FakeStringProviderImpl
import cz.garrolix.android.screens.pvr.drawer.PvrViewModel
import cz.garrolix.android.screens.pvr.drawer.buttons.PvrButton
import cz.garrolix.android.screens.pvr.drawer.series.PvrSeriesViewModel
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.androidapi.StandInApi
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The drawer's recordings list and a series' episodes, with their actions, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PvrDrawerTest {
    private val stack = StandInApi()
    private val strings = FakeStringProviderImpl()
    private val bus = MainRxBus()
    private lateinit var pvrRepository: PvrRepository
    private lateinit var seriesRepository: SeriesRepository
    private lateinit var mdbTitleRepository: MdbTitleRepository
    private lateinit var model: PvrViewModel

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        stack.logInDemo()
        val base = BaseRepository()
        val apiContent = stack.apiContent()
        val channels = stack.channelRepository(apiContent, base)
        val playables = PlayableFactory(TimeInfo())
        pvrRepository = PvrRepository(base, stack.api, apiContent, InvalidationService())
        mdbTitleRepository = MdbTitleRepository(stack.api)
        seriesRepository = SeriesRepository(stack.api, mdbTitleRepository, pvrRepository, channels, playables)
        model = PvrViewModel(bus, pvrRepository, channels, playables, ToastFactory(ApplicationProvider.getApplicationContext()),
            EventRepository(stack.api, pvrRepository, mdbTitleRepository), seriesRepository, strings)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        stack.server.close()
    }

    /**
     * Keeps only movie rows, dropping the PvrSummary header and other kinds; orEmpty gives an
     * empty list before any load.
     */
    private fun movies() = model.items.value.orEmpty().filterIsInstance<PvrItem.OfMovie>()

    @Test
    fun recordingsAreListedAndADeletedOneLeavesTheList() {
        model.loadPvr()
        // The summary row leads the list, ahead of any recording.
        assertTrue(model.items.value!!.first() is PvrSummary)
        val movie = movies().first()
        assertEquals(2, movies().size)
        // One entry per hide event, so the count can be checked and not only that an event
        // arrived.
        val hidden = mutableListOf<Unit>()
        bus.hideActionsBottomSheetEvent.subscribe { hidden += Unit }
        // Finds Delete by its translated text and runs its action directly.
        model.generateButtons(movie).first { it.text == strings.translate(PvrButton.Delete().name) }.action()
        // the list is rebuilt from the reloaded recordings
        assertEquals(1, movies().size)
        assertTrue(movies().none { it.playable.recordInfo.id == movie.playable.recordInfo.id })
        // A single delete hides the actions sheet exactly once.
        assertEquals(1, hidden.size)
    }

    @Test
    fun aRecordedSeriesListsItsEpisodesAndADeletedEpisodeLeavesThem() {
        model.loadPvr()
        val show = "Morning News"
        // A number from the title's hash: % 100000 keeps its magnitude below 100000 and abs makes
        // it non-negative, so the same title gives the same value on each run.
        val mdb = Math.abs(show.hashCode() % 100000).toLong()
        // Recorded through the repository; the drawer's items are read with no new loadPvr, so
        // they must already hold the series.
        seriesRepository.record(cz.garrolix.android.entities.eventdetail.response.SeriesInfo(mdb, show, "1")).blockingAwait()
        val series = model.items.value.orEmpty().filterIsInstance<PvrItem.OfSeries>().single()
        assertTrue(series.series.ruleActive && series.series.episodeCount > 0)
        // the series' actions offer stopping the rule
        assertTrue(model.generateButtons(series).any { it.text == strings.translate(PvrButton.StopRecording().name) })

        val episodes = PvrSeriesViewModel(mdbTitleRepository, seriesRepository, ToastFactory(ApplicationProvider.getApplicationContext()), bus, strings)
        episodes.initialize(series.series)
        episodes.load()
        val before = episodes.items.value!!
        // Headers are mixed with episode rows, so episodes are picked out by type.
        assertTrue(before.first() is Season.Broadcast)
        val episode = before.filterIsInstance<PvrItem.OfEpisode>().first()
        episodes.generateButtons(episode).first { it.text == strings.translate(PvrButton.DeleteEpisode().name) }.action()
        val after = episodes.items.value!!.filterIsInstance<PvrItem.OfEpisode>()
        // before counts all rows and after only episodes, so this holds when before had one
        // non-episode row and one episode went: 1 header + 4 episodes = 5 rows, and 5 - 2 = 3
        // episodes left.
        assertEquals(before.size - 2, after.size)
        assertTrue(after.none { it.episode.recordInfo == episode.episode.recordInfo })
    }

    @Test
    fun aPlayableRecordingsOverlayShowsItsPlayArrowWithoutTheCountdownLabel() {
        model.loadPvr()
        // The binding is attached to a set-up Activity because isShown is false for views not in a
        // window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = ShadowOverlayBinding.inflate(LayoutInflater.from(activity))
        activity.setContentView(binding.root)
        ShadowOverlayUtils(strings, TimeInfo(), PlayableFactory(TimeInfo()))
            .setupShadowOverlay(movies().first().playable, binding, R.drawable.ic_play_rounded)
        assertTrue(binding.playView.isShown)
        assertFalse(binding.availableInLabel.isShown)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun theRecordingsOverlayTextShrinksByItsScaleAloneOnADenseScreen() {
        val binding = ShadowOverlayBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext()))
        val before = binding.availableInLabel.textSize
        // what the recordings list does to each row's overlay
        ShadowOverlayUtils(strings, TimeInfo(), PlayableFactory(TimeInfo())).scaleBinding(binding, 1f, 0.3f)
        // For example, a 30 px label must end at 9 px, within 0.01.
        assertEquals(before * 0.3f, binding.availableInLabel.textSize, 0.01f)
    }
}
