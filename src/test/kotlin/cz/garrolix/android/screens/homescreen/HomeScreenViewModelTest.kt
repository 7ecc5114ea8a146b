/*
 * Checks the catalog tabs that HomeScreenViewModel builds from the user repository's menu. With a
 * demo login the tabs are the home and kids catalogs, in that order. With the server closed before
 * loading, the list equals CATALOGS_FALLBACK. Both tests go through loadedCatalogs, which builds
 * the model only after each test's own setup has run.
 */
package cz.garrolix.android.screens.homescreen

import android.os.Looper
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.util.MenuUtil
import cz.garrolix.androidapi.StandInApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's catalog tabs from the menu of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenViewModelTest {
    private val stack = StandInApi()
    private val apiContent = stack.apiContent()
    private val userRepository = UserRepository(BaseRepository(), stack.api, apiContent, SessionData())

    @After
    fun tearDown() = stack.server.close()

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms until catalogs is non-empty. On
     * timeout it returns whatever is there, so the assertion shows the empty list.
     */
    private fun loadedCatalogs(): List<AppApiCatalog> {
        val model = HomeScreenViewModel(userRepository, MenuUtil())
        val until = System.currentTimeMillis() + 10_000
        while (model.catalogs.value.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.catalogs.value
    }

    @Test
    fun theMenuGivesTheCatalogTabsWithoutTheVodCatalog() {
        stack.logInDemo()

        assertEquals(listOf("tvTipsCatalog:homescreen" to "Home", "tvTipsCatalog:kids" to "Kids"), loadedCatalogs().map { it.id to it.title })
    }

    @Test
    fun withoutTheMenuTheHomeCatalogIsTheFallback() {
        // The server is closed before loadedCatalogs builds the model, so the menu request has no
        // server to reach.
        stack.server.close()

        assertEquals(CATALOGS_FALLBACK, loadedCatalogs())
    }
}
