package cz.garrolix.android.screens.local_epg

import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.loader.PlaybackLoader
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableConverter
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.epg2.Epg2RepositoryImpl
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.util.NotificationPermissionUtil
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.settle
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The local EPG lists the playing channel's programmes of the day; a tap plays live or from replay, or plans a reminder. */
@RunWith(RobolectricTestRunner::class)
class LocalEpgViewModelTest {
    private val stack = StandInApi()

    @After
    fun tearDown() = stack.server.close()

    @Test
    fun thePlayingChannelsDayIsListedAndATapPlaysOrPlans() {
        stack.logInDemo()
        stack.api.getTime(true, null).blockingFirst() // as the start does: the server's time and zone
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val time = TimeInfo()
        val playables = PlayableFactory(time)
        val bus = MainRxBus()
        val channels = stack.channelRepository()
        val preferences = Preferences(PreferenceManager.getDefaultSharedPreferences(context), true, true, "0", false, "default", stack.server.baseUrl())
        // the player plays channel 1 live with its current programme, as the drawer's tap asks
        val live = EpgRepository(stack.api, preferences, bus).apply { initialLiveSegmentLoad().blockingAwait() }
        val channel = channels.getTvChannels().blockingGet().first { it.id == "1" }
        // blockingGet completes the load here, so playing is fixed before the view model is built.
        val playing = PlaybackLoader(stack.api, { 40 }, { Capabilities(emptySet()) })
            .load(playables.createLivePlayable(channel, live.getLiveProgram("1", time.now))).blockingGet()
        // The anonymous MediaController overrides only getPlayback, so the view model sees channel
        // 1's live playback as the one playing.
        val player = object : MediaController() { override fun getPlayback(): Playback = playing }
        val strings = FakeStringProvider()
        val model = LocalEpgViewModel(context, playables, EpgEdgeInfo(time), bus, MainEventBus(),
            NotificationUtils(context, time, strings, LegacyPlayableContentMapper(playables)), PlayableConverter(playables), strings,
            Epg2RepositoryImpl(stack.api), channels, NotificationPermissionUtil(bus), player)

        // On each settle round the main looper is idled 50 ms so posted work runs, until
        // isLoadingState is false. The second element of data's pair is the programme list, and
        // each entry is cast to TsPlayable.
        fun shown(action: () -> Unit): List<TsPlayable> {
            action()
            settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); model.isLoadingState.value == false }
            return model.data.value!!.second.map { it as TsPlayable }
        }
        model.init()
        val today = shown { model.onPlaybackChanged(false) }
        // Stopped after the first load, so the refresh job cannot replace data while the days are
        // stepped below.
        model.stopLocalEpgRefreshJob()
        // The expected day is midnight of the playing programme's start, which is also what the
        // toolbar state must report.
        val day = playing.playable.startTime!!.withTimeAtStartOfDay()
        assertEquals(day, model.localEpgToolbarStateOrNull())
        // A programme belongs to the day if it ends after that midnight and starts before the next
        // one, so a programme running across midnight is included.
        assertTrue(today.all { it.channel.id == "1" && it.endTime!!.isAfter(day) && it.startTime!!.isBefore(day.plusDays(1)) })
        // single() also asserts that exactly one listed programme is live.
        val onAir = today.single { it.isContentLive }
        // the day arrows: yesterday's programmes are past, tomorrow's to come
        val past = shown(model::previousDayClicked).first()
        assertEquals(day.minusDays(1), model.localEpgToolbarStateOrNull())
        // From yesterday, two clicks land on tomorrow. The first { } filter skips a programme that
        // started today and runs into tomorrow.
        val future = shown { model.nextDayClicked(); model.nextDayClicked() }.first { !it.startTime!!.isBefore(day.plusDays(1)) }

        val requests = mutableListOf<RequestPlaybackEvent>()
        bus.requestPlaybackEvent.subscribe { requests += it }
        val planned = mutableListOf<Program>()
        model.planNotificationEvent.observeForever { planned += it }
        // The order sets the indices: requests[0] is the on-air programme and requests[1] the past
        // one, since the future programme adds no request.
        listOf(onAir, past, future).forEach(model::playableLeftAction)
        assertEquals(onAir.program.eventId, (requests[0].playable as LivePlayable).program!!.eventId)
        assertEquals(past.program.eventId, (requests[1].playable as TsPlayable).program.eventId)
        // Only two requests arrive: the future programme is planned rather than played.
        assertEquals(2, requests.size)
        assertEquals(listOf(future.program), planned)
    }
}
