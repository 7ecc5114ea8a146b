package cz.garrolix.android.screens.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.activity.ApiUrlActivity
import cz.garrolix.android.auth.OAuthAuthenticationResponse
import cz.garrolix.android.auth.OAuthCredentials
import cz.garrolix.android.auth.OAuthService
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.LoginRepository
import cz.garrolix.android.repository.OAuthRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.repository.translations.FakeStringProviderImpl
import cz.garrolix.android.screens.login.LoginErrorUtil.Operation
import cz.garrolix.android.screens.login.screens.LoginViewModel
import cz.garrolix.android.screens.login.wrapper.LoginState
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.android.utils.netinfo.NetInfoProvider
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.exception.ErrorResponseException
import cz.garrolix.androidapi.exception.SmsLoginException
import cz.garrolix.androidapi.model.Capabilities
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Credentials login, its error routing and the retry after unpairing, as LoginViewModel and LoginErrorUtil run against the stand-in; the unpair confirmation outlives a rotation. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val stack = StandInApi()
    private val strings = FakeStringProviderImpl()
    private val netInfo = NetInfo(context, NetInfoProvider())
    private val errors = LoginErrorUtil(ErrorManager(strings), netInfo, strings)
    private val base = BaseRepository()
    private val userService = UserService(stack.api, stack.handlers, AppVersionUtil(), { Capabilities(emptySet()) }, "serial-1", { "en" })

    /**
     * The active network stays the same and only its capabilities change. Without INTERNET the
     * device reads as offline.
     */
    private fun online(connected: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * The same account goes to the login repository, the OAuth repository and the view model, so
     * all three act for one device.
     */
    private fun loginViewModel(account: AccountPreferences = stack.account) = LoginViewModel(
        context, LoginRepository(base, account, "serial-1", userService), AppUpdateCheckUtil(context),
        Preferences(context, true, true, "0", false, "default", stack.server.baseUrl()),
        OAuthRepository(base, stack.api, { Capabilities(emptySet()) }, "serial-1", AppVersionUtil(), account, userService),
        account, netInfo, errors
    )

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Every test starts online; only errorsRouteToTheirScreens switches to offline, and only
        // partway through.
        online(true)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        stack.server.close()
    }

    @Test
    fun credentialsLoginFinishesWithTheNewDevicesCredentials() {
        val vm = loginViewModel()
        vm.makeRegularPairing("demo@example.com", "demo1234", true)
        // With trampoline schedulers, finishLogin is already set when makeRegularPairing returns,
        // so no wait is needed.
        val done = vm.finishLogin.value!!
        assertEquals("demo@example.com", done.userName)
        assertEquals(done.deviceId, stack.account.deviceId)
        // After a successful login the state is back to IDLE.
        assertEquals(LoginState.IDLE, vm.state.value)
    }

    @Test
    fun wrongPasswordIsShownAsIncorrectCredentials() {
        val vm = loginViewModel()
        vm.makeRegularPairing("demo@example.com", "nope", true)
        assertEquals(Operation.DisplayErrorMessage(strings.translate(Translation.INCORRECT_CREDENTIALS_LONG), strings.translate(Translation.INCORRECT_CREDENTIALS_SHORT)), vm.errorOperation.value)
        // A refused login leaves finishLogin unset.
        assertEquals(null, vm.finishLogin.value)
    }

    @Test
    fun aDeviceOverTheAccountsLimitGetsTheServersLimitMessage() {
        // a TV takes the account's last place, so no phone pairing can give way
        java.net.URL(stack.server.baseUrl() + "api/create-pairing?username=demo%40example.com&password=demo1234&type=tv&checkLimit=0").readText()
        val vm = loginViewModel()
        vm.makeRegularPairing("demo@example.com", "demo1234", true)
        // The cast fails the test if any other operation was chosen. The message is the server's
        // own text.
        val op = vm.errorOperation.value as Operation.DisplayDeviceLimitReachedScreen
        // Passing op.message as the assertion message prints the actual text when the prefix does
        // not match.
        assertTrue(op.message, op.message.startsWith("You already use 3 devices"))
    }

    @Test
    fun errorsRouteToTheirScreens() {
        val credentials = OAuthCredentials(OAuthService.GOOGLE, "g-1", "token", "Demo", "demo@example.com", null)
        // The exception's text picks the route. A text that matches none of these falls back to
        // the generic ERROR message, as the last online case shows.
        assertEquals(Operation.DisplayConfirmUnpairScreen, errors.handleError(ErrorResponseException("pairing limit reached")))
        // The OAuth screen route needs the credentials passed along, and the operation carries
        // them on.
        assertEquals(Operation.DisplayOAuthScreen(credentials), errors.handleError(ErrorResponseException("not linked"), credentials))
        assertEquals(Operation.SmsBlocked("Too many codes"), errors.handleError(SmsLoginException(SmsLoginException.SmsError("blocked", "Too many codes"))))
        assertEquals(Operation.DisplayErrorMessage(strings.translate(Translation.USER_ACCOUNT_IS_NOT_ACTIVATED)), errors.handleError(ErrorResponseException("inactive")))
        assertEquals(Operation.DisplayErrorMessage(strings.translate(Translation.ERROR)), errors.handleError(ErrorResponseException("something else")))
        // offline wins over every server answer
        online(false)
        assertEquals(Operation.DisplayErrorMessage(strings.translate(Translation.NETWORK_IS_NOT_AVAILABLE)), errors.handleError(ErrorResponseException("device limit")))
    }

    @Test
    fun unpairingRetriesTheLoginThatHitThePairingLimit() {
        loginViewModel().makeRegularPairing("demo@example.com", "demo1234", true)
        // a second phone: its own, empty account store
        val other = AccountPreferences(context).apply { clear() }
        val vm = loginViewModel(other)
        vm.makeRegularPairing("demo@example.com", "demo1234", true)
        assertEquals(Operation.DisplayConfirmUnpairScreen, vm.errorOperation.value)
        vm.doAfterUnPairDialogConfirmed()
        assertEquals(LoginState.OVERWRITE, vm.state.value)
        // LoginFragment's retry on OVERWRITE: the server unpairs the first phone for this one
        vm.makeRegularPairing("demo@example.com", "demo1234", false)
        // The login finishes with the device id held in the second store.
        assertEquals(other.deviceId, vm.finishLogin.value!!.deviceId)

        // The same confirm path applies to social sign-in. handleOAuthResponse moves the state to
        // OAUTH_PAIRING_PROCESSING. Confirming after a pairing-limit error then gives that state's
        // OVERWRITE form rather than plain OVERWRITE.
        vm.handleOAuthResponse(OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.SUCCESS,
            OAuthCredentials(OAuthService.FACEBOOK, "f-1", "token", "Demo", "demo@example.com", null)))
        assertEquals(LoginState.OAUTH_PAIRING_PROCESSING, vm.state.value)
        // The pairing-limit error is handed to handleError directly instead of coming back from a
        // server call.
        vm.handleError(ErrorResponseException("pairing limit reached"))
        assertEquals(Operation.DisplayConfirmUnpairScreen, vm.errorOperation.value)
        vm.doAfterUnPairDialogConfirmed()
        assertEquals(LoginState.OAUTH_PAIRING_PROCESSING_OVERWRITE, vm.state.value)
    }

    @Test
    fun theUnpairConfirmationOutlivesARotation() {
        // any of the app's screens can hold it; the login screen's sign-in buttons need their SDKs, which a test lacks
        val screen = Robolectric.buildActivity(ApiUrlActivity::class.java).setup()
        ConfirmUnpairDialogFragment {}.show(screen.get().supportFragmentManager, "unpair")
        // show() commits its transaction asynchronously, so the looper is idled to add the dialog
        // before recreation saves and restores the fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        // The recreated activity's fragment manager finds the restored dialog by the tag it was
        // shown with.
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("unpair") is ConfirmUnpairDialogFragment)
    }
}
