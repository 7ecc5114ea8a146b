/*
 * Drives AddDeviceRootViewModel through pairing against a server held by StandInApi. setUp logs
 * into the demo account before each test. Events are collected on a MainScope that tearDown
 * cancels while it also closes the server, so no collector outlives its test. The view model
 * answers asynchronously on the Robolectric main looper, so every action is followed by waitUntil
 * before any state is read. One test takes a valid TV code through the device-limit list, a
 * removal, naming and closing. The other checks that a short code and an unknown code both set the
 * same inline error.
 */
package cz.garrolix.android.screens.add_device

import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.reporter.MParingReporter
import cz.garrolix.android.collector.reporter.PreFlightReporter
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.PairingRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.StandInApi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pairing another device (a TV showing its code) from the phone, naming it, and wrong codes. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceRootViewModelTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets its own StandInApi and
     * server, closed in tearDown.
     */
    private val stack = StandInApi()
    private lateinit var viewModel: AddDeviceRootViewModel
    /**
     * Scope for the event collectors launched in tests; tearDown cancels it so collection stops
     * with the test.
     */
    private val scope = MainScope()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The last argument is the server's base URL, so the preferences point at this test's
        // server.
        val preferences = Preferences(PreferenceManager.getDefaultSharedPreferences(context), true, true, "0", false, "default", stack.server.baseUrl())
        // Login happens before the view model and its PairingRepository are built, and before any
        // pairing request in the tests.
        stack.logInDemo()
        val collectorApi = CollectorApi()
        val stringProvider = FakeStringProvider()
        viewModel = AddDeviceRootViewModel(
            PreFlightReporter(collectorApi), stringProvider, MainRxBus(), FragmentScreenshotUtil(), AppUpdateCheckUtil(context),
            PairingRepository(stack.api), MParingReporter(collectorApi), ErrorManager(stringProvider), preferences
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        stack.server.close()
    }

    /**
     * Each of up to 200 rounds runs the queued main-looper tasks, then checks; with 25 ms sleeps
     * that is about 5 s in all. On timeout it returns silently and the following assertion reports
     * the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun tvCodePairsThenTheNewDeviceIsNamedAndTheFlowCloses() {
        // The TV side starts pairing first and the server hands back the pin that the phone then
        // types into pairDevice.
        val tvCode = runBlocking { stack.api.startPairingSuspend("androidtv", "serial-tv") }.pairingPin
        var closed = false
        // Both collectors are attached before pairDevice, so events emitted during the flow are
        // recorded.
        viewModel.onCloseFeatureEvent.onEach { closed = true }.launchIn(scope)
        val screens = mutableListOf<String>()
        viewModel.openScreenEvent.onEach { screens += it }.launchIn(scope)

        // The demo account is at its device limit: the list of its devices opens; removing one
        // pairs the TV with the same code.
        viewModel.pairDevice(tvCode, AddDeviceNavScreen.AddDevice, "pin")
        waitUntil { viewModel.deviceLimitReachedArgs != null }
        // Exactly one screen was opened: the device-limit list, whose route is built from the same
        // "pin" argument passed to pairDevice.
        assertEquals(listOf(AddDeviceNavScreen.ExceededLimitPairedDevices.createRoute("pin")), screens)
        // Picks a device other than this phone. If the account's deviceId is null or not numeric,
        // toLongOrNull gives null, no id matches it, and the first listed device is taken.
        val other = viewModel.deviceLimitReachedArgs!!.devices.first { it.id != stack.account.deviceId?.toLongOrNull() }
        // Passing the same tvCode makes the removal continue into pairing instead of needing a new
        // code.
        viewModel.removeDevice(other.id, other.type, tvCode, "pin")
        waitUntil { viewModel.showPairingDialogState != null }
        val dialog = viewModel.showPairingDialogState
        assertNotNull(dialog)

        // The dialog state taken from the view model goes back in with the name, and the flow
        // closes afterwards.
        viewModel.setDeviceName(dialog!!, "Living room")
        waitUntil { closed }
        assertTrue(closed)
    }

    @Test
    fun shortOrUnknownCodesShowTheInlineError() {
        // A four-digit code, rejected the same way as the unknown code below.
        viewModel.pairDevice("1234", AddDeviceNavScreen.AddDevice, "pin")
        waitUntil { viewModel.pairingInputErrorState != null }
        // The error state carries the translation id, not translated text, so the id is compared
        // directly.
        val expected = Translation.PAIRING_CODE_IS_NOT_CORRECT_PLEASE_ENTER_CORRECT_ONE.translationId
        assertEquals(expected, viewModel.pairingInputErrorState?.data)

        // Keeps the first error object so the next wait can spot a new one.
        val first = viewModel.pairingInputErrorState
        viewModel.pairDevice("0000-0000", AddDeviceNavScreen.AddDevice, "pin")
        // Identity (!==) is compared, not equality, because the second error holds the same id as
        // the first and would otherwise end the wait at once.
        waitUntil { viewModel.pairingInputErrorState !== first }
        assertEquals(expected, viewModel.pairingInputErrorState?.data)
        // No wrong code gets as far as the naming dialog.
        assertNull(viewModel.showPairingDialogState)
    }
}
