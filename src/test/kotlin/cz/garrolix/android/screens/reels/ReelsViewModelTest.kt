package cz.garrolix.android.screens.reels

import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Reels lists the playable live TV channels; a swipe moves to the next channel with its programme and its
 * bookmark button, which bookmarks it (also just after the programme began).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class ReelsViewModelTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun aSwipeMovesToTheNextLiveChannelWhoseBookmarkButtonWorks() {
        val main = startLoggedIn(server, MainActivityV1::class.java).second
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        main.mainRxBus.openReelsEvent.post() // what the catalog's Reels button posts
        var reels: ReelsFragment? = null
        runClock { reels = main.supportFragmentManager.fragments.filterIsInstance<ReelsFragment>().firstOrNull(); reels != null }
        val model = reels!!.viewModel

        runClock { model.playerState.value.videos.isNotEmpty() }
        val videos = model.playerState.value.videos
        assertTrue(videos.size > 1)
        assertTrue(videos.all { it.playable.channel.type == Channel.ChannelType.TV && it.playable.channel.url != null })
        assertEquals(videos.size, videos.map { it.id }.distinct().size)

        val next = videos[1].playable
        // the swipe comes a second after the next channel's programme began: its bookmark is that programme's
        app.timeUtil.synchronizeTime(next.program!!.startTime.plusSeconds(1), null)
        model.onChannelChange(1) // the pager's swipe
        runClock { model.programChannel.endsWith(next.channel.title!!) && model.programBookmark != null }
        assertTrue(model.programChannel, model.programChannel.endsWith(next.channel.title!!))
        assertEquals(next.program?.title, model.programTitle)
        assertTrue(model.programTitle.isNotEmpty())
        assertEquals(false, model.programBookmark?.isBookmarked)

        runBlocking { model.programBookmark!!.action() }
        runClock { model.programBookmark?.isBookmarked == true }
        assertEquals(true, model.programBookmark?.isBookmarked)
    }
}
