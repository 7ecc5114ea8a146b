package cz.garrolix.android.screens.settings

import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.components.compose.composable.SectionItem
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.screens.settings.base.SettingsViewModel
import cz.garrolix.androidapi.settle
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The settings list the server's stream qualities; a picked Wi-Fi quality is saved in the preference the player's stream requests read. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class SettingsStreamQualityTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun aPickedWifiQualityFromTheServersListIsSaved() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        val model = ViewModelProvider(main)[SettingsViewModel::class.java] // from the app's Hilt graph, as the settings screen gets it
        // Looked up again on each call so every check sees the view model's current items.
        fun wifiItem() = model.items.flatMap { it.items }.firstOrNull { it.customId == Translation.STREAM_QUALITY_ON_WIFI.translationId }
        settle { wifiItem() != null }

        // Started undispatched, so the collector is already waiting on openSheetEvent before the
        // click below sends the sheet.
        val sheet = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { model.openSheetEvent.first() }
        (wifiItem()!!.type as SectionItem.Type.Picker).onClick()
        settle { sheet.isCompleted }
        // Fails here if no sheet arrived before settle gave up, instead of blocking in await.
        assertTrue(sheet.isCompleted)
        val options = runBlocking { sheet.await() }.options
        val qualities = standIn.api.getStreamQualities().blockingFirst()
        assertEquals(qualities.map { it.id to it.name }, options.map { it.id to it.title })

        // Any option other than the saved one, so the save is visible as a change; first throws if
        // the server offers only one quality.
        val picked = options.first { it.id != main.preferences.getWifiStreamQuality() }
        runBlocking { picked.onClick() }
        settle { wifiItem()?.description == picked.title }
        assertEquals(picked.id, main.preferences.getWifiStreamQuality())
        assertEquals(picked.title, wifiItem()?.description)
    }
}
