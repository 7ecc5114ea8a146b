/*
 * Checks AppUpdateViewModel for both AppConfigStatus values. WARNING offers a skip callback and
 * opens the server's button URL, while BLOCK shows the server's title and no "not now" button. The
 * intent launch is passed in as a lambda that returns a Result, which lets the tests capture the
 * Intent or report a failed start.
 */
package cz.garrolix.android.screens.app_update

import android.content.Intent
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.util.IntentUtils
import cz.garrolix.android.entities.AppConfigStatus
import cz.garrolix.android.entities.AppUpdateInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update prompt, optional (WARNING) and forced (BLOCK). */
@RunWith(RobolectricTestRunner::class)
class AppUpdateViewModelTest {
    private val viewModel = AppUpdateViewModel(IntentUtils("cz.garrolix.android", false), FakeStringProvider())

    @Test
    fun optionalUpdateCanBeSkippedAndOpensTheServersLink() {
        var skipped = false
        // The second argument is the skip callback; the BLOCK case below passes null.
        viewModel.init(AppUpdateInfo(AppConfigStatus.WARNING, buttonUrl = "https://example.org/app"), { skipped = true })
        val texts = viewModel.getTexts()
        assertEquals("New update", texts.title)
        viewModel.cancelButtonClicked()
        assertTrue(skipped)

        viewModel.actionButtonClicked()
        // The action button only raises a flag. launchIntent consumes it, building the Intent from
        // buttonUrl and clearing the flag again.
        assertTrue(viewModel.launchIntentEvent)
        var opened: Intent? = null
        viewModel.launchIntent { opened = it; Result.success(Unit) }
        assertEquals("https://example.org/app", opened?.data.toString())
        assertFalse(viewModel.launchIntentEvent)
    }

    @Test
    fun forcedUpdateHasNoNotNowAndReportsAFailedStart() {
        viewModel.init(AppUpdateInfo(AppConfigStatus.BLOCK, messageTitle = "Update now"), null)
        assertEquals("Update now", viewModel.getTexts().title)
        assertNull(viewModel.getTexts().notNowButton)

        // A failed Result from the launcher sets displayErrorMessage.
        viewModel.launchIntent { Result.failure(IllegalStateException("no store")) }
        assertTrue(viewModel.displayErrorMessage)
    }
}
