/*
 * Drives RateAppViewModel with an AppRatingManager built on the Play library's FakeReviewManager
 * and a Preferences over the default shared preferences. The sheet's choices show up as events and
 * as rate flags in those preferences. showReviewEvent is a flow collected in a MainScope on the
 * Robolectric main looper, which tearDown cancels, while the bus events are subscribed directly.
 * The last test checks only the Preferences gate for the home-screen prompt.
 */
package cz.garrolix.android.screens.rate_app

import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.review.testing.FakeReviewManager
import cz.garrolix.android.common.util.IntentChecker
import cz.garrolix.android.common.util.IntentUtils
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.AppRatingManager
import cz.garrolix.android.repository.RatingRequest
import cz.garrolix.android.repository.preferences.Preferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rate-the-app sheet's choices and when it may show. */
@RunWith(RobolectricTestRunner::class)
class RateAppViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = Preferences(PreferenceManager.getDefaultSharedPreferences(context), true, true, "0", false, "default", "http://127.0.0.1/")
    private val mainRxBus = MainRxBus()
    private val scope = MainScope()
    private val viewModel = RateAppViewModel(
        AppRatingManager(FakeReviewManager(context), IntentUtils("cz.garrolix.android", false), IntentChecker(context)),
        mainRxBus, preferences
    )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun greatAsksForTheReviewAndNeverAgain() {
        val requests = mutableListOf<RatingRequest>()
        viewModel.showReviewEvent.onEach { requests += it }.launchIn(scope)
        // Idles the main looper so the collector launched on MainScope is running before the
        // choice is made.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.positiveOptionSelected()
        // Waits up to 100 rounds of idling and 20 ms sleeps, about 2 seconds, for the review
        // request.
        repeat(100) { if (requests.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

        assertTrue(preferences.isNeverRate)
        // single also fails if more than one request arrived.
        assertTrue(requests.single() is RatingRequest.Success)
        assertFalse(preferences.canShowRateDialogSuccessPairing())
    }

    @Test
    fun notGreatTurnsToTheSupportScreenAndDismissWithoutLaterDeclines() {
        var hidden = false
        mainRxBus.hideRateAppBottomSheetEvent.subscribe { hidden = true }
        viewModel.negativeOptionSelected()
        assertEquals(RateScreenState.BadRating, viewModel.rateScreenState.value)

        // Without allowing later, the dismiss both hides the sheet and sets isNeverRate.
        viewModel.dismissOptionSelected(allowLater = false)
        assertTrue(hidden)
        assertTrue(preferences.isNeverRate)
    }

    @Test
    fun homeScreenOffersItEveryTenthStartAfterTheNotificationIntro() {
        // A count of 9 passes only after the notification intro is marked shown; 10 fails even
        // then.
        preferences.startCount = 9
        assertFalse(preferences.canShowRateDialogHomeScreen())
        preferences.setIntroNotificationRequestAsDisplayed()
        assertTrue(preferences.canShowRateDialogHomeScreen())
        preferences.startCount = 10
        assertFalse(preferences.canShowRateDialogHomeScreen())
    }
}
