package cz.garrolix.android.activity

import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.cast.MediaInfo
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** What a cast session already plays (its media's customData) is taken over by the main screen's player: a VOD entry or a live channel plays; what it can't take over ends the session. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class CastResumeTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun theCastSessionsMediaPlaysOnTheMainScreen() {
        val (_, main) = startLoggedIn(server, MainActivityV1::class.java)
        val model = ViewModelProvider(main)[MainActivityViewModel::class.java]
        fun cast(customData: String) = model.requestChromecastPlayback(MediaInfo.Builder("cast").setCustomData(JSONObject(customData)).build())
        fun playing() = main.mediaController.playback?.playable

        cast("""{"id": "2", "type": 3, "vodId": "2", "trailer": false}""")
        runClock { playing() is VodPlayable }
        assertEquals("Laugh Lines", playing()!!.title)
        assertTrue(main.screenManager.isScreenOnTop(ScreenType.PLAYER))

        // a replay the app can't take over (its channel isn't known from the cast data) ends the session
        var ended = 0
        model.chromecastTerminatedEvent.observeForever { ended++ }
        cast("""{"id": "1:77", "type": 1}""")
        runClock { ended > 0 }
        assertEquals(1, ended)
        assertTrue(playing() is VodPlayable)

        // a live channel's session plays that channel
        cast("""{"id": "1", "type": 0}""")
        runClock { playing() is LivePlayable }
        assertEquals("1", (playing() as LivePlayable).channel.id)
    }
}
