/*
 * Builds ChannelsViewModel on a StandInApi server and checks the TV channel list and what a tap
 * does for each kind of lock. The viewModel helper pairs through LoginRepository with the demo
 * credentials and saves the result into stack.account before the channel repository is created.
 * The EPG provider always returns null, so items carry no current programme. The test polls the
 * main looper until channels appear. It then taps one unlocked channel and every NO_ACCESS
 * channel, expecting a single playback request. Finally it unlocks the PIN on the shared PinBus
 * and checks that a PIN-locked channel plays as well.
 */
package cz.garrolix.android.screens.channels

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PlayableLiveDataProvider
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.LoginRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.screens.channels.drawer.ChannelsViewModel
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.model.Capabilities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's channel list of the user's TV channels; a tap on a channel asks to play it live. */
@RunWith(RobolectricTestRunner::class)
class ChannelsViewModelTest {
    private val stack = StandInApi()
    private val mainRxBus = MainRxBus()
    /**
     * One PinBus is shared by PinInfo, the view model and the test, so the unlock posted below
     * reaches the view model.
     */
    private val pinBus = PinBus()

    @After
    fun tearDown() = stack.server.close()

    private fun viewModel(): ChannelsViewModel {
        val baseRepository = BaseRepository()
        val userService = UserService(stack.api, stack.handlers, AppVersionUtil(), { Capabilities(emptySet()) }, "serial-1", { "en" })
        val pairing = LoginRepository(baseRepository, stack.account, "serial-1", userService)
            .regularPairing("demo@example.com", "demo1234", false).blockingGet()
        // The returned email, password and deviceId are saved into stack.account before apiContent
        // and the channel repository are created.
        stack.account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, false)
        val apiContent = stack.apiContent()
        val channels = ChannelRepository(
            IpChannelRepository(stack.api, apiContent, baseRepository, { 40 }, { Capabilities(emptySet()) }),
            ChannelPositions(), ProfileInfo(), stack.api
        )
        // Always null: items have no current programme attached.
        val noEpg = object : PlayableLiveDataProvider {
            override fun getCurrentLiveProgram(channel: Channel, now: org.joda.time.DateTime) = null
        }
        return ChannelsViewModel(
            ApplicationProvider.getApplicationContext(), channels, pinBus, mainRxBus, PinInfo(pinBus),
            PlayableFactory(TimeInfo()), FakeStringProvider(), noEpg, TimeInfo(), MediaController()
        )
    }

    @Test
    fun theTvChannelsAreListedAndATapPlaysOneLive() {
        val viewModel = viewModel()
        viewModel.init(Channel.ChannelType.TV)
        viewModel.setChannelsRefresh(false)
        // Up to 200 rounds of looper idling and 25 ms sleeps, about 5 s. On timeout the loop just
        // ends and the assertion below fails.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.channels.value.isNotEmpty()) break
            Thread.sleep(25)
        }
        val items = viewModel.channels.value
        assertTrue(items.isNotEmpty())
        assertTrue(items.all { it.channel.type == Channel.ChannelType.TV })

        val requests = mutableListOf<RequestPlaybackEvent>()
        // Subscribed before any tap, and disposed only after the PIN-locked tap.
        val subscription = mainRxBus.requestPlaybackEvent.subscribe { requests.add(it) }
        // The first channel without a lock; first throws if none exists.
        val playable = items.first { it.channel.locked == Channel.Locked.NONE }
        playable.shortAction(playable.channel)
        // Every NO_ACCESS tap must add nothing, which the count of 1 below checks. If there are no
        // such channels, this line does nothing.
        items.filter { it.channel.locked == Channel.Locked.NO_ACCESS }.forEach { it.shortAction(it.channel) }

        assertEquals(1, requests.size)
        assertEquals(playable.channel.id, (requests.single().playable as LivePlayable).channel.id)

        // once the parental PIN is unlocked, a tap plays a PIN-locked channel too
        pinBus.pinUnlockedEvent.post(true)
        val pinLocked = items.first { it.channel.locked == Channel.Locked.PIN }
        pinLocked.shortAction(pinLocked.channel)
        subscription.dispose()
        // last() is the newest request, the one from the PIN-locked tap.
        assertEquals(pinLocked.channel.id, (requests.last().playable as LivePlayable).channel.id)
        viewModel.cancelChannelsRefresh()
    }
}
