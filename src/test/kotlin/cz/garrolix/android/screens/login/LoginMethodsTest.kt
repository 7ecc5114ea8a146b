package cz.garrolix.android.screens.login

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.activity.LoginActivityViewModel
import cz.garrolix.android.auth.AccountRepository
import cz.garrolix.android.auth.OAuthAuthenticationResponse
import cz.garrolix.android.auth.OAuthCredentials
import cz.garrolix.android.auth.OAuthService
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.devrun.setDeviceNetwork
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.login.sms.SmsCodeWrapper
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.mobile.core.event.PairingSuccessEvent
import cz.garrolix.android.repository.LoginRepository
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.OAuthRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.repository.translations.FakeStringProviderImpl
import cz.garrolix.android.screens.login.LoginErrorUtil.Operation
import cz.garrolix.android.screens.login.screens.LoginViewModel
import cz.garrolix.android.screens.login.screens.oauth.OAuthViewModel
import cz.garrolix.android.screens.login.screens.sms.SmsViewModel
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.android.utils.netinfo.NetInfoProvider
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.settle
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app config's login methods, the pairing code, SMS and social sign-in with linking, as the login view models run against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginMethodsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val stack = StandInApi()
    private val strings = FakeStringProviderImpl()
    private val timeInfo = TimeInfo()
    private val timeUtil = TimeUtil(timeInfo)
    private val base = BaseRepository()
    private val netInfo = NetInfo(context, NetInfoProvider())
    private val errors = LoginErrorUtil(ErrorManager(strings), netInfo, strings)
    /**
     * userService is shared by the login host, the SMS view model and the OAuth and login
     * repositories, so they all use the same serial and handlers.
     */
    private val userService = UserService(stack.api, stack.handlers, AppVersionUtil(), { Capabilities(emptySet()) }, "serial-1", { "en" })
    private val preferences = Preferences(context, true, true, "0", false, "default", stack.server.baseUrl())
    private val misc = MiscRepository(stack.api, base, preferences, timeUtil) { strings }
    private val users = UserRepository(base, stack.api, stack.apiContent(), SessionData())
    private val config = AppUpdateCheckUtil(context)
    /**
     * The launchIn collectors of the SMS test run in this scope, and tearDown cancels it so none
     * outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        // Trampoline runs scheduled work on the calling thread at once, so the repositories' Rx
        // chains finish inside the call that starts them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        setDeviceNetwork(ApplicationProvider.getApplicationContext(), true)
        // the start (EntryViewModel) keeps the app config for the login
        config.setAppConfig(runBlocking { misc.getAppConfig() }.getOrThrow())
    }

    @After
    fun tearDown() {
        scope.cancel()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        stack.server.close()
    }

    /** The login host's view model with its login methods loaded and a pairing code shown. */
    private fun loginHost() = LoginActivityViewModel("cz.garrolix.account", userService, timeInfo, users, misc, timeUtil, strings, config, stack.account).apply {
        initLoginScreensIfNeeded()
        settle { pairingCode != null }
    }

    /**
     * Sends a url-encoded form by POST to the server's pair endpoint and returns the response body
     * as text.
     */
    private fun webPair(form: String): String {
        val c = java.net.URL(stack.server.baseUrl() + "pair").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        // HttpURLConnection's inputStream throws on an error status, so only answers with a
        // success status come back as text, including the refusal checked below.
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    @Test
    fun theAppConfigsMethodsAreTheLoginOptionsInOrder() {
        // the first is the primary screen's; the rest are the more-options screen's
        assertEquals(listOf("credentials", "devicePairingCode", "sms"), loginHost().loginOptions)
    }

    @Test
    fun aCodeEnteredOnThePairingPageLogsThisDeviceInWithItsOwnCredentials() {
        val host = loginHost()
        val code = host.pairingCode!!
        // The displayed form groups the raw code in threes joined by dashes; a nine-character code
        // ABCDEFGHI becomes ABC-DEF-GHI.
        assertEquals(code.code.chunked(3).joinToString("-"), code.formattedCode)
        assertEquals("Not paired: No device shows this code.", webPair("username=demo@example.com&password=demo1234&pin=00000000"))
        // With the code this device shows, the same account's form is accepted.
        assertTrue(webPair("username=demo@example.com&password=demo1234&pin=${code.code}").startsWith("Paired: "))

        // the next poll sees PAIRED; the user info is asked for as the new device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Either event ends the wait, so a failed login shows up at the errorEvent assertion
        // rather than as a timeout.
        settle { host.successEvent.value != null || host.errorEvent.value != null }
        assertEquals(null, host.errorEvent.value)
        val done = host.successEvent.value!!
        assertEquals("Demo Household", done.userInfo.accountName)
        // The device id the success reports must be the one now held in stack.account.
        assertEquals(done.accountData.deviceId, stack.account.deviceId)
    }

    @Test
    fun anSmsCodeLogsThisDeviceIn() {
        val host = loginHost()
        val opened = mutableListOf<SmsCodeWrapper>()
        // The open event is a flow, so it is collected from before the first click and its
        // emissions are kept in a list.
        host.openSmsCodeScreenEvent.onEach { opened += it }.launchIn(scope)

        host.onPhoneConfirmClick("+420 777 000 111")
        settle { host.phoneInputError != null }
        // The unknown number is refused as a phone input error carrying the server's text.
        assertEquals("No account signs in with this number.", host.phoneInputError!!.data)

        host.onPhoneConfirmClick("+420 601 234 567")
        settle { opened.isNotEmpty() }
        // opened.single() also asserts that the SMS screen was asked for exactly once.
        val sms = SmsViewModel(opened.single(), stack.account, errors, users, misc, strings, ToastFactory(context), userService, timeInfo, config)
        val logged = mutableListOf<PairingSuccessEvent>()
        sms.onPairSuccessEvent.onEach { logged += it }.launchIn(scope)

        // Picks a code that surely differs from the one the server sent: 0000, or 9999 if 0000 was
        // the code sent.
        sms.onLoginButtonClick("0000".takeIf { it != stack.server.lastSmsCode() } ?: "9999")
        settle { sms.codeInputError != null }
        assertEquals("Wrong code.", sms.codeInputError!!.data)

        // lastSmsCode reads the code the server sent for the accepted number.
        sms.onLoginButtonClick(stack.server.lastSmsCode()!!)
        settle { logged.isNotEmpty() }
        assertEquals("Demo Household", logged.single().userName)
        assertEquals(logged.single().deviceId, stack.account.deviceId)
    }

    @Test
    fun aSocialIdentityNotLinkedYetIsLinkedToTheAccountThenSignsIn() {
        val google = OAuthCredentials(OAuthService.GOOGLE, "g-1001", "g-token-1", "Demo", "demo@example.com", null)
        val oAuthRepository = OAuthRepository(base, stack.api, { Capabilities(emptySet()) }, "serial-1", AppVersionUtil(), stack.account, userService)
        val login = LoginViewModel(context, LoginRepository(base, stack.account, "serial-1", userService), config, preferences,
            oAuthRepository, stack.account, netInfo, errors)

        login.handleOAuthResponse(OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.SUCCESS, google))
        // The identity is not linked yet, so the attempt ends as DisplayOAuthScreen carrying the
        // same credentials.
        login.oAuthLoginAttempt(true)
        assertEquals(Operation.DisplayOAuthScreen(google), login.errorOperation.value)

        val accounts = AccountRepository(context, "cz.garrolix.account", "deviceId", stack.account, stack.session, userService) { users }
        // credentials is set before linkAuth, which links that identity to the account whose email
        // and password it is given.
        val link = OAuthViewModel(netInfo, oAuthRepository, stack.account, accounts, errors).apply { credentials = google }
        link.linkAuth("demo@example.com", "nope", true)
        assertEquals(Operation.DisplayErrorMessage(strings.translate(Translation.INCORRECT_CREDENTIALS_LONG),
            strings.translate(Translation.INCORRECT_CREDENTIALS_SHORT)), link.errorOperation.value)
        link.linkAuth("demo@example.com", "demo1234", true)
        // linkingResult holds the email, password and deviceId of the pairing the link created.
        val linked = link.linkingResult.value!!
        // the login screen finishes the login with the linking's pairing (FINISH_LINKING)
        login.onUserLogged(linked.email, linked.password, linked.deviceId)

        // a later sign-in: the identity, now linked, pairs by itself
        login.oAuthLoginAttempt(true)
        val done = login.finishLogin.value!!
        assertEquals("demo@example.com", done.userName)
        // The second attempt makes a fresh pairing, so its device id differs from the one the
        // linking made.
        assertNotEquals(linked.deviceId, done.deviceId)
    }
}
