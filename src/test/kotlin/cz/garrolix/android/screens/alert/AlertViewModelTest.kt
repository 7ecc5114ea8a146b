/*
 * Checks how AlertViewModel turns alert data into a title, a description and buttons, and where a
 * button or the back press leads. setUp builds the view model on a StandInApi server with a shared
 * MainRxBus. The first test fetches an alert the server was told to show. The other two pass
 * hand-built AlertData straight into init. Results are read from the view model's value holders
 * right after each call, with no waiting. A subscription to mainRxBus.apiAlertsSolved shows
 * whether a button marked the alerts as solved.
 */
package cz.garrolix.android.screens.alert

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.reporter.AlertReporter
import cz.garrolix.android.collector.reporter.PreFlightReporter
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.entities.alert.AlertAction
import cz.garrolix.android.entities.alert.AlertActionEvent
import cz.garrolix.android.entities.alert.AlertData
import cz.garrolix.android.entities.alert.AlertGoTo
import cz.garrolix.android.entities.alert.AlertOnBack
import cz.garrolix.android.entities.alert.AlertToast
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.translations.StringProviderImpl
import cz.garrolix.android.screens.alert.args.AlertScreenArgsProvider
import cz.garrolix.androidapi.StandInApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A server alert shown by AlertViewModel, its buttons and where they lead. */
@RunWith(RobolectricTestRunner::class)
class AlertViewModelTest {
    private val stack = StandInApi()
    /**
     * The same bus is passed to the view model and subscribed to by the tests, so they see what
     * the view model posts on it.
     */
    private val mainRxBus = MainRxBus()
    /**
     * Kept as a field so the first test can read the user info that lists the alert ids.
     */
    private lateinit var userRepository: UserRepository
    private lateinit var viewModel: AlertViewModel

    @Before
    fun setUp() {
        val preferences = Preferences(
            PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()),
            true, true, "0", false, "default", stack.server.baseUrl()
        )
        val timeUtil = TimeUtil(TimeInfo())
        val collectorApi = CollectorApi()
        val apiContent = stack.apiContent()
        userRepository = UserRepository(BaseRepository(), stack.api, apiContent, SessionData())
        // Built fresh for each test instance; init must be called before its title, description or
        // buttons are read.
        viewModel = AlertViewModel(
            mainRxBus, AlertScreenArgsProvider(), PreFlightReporter(collectorApi), AlertReporter(collectorApi),
            MiscRepository(stack.api, BaseRepository(), preferences, timeUtil) { StringProviderImpl() },
            userRepository
        )
    }

    @After
    fun tearDown() = stack.server.close()

    @Test
    fun serverAlertShowsItsTextsAndButtons() {
        // Login and the posted alert both come before the user-info request, whose alertIds list
        // supplies the id taken below.
        stack.logInDemo()
        stack.server.showAlert(7)
        // The start takes the alert's id from the user info (EntryViewModel), its OK button goes on into the app
        val id = runBlocking { userRepository.getUserInfoSuspend() }.alertIds!!.first().id
        // blockingFirst waits for the first emission; getOrNull yields null for a failed result,
        // which assertNotNull then reports.
        val alert = stack.api.getAlert(id).blockingFirst().getOrNull()
        assertNotNull(alert)
        viewModel.init(alert!!)

        assertEquals("Planned maintenance", viewModel.title.value)
        assertEquals("Replay may be slow tonight.", viewModel.description.value)
        assertEquals(listOf("OK"), viewModel.buttons.value.map { it.title })
        var solved = false
        // Subscribed before the click; the assertion right after onClick expects the bus event to
        // arrive during the call.
        mainRxBus.apiAlertsSolved.subscribe { solved = true }
        viewModel.buttons.value.single().onClick()
        assertTrue(solved)
    }

    @Test
    fun buttonGoingToTheAppClosesTheAlertsAfterItsToast() {
        var solved = false
        mainRxBus.apiAlertsSolved.subscribe { solved = true }
        val goTo = AlertGoTo("app/initial", AlertToast("Thanks"))
        // Two actions: one that goes into the app with a toast, and one whose title is empty.
        viewModel.init(AlertData(id = 1, title = "T", actions = listOf(AlertAction("Continue", AlertActionEvent(goto = goTo)), AlertAction(title = ""))))

        // An action without a title gets no button.
        assertEquals(1, viewModel.buttons.value.size)
        // The only button is "Continue". Its click shows the toast text and also posts the solved
        // event.
        viewModel.buttons.value.single().onClick()

        assertEquals("Thanks", viewModel.showMessage.value)
        assertTrue(solved)
    }

    @Test
    fun backFollowsTheAlertsOwnBackTarget() {
        // No buttons are given, only a back target of "shutdown", which onBackPressed follows.
        viewModel.init(AlertData(id = 1, onBack = AlertOnBack(AlertGoTo("shutdown"))))
        viewModel.onBackPressed()
        // The shutdown holder receives Unit as its signal.
        assertEquals(Unit, viewModel.shutdown.value)
    }
}
