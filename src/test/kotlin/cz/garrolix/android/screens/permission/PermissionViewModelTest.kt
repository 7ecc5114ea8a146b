/*
 * Checks PermissionViewModel against a MainRxBus it shares with the test. In the GENERAL context
 * the exact-alarm option counts as checked. The close click and the notification-permission click
 * are seen as events posted on that bus.
 */
package cz.garrolix.android.screens.permission

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.mobile.core.util.MainRxBus
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The permissions sheet's rows and its close. */
@RunWith(RobolectricTestRunner::class)
class PermissionViewModelTest {
    private val mainRxBus = MainRxBus()
    private val viewModel = PermissionViewModel(ApplicationProvider.getApplicationContext<Context>(), mainRxBus, FakeStringProvider())

    @Test
    fun generalContextNeedsNoExactAlarmAndCloseHidesTheSheet() {
        assertTrue(viewModel.isOptionExactAlarmChecked(PermissionContext.GENERAL))
        var hidden = false
        var requested = false
        // The subscriptions come before the clicks and the asserts follow them at once, so both
        // events must reach these handlers during the calls.
        mainRxBus.hidePermissionBottomSheetEvent.subscribe { hidden = true }
        mainRxBus.turnOnPermissionBottomSheetEvent.subscribe { requested = true }
        viewModel.closeOptionSelected()
        viewModel.notificationPermissionOnClick()
        assertTrue(hidden)
        assertTrue(requested)
    }
}
