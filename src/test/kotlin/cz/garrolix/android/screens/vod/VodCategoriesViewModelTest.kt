package cz.garrolix.android.screens.vod

import android.os.Looper
import cz.garrolix.android.repository.VodRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.screens.vod.categories.VodCategoriesViewModel
import cz.garrolix.androidapi.StandInApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VOD category list (old UI) from the content "vod" of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VodCategoriesViewModelTest {
    private val stack = StandInApi()
    private val apiContent = stack.apiContent()

    @After
    fun tearDown() = stack.server.close()

    /**
     * Returns after ten seconds even if the job is still running; the assertions then read
     * whatever value is set.
     */
    private fun VodCategoriesViewModel.settle() {
        val until = System.currentTimeMillis() + 10_000
        val job = fetchVodCategories()
        while (!job.isCompleted && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theCategoriesAreTheVodCatalogStrips() {
        stack.logInDemo()
        val model = VodCategoriesViewModel(VodRepository(BaseRepository(), stack.api, apiContent))

        model.settle()

        assertEquals(listOf("category:vodfilms" to "Films", "category:vodseries" to "Series"), model.categories.value?.map { it.id to it.name })
    }

    @Test
    fun aFailedLoadLeavesNoCategories() {
        // Closed before any request so the fetch cannot succeed; tearDown's close still runs
        // afterwards.
        stack.server.close()
        val model = VodCategoriesViewModel(VodRepository(BaseRepository(), stack.api, apiContent))

        model.settle()

        assertNull(model.categories.value)
    }
}
