/*
 * Under Robolectric, a language stored under the mobile app language key is what
 * getDesiredLanguageCode returns; once the key is removed, the result is "default".
 */
package cz.garrolix.android.util

import android.content.Context
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.repository.preferences.PrefKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleUtilTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theChosenAppLanguageWinsOverTheSystemOne() {
        val shared = PreferenceManager.getDefaultSharedPreferences(context)
        // commit writes synchronously, so the read on the next line already sees the change.
        shared.edit().putString(PrefKey.APP_LANG_MOBILE.id, "cs").commit()
        assertEquals("cs", getDesiredLanguageCode(context))
        shared.edit().remove(PrefKey.APP_LANG_MOBILE.id).commit()
        // Unset, the app follows the system ("default" leaves the locale untouched).
        assertEquals("default", getDesiredLanguageCode(context))
    }
}
