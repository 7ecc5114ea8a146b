package cz.garrolix.android.repository

import cz.garrolix.androidapi.StandInApi
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.entities.AppConfigStatus
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.translations.StringProviderImpl
import cz.garrolix.androidapi.Api
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** The start's calls of MiscRepository against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MiscRepositoryTest {
    private lateinit var server: StandInServer
    private lateinit var api: Api
    private lateinit var repository: MiscRepository
    private lateinit var preferences: Preferences
    private val stringProvider = StringProviderImpl()
    private val timeUtil = TimeUtil(TimeInfo())

    @Before
    fun setUp() {
        val stack = StandInApi(timeUtil = timeUtil)
        server = stack.server
        api = stack.api
        preferences = Preferences(
            PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()),
            true, true, "0", false, "default", server.baseUrl()
        )
        repository = MiscRepository(api, BaseRepository(), preferences, timeUtil) { stringProvider }
    }

    @After
    fun tearDown() {
        timeUtil.init()
        server.close()
    }

    /** The config's update status, as the start reads it, follows the server's latest and minimum versions. */
    @Test
    fun theUpdateStatusFollowsTheServersVersions() = runBlocking {
        assertEquals(AppConfigStatus.OK, repository.getAppConfig().getOrThrow().statusType)
        // Raising only the second version above the app's turns OK into WARNING; raising the first
        // as well gives BLOCK.
        server.setAppVersions("1.0.0", "999.0.0")
        assertEquals(AppConfigStatus.WARNING, repository.getAppConfig().getOrThrow().statusType)
        server.setAppVersions("999.0.0", "999.0.0")
        assertEquals(AppConfigStatus.BLOCK, repository.getAppConfig().getOrThrow().statusType)
    }

    @Test
    fun startLoadsTimeConfigLanguageAndTranslations() = runBlocking {
        assertNotNull(repository.getTimeOnly(server.baseUrl()).blockingGet().time)
        // Sets the server time zone on the shared TimeUtil, which the next line checks.
        repository.getTimeAndSetTimeZoneSuspend()
        assertNotNull(timeUtil.serverTimeZone)

        val config = repository.getAppConfig().getOrThrow()
        // A language the config offers is kept; one it doesn't falls back.
        assertEquals("sk", repository.resolveCurrentAppLang("sk", config))
        assertTrue(repository.resolveCurrentAppLang("de", config) in listOf(config.defaultLanguage, "en"))

        repository.loadTranslations("cs").blockingGet()
        assertTrue(stringProvider.getCurrentLanguageInfo().contains("cs"))
        // An unknown language fails the Single; blockingGet throws that failure and runCatching
        // records it.
        assertTrue(runCatching { repository.loadTranslations("xx").blockingGet() }.isFailure)
    }

    /**
     * With the provider's-time-zone switch on, then off again, the zone in use reaches the times read from the
     * server and those the app makes, so every screen shows one zone.
     */
    @Test
    fun timesFollowTheZoneTheSwitchPutsInUse() = runBlocking {
        repository.getTimeAndSetTimeZoneSuspend()
        val deviceZone = DateTimeZone.forTimeZone(TimeZone.getDefault())
        for ((switchOn, zone) in listOf(true to timeUtil.serverTimeZone, false to deviceZone)) {
            preferences.setProviderTimeEnabled(switchOn)
            // The zone is set again after each switch change, from the zone the repository picks
            // under the new setting.
            timeUtil.setUsedTimeZone(repository.getUsedTimeZoneOrDefault())
            assertEquals(zone, repository.getTimeOnly(server.baseUrl()).blockingGet().time.zone)
            // A Content built here covers times the app makes itself, as opposed to the
            // server-read time on the line above.
            assertEquals(zone, Content(start = 0.0).metaStartDateTime!!.zone)
        }
    }
}
