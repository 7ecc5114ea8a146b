/*
 * Runs the PVR tab's bottom-navigation PvrViewModel on a logged-in StandInApi session, with one
 * InvalidationService shared by PvrRepository and the view model. settle waits for init and,
 * later, for the recordings to change. The test drives the filters, one recording's actions sheet
 * and the prolong-all action. It checks model properties and fresh getPvrContent results.
 */
package cz.garrolix.android.screens.pvr

import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.android.repository.translations.FakeStringProviderImpl
import cz.garrolix.android.screens.pvr.bottom_navigation.PvrViewModel
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.settle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PVR tab shows the capacity and the recordings by group, a recording's more info lists its actions, and "prolong all" keeps them longer. */
@RunWith(RobolectricTestRunner::class)
class PvrHomeTest {
    private val stack = StandInApi()

    @After
    fun tearDown() = stack.server.close()

    @Test
    fun capacityAndRecordingsAreShownAndProlongAllKeepsThemLonger() {
        stack.logInDemo()
        val apiContent = stack.apiContent()
        val timeInfo = TimeInfo()
        val content = stack.contentRepository(apiContent, timeInfo)
        val base = BaseRepository()
        val invalidation = InvalidationService()
        val pvr = PvrRepository(base, stack.api, apiContent, invalidation)
        val model = PvrViewModel(invalidation, FakeStringProviderImpl(), pvr, content, ProfileRepository(base, stack.api, ProfileInfo()),
            ToastFactory(ApplicationProvider.getApplicationContext()))
        settle { model.init }
        assertTrue(model.capacity > 0 && model.availableText != null)
        assertEquals(2, model.filterCategories.size)
        assertEquals(2, model.filteredPvrItems.size)
        // the profile filter: Eva's profile (its REST id) keeps her recording alone
        model.onClickFilterDone(model.filterCategories.first().customId!!, listOf(model.filterProfiles.first { it.title == "Eva" }.customId!!))
        assertEquals(1, model.filteredPvrItems.size)
        model.onClickFilterDone(model.filterCategories.first().customId!!, emptyList())

        // a recording's "More info": its own actions (Delete recording, Keep longer) are rows the sheet keys apart
        val recording = (runBlocking { pvr.getPvrContent() } as ContentResult.Success).data.subItems!!.nodes!!.first().subItems!!.nodes!!.first()
        model.onClickMovieActions(recording)
        val rows = model.actionsSheetItems.map { it.id }
        assertTrue(rows.size > 1)
        // Comparing the size with the distinct count fails on any repeated id.
        assertEquals(rows.size, rows.distinct().size)
        // The recording's sheet is dismissed before the more-actions sheet is opened.
        model.onActionsDismissed()

        model.onClickPvrMoreActions()
        // onClick suspends, so it runs in runBlocking; the sheet is hidden once it returns.
        runBlocking { model.actionsSheetItems.first { it.id == "custom_id_prolong_all" }.onClick() }
        assertEquals(false, model.isActionsSheetVisible)
        fun prolongable() = ((runBlocking { pvr.getPvrContent() } as ContentResult.Success).data.subItems!!.nodes!!.first().subItems!!.nodes!!
            .count { item -> item.actions.orEmpty().any { it.isPvrAllProlong() } })
        // prolongable() counts recordings still offering prolong-all; settle repeats it until none
        // do.
        settle { prolongable() == 0 }
        assertEquals(0, prolongable())
    }
}
