/*
 * Checks Preferences over the app's default SharedPreferences: the values a fresh store reads as,
 * the custom API URL read from the key the URL screen writes, what resetPreferences keeps, and
 * AccountPreferences keeping the first saved user as an old user. Tests write through the same
 * SharedPreferences that Preferences reads, and apply() updates the in-memory values at once, so a
 * direct edit is seen on the next read.
 */
package cz.garrolix.android.preferences

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.repository.preferences.PrefKey
import cz.garrolix.android.repository.preferences.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val shared = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
    private val preferences = Preferences(shared, true, true, "0", false, "default", "https://tv.example/")

    @Test
    fun aFreshInstallHasTheDefaultsTheAppRelyOn() {
        assertEquals("40", preferences.wifiStreamQuality)
        assertEquals("10", preferences.mobileDataStreamQuality)
        assertEquals("0", preferences.screenOrientation)
        assertTrue(preferences.isPipEnabled)
        assertTrue(preferences.isMobileDataWarnings)
        assertNull(preferences.customApiUrl)
        assertEquals("default", preferences.apiUnit)
        assertNull(preferences.isFormatSupported("h265"))
    }

    @Test
    fun theApiUrlWrittenByTheUrlScreenIsTheCustomUrl() {
        shared.edit().putString(PrefKey.API_URL_MOBILE.id, "http://127.0.0.1:8080/").apply()
        assertEquals("http://127.0.0.1:8080/", preferences.customApiUrl)
        // An empty stored URL reads back as no custom URL at all.
        shared.edit().putString(PrefKey.API_URL_MOBILE.id, "").apply()
        assertNull(preferences.customApiUrl)
    }

    @Test
    fun logoutForgetsTheUsersDataButKeepsTheDeviceSettings() {
        preferences.setLastProfileId(5L)
        preferences.setH265Enabled(true)
        // After the reset, the profile id is gone, the H.265 switch survives, and the EPG is
        // flagged for a full purge.
        preferences.resetPreferences()
        assertNull(preferences.lastProfileId)
        assertTrue(preferences.isH265Enabled)
        assertTrue(preferences.epgNeedsFullPurge)
    }

    @Test
    fun theOldUserIsMigratedOnceAndClearKeepsIt() {
        val account = AccountPreferences(ApplicationProvider.getApplicationContext())
        account.saveImmediately("a@b.c", "secret", "42", true)
        // The second save does not replace the old user: after clear, the old device id is still
        // "42" from the first save.
        account.saveImmediately("a@b.c", "new", "43", false)
        account.clear()
        assertNull(account.deviceId)
        assertTrue(account.hasOldUser())
        assertEquals("42", account.getOldDeviceId())
        account.removeOldUser()
        assertFalse(account.hasOldUser())
    }
}
