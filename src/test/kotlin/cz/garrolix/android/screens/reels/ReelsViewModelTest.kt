package cz.garrolix.android.screens.reels

import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.bindAuthenticator
import cz.garrolix.android.devrun.setDeviceNetwork
import cz.garrolix.android.devrun.writeApiUrlSetting
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** PLAY-7: Reels lists the playable live TV channels; a swipe moves to the next channel with its programme and its bookmark button, which bookmarks it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class ReelsViewModelTest {
    private val server = StandInServer(0)

    @After
    fun stop() = server.close()

    /** Runs the app's clock (its timers and the main screen's work wait for it) until [done]; about ten seconds at most. */
    private fun settle(done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSwipeMovesToTheNextLiveChannelWhoseBookmarkButtonWorks() {
        writeApiUrlSetting(server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        StandInApi(server = server).logInDemo()
        bindAuthenticator(app)
        setDeviceNetwork(app, true)
        ShadowChoreographer.setPaused(true) // the main screen's endless animations wait for the clock
        val main = Robolectric.buildActivity(MainActivityV1::class.java).setup().get()
        settle { app.collectorApi.collector != null } // the main screen has loaded the live EPG and the user's info
        main.mainRxBus.openReelsEvent.post() // what the catalog's Reels button posts
        var reels: ReelsFragment? = null
        settle { reels = main.supportFragmentManager.fragments.filterIsInstance<ReelsFragment>().firstOrNull(); reels != null }
        val model = reels!!.viewModel

        settle { model.playerState.value.videos.isNotEmpty() }
        val videos = model.playerState.value.videos
        assertTrue(videos.size > 1)
        assertTrue(videos.all { it.playable.channel.type == Channel.ChannelType.TV && it.playable.channel.url != null })
        assertEquals(videos.size, videos.map { it.id }.distinct().size)

        model.onChannelChange(1) // the pager's swipe
        val next = videos[1].playable
        settle { model.programChannel.endsWith(next.channel.title!!) && model.programBookmark != null }
        assertTrue(model.programChannel, model.programChannel.endsWith(next.channel.title!!))
        assertEquals(next.program?.title, model.programTitle)
        assertTrue(model.programTitle.isNotEmpty())
        assertEquals(false, model.programBookmark?.isBookmarked)

        runBlocking { model.programBookmark!!.action() }
        settle { model.programBookmark?.isBookmarked == true }
        assertEquals(true, model.programBookmark?.isBookmarked)
    }
}
