/*
 * Builds ApiUrlViewModel over a StandInApi server whose base URL is also the Preferences default.
 * Its RestartWrapper only counts restarts. tryUrl works asynchronously, so settle runs the main
 * looper until loading turns false. The tests then read the saved URL, the URL history and the
 * restart count. The last two tests drive ApiUrlActivity's views directly.
 */
package cz.garrolix.android.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import cz.garrolix.android.BuildConfig
import cz.garrolix.android.R
import cz.garrolix.android.constants.BUILD_API_URL
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.preferences.PrefKey
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.translations.StringProviderImpl
import cz.garrolix.androidapi.StandInApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The API URL switcher offers the build's URLs and checks a URL with a time call on it before saving it and restarting. */
@RunWith(RobolectricTestRunner::class)
class ApiUrlViewModelTest {
    private val stack = StandInApi()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Cleared at construction with a synchronous commit, so no URL saved by an earlier test counts
     * here.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context).apply { edit().clear().commit() }
    private val preferences = Preferences(prefs, true, true, "0", false, "default", stack.server.baseUrl())
    private var restarts = 0
    private val viewModel = ApiUrlViewModel(context,
        MiscRepository(stack.api, BaseRepository(), preferences, TimeUtil(TimeInfo())) { StringProviderImpl() },
        object : RestartWrapper { override fun restart(flushCollector: Boolean) { restarts++ } },
        preferences)

    @After
    fun tearDown() = stack.server.close()

    private fun settle() {
        // Up to 50 rounds of 100 ms, about 5 s. A null loading value is not false, so the loop
        // keeps waiting until the check has set it. It does not fail on timeout, and the
        // assertions that follow report it.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (viewModel.loading.value == false) return; Thread.sleep(100) }
    }

    @Test
    fun reachableUrlIsSavedWithHistoryAndRestarts() {
        val url = stack.server.baseUrl()
        viewModel.tryUrl(url, url, setOf(url), "unitA")
        settle()
        assertEquals(url, prefs.getString(PrefKey.API_URL_MOBILE.id, null))
        // The history set passed to tryUrl is stored under API_URLS only after the URL answered.
        assertEquals(setOf(url), prefs.getStringSet(ApiUrlActivity.API_URLS, null))
        assertEquals(1, restarts)
    }

    @Test
    fun unreachableUrlIsReportedAndNothingSaved() {
        var error: String? = null
        viewModel.onError.observeForever { error = it }
        // Nothing listens on loopback port 1, so the time call fails, and the URL itself is the
        // reported error.
        viewModel.tryUrl("http://127.0.0.1:1/", "http://127.0.0.1:1/", null, "unitA")
        settle()
        assertEquals("http://127.0.0.1:1/", error)
        assertNull(prefs.getString(PrefKey.API_URL_MOBILE.id, null))
        assertEquals(0, restarts)
    }

    @Test
    fun thePredefinedUrlsAreTheBuildsAndAPickedOneFillsTheField() {
        val activity = Robolectric.buildActivity(ApiUrlActivity::class.java).setup().get()
        // Every child of the container except its title is one predefined URL row.
        val rows = activity.findViewById<ViewGroup>(R.id.predefinedUrlsContainer)!!.children.filter { it.id != R.id.predefinedUrlsTitle }.toList()
        // BuildConfig.API_URL comes first, then BUILD_API_URL().
        assertEquals(listOf(BuildConfig.API_URL, BUILD_API_URL()), rows.map { it.findViewById<TextView>(R.id.urlTextView)!!.text.toString() })
        rows.last().findViewById<View>(R.id.setUrlButton)!!.performClick()
        assertEquals(BUILD_API_URL(), activity.findViewById<TextView>(R.id.apiUrlTextView)!!.text.toString())
    }

    @Test
    fun aHostWithoutSchemeGetsHttpsEvenWhenItsNameBeginsWithHttp() {
        val activity = Robolectric.buildActivity(ApiUrlActivity::class.java).setup().get()
        val field = activity.findViewById<TextView>(R.id.apiUrlTextView)!!
        field.text = "httpbox.test"
        activity.findViewById<View>(R.id.apiSaveButton)!!.performClick()
        assertEquals("https://httpbox.test", field.text.toString())
    }
}
