/*
 * Starts MainActivityV1 logged in against a fresh StandInServer and finds channel 2 through a
 * ChannelRepository built by hand. It picks a finished Sports Tonight programme from the last two
 * days so that a replay is possible. Posting a RequestPlaybackEvent starts playback, and runClock
 * then advances until each expected state. The test checks the ad counter, the AdPlayback URL, the
 * skip button's countdown and skip modes, the return to TsPlayback and the seek bar segments.
 */
package cz.garrolix.android.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.screens.video.drawer.VideoFragment
import cz.garrolix.android.screens.video.drawer.vast.AdSkipButton
import cz.garrolix.android.vast.seekbar.SeekBarSegment
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A replay on the main screen's player plays the ad break its stream answer lists at the programme's start: the
 * ads of the break's VAST document play in place of the programme, counted on the controls, the first skippable once
 * its skip offset has passed; then the programme goes on after the break, and the seek bar marks the breaks.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class AdBreakTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun aReplayPlaysTheAdsOfItsBreak() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        // Quality 40 and an empty capability set are passed as lambdas read by the repository.
        val channel = ChannelRepository(
            IpChannelRepository(standIn.api, standIn.apiContent(), BaseRepository(), { 40 }, { Capabilities(emptySet()) }),
            ChannelPositions(), ProfileInfo(), standIn.api
        ).getTvChannels().blockingGet().first { it.id == "2" }
        val program = standIn.api.searchEpg("Sports Tonight", false).blockingFirst()
            .first { it.channelId == "2" && it.endTime.isBeforeNow && it.startTime.isAfter(DateTime.now().minusDays(2)) }

        main.mainRxBus.requestPlaybackEvent.post(
            RequestPlaybackEvent(PlayableFactory(TimeInfo()).createTsPlayable(channel, program), PlayContext.BROADCAST_EVENT, null)
        )
        val adCount = { main.findViewById<TextView>(R.id.adCount) }
        // The counter appears only once the break's first ad plays.
        runClock { adCount()?.visibility == View.VISIBLE }

        assertEquals("Advertisement 1 of 2", adCount()?.text?.toString())
        // ad%3A1 is the URL-encoded ad:1, so the first ad streams from the same server's HLS path.
        assertEquals("${server.baseUrl()}hls/ad%3A1/master.m3u8", (main.mediaController.playback as? AdPlayback)?.url)
        val skip = main.requireViewById<AdSkipButton>(R.id.adButton)
        // The button counts down first and becomes a skip button only after the skip offset.
        // Clicking it then moves straight to the second ad.
        runClock { skip.mode is AdSkipButton.Mode.AdSkipCountdown }
        assertTrue(skip.mode is AdSkipButton.Mode.AdSkipCountdown)
        runClock { skip.mode == AdSkipButton.Mode.AdSkip }
        skip.performClick()
        assertEquals("Advertisement 2 of 2", adCount()?.text?.toString())
        runClock { main.mediaController.playback is TsPlayback }

        // The first break covers the programme's first 30 s, so playback resumes at 30_000 ms or
        // later.
        assertTrue((main.mediaController.currentMediaPosition ?: 0) >= 30_000)
        val minute = 60_000
        assertEquals(
            listOf(SeekBarSegment(SeekBarSegment.Type.Ad(true), 0, 30_000), SeekBarSegment(SeekBarSegment.Type.Ad(false), 45 * minute, 45 * minute + 20_000)),
            (FragmentManager.findFragment<Fragment>(skip).requireParentFragment() as VideoFragment).viewModel.seekbarSegments.value
        )
    }
}
