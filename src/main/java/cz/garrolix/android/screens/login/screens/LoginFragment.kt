/*
 * Builds the login screen in Compose inside a ComposeView and chooses between a login form and a
 * progress screen based on the view model's LoginState. The configured login option ids are turned
 * into LoginMethodWrapper items, which LoginItems and LoginItem then render. The isPrimary
 * navigation argument splits the options: the primary screen shows the first option plus a "more
 * options" entry, and the secondary screen shows the rest. A credentials login only sets the
 * state; an effect keyed on that state then validates the input and starts the pairing. Wrappers
 * copy view model values when they are built, so the item list is rebuilt whenever inputs,
 * options, errors or the pairing countdown change.
 */
package cz.garrolix.android.screens.login.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garrolix.android.components.BasicDialogType
import com.garrolix.android.components.BasicTextDialog
import com.garrolix.android.components.BasicTextDialogData
import cz.garrolix.android.R
import cz.garrolix.android.activity.ApiUrlActivity
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.extensions.getNavigationResultLiveData
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.TimestampedEvent
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.components.util.getLogoHeightDp
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.flavor.FlavorCustomizations
import cz.garrolix.android.resources.buttons_primary_Dark
import cz.garrolix.android.screens.login.LoginErrorUtil
import cz.garrolix.android.screens.login.components.ApiUrlText
import cz.garrolix.android.screens.login.components.ButtonLoginItem
import cz.garrolix.android.screens.login.components.CredentialsLoginItem
import cz.garrolix.android.screens.login.components.DividerWithText
import cz.garrolix.android.screens.login.components.FillerImage
import cz.garrolix.android.screens.login.components.PairingCodeLoginItem
import cz.garrolix.android.screens.login.components.ProgressScreen
import cz.garrolix.android.screens.login.components.SmsLoginItem
import cz.garrolix.android.screens.login.components.TopLogo
import cz.garrolix.android.screens.login.wrapper.LoginInputType
import cz.garrolix.android.screens.login.wrapper.LoginMethodWrapper
import cz.garrolix.android.screens.login.wrapper.LoginOptions
import cz.garrolix.android.screens.login.wrapper.LoginState
import cz.garrolix.android.screens.login.wrapper.containsMoreLoginOptions
import cz.garrolix.android.screens.login.wrapper.containsPairingCode
import cz.garrolix.android.screens.login.wrapper.getPriorityOption
import cz.garrolix.android.screens.login.wrapper.toLoginInputType
import cz.garrolix.android.screens.login.wrapper.toLoginOption
import cz.garrolix.android.util.WebPageOpenUiHelper
import cz.garrolix.android.screens.login.BaseLoginFragment
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.figma.Colors

/**
 * Login screen offering the available login methods.
 */
@AndroidEntryPoint(BaseLoginFragment::class)
class LoginFragment : Hilt_LoginFragment<LoginViewModel>() {

    /**
     * Receives the pairing code when the user taps it on the DEVICE_PAIRING_CODE item.
     */
    @Inject
    lateinit var clipboardManager: ClipboardManager

    /**
     * Injected here to satisfy an abstract member of the base class.
     */
    @Inject
    override lateinit var errorManager: ErrorManager

    /**
     * Supplies the loginLogo drawable resource, used for the progress screen, the top logo and the
     * logo height measurement.
     */
    @Inject
    lateinit var flavorCustomizations: FlavorCustomizations

    @Inject
    override lateinit var stringProvider: StringProvider

    /**
     * Opens the forgotten-password page from onClickForgottenPassword.
     */
    @Inject
    lateinit var webPageOpenUiHelper: WebPageOpenUiHelper

    /**
     * isPrimary decides which part of the options list this instance shows, and it is also read in
     * regularLoginAttempt when the items are rebuilt.
     */
    private val args: LoginFragmentArgs by navArgs()

    /**
     * The "00" pattern pads to at least two digits, so 5 becomes "05" while 100 stays "100". NONE
     * skips synchronisation, so access must stay on one thread.
     */
    private val formatter by lazy(LazyThreadSafetyMode.NONE) { DecimalFormat("00") }

    /**
     * Class handed to the base class for the view model behind viewModel.
     */
    override val vmClass = LoginViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so it is torn down
        // with the view rather than when the ComposeView detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The listeners are registered each time the view is created, before content is set.
        // Because they are bound to the view lifecycle, they are removed when the view is
        // destroyed.
        setOAuthListener()
        observerForResult()
        setContent {
            LoginScreenWrapper(
                stringProvider = stringProvider,
                isPrimary = args.isPrimary,
                onBack = {
                    findNavController().navigateUp()
                },
            )
        }
    }

    /**
     * Resumes any pairing that is still pending each time the screen returns to the foreground.
     */
    override fun onResume() {
        activityViewModel.continuePairingIfNeeded()
        super.onResume()
    }

    /**
     * Pairs with onResume so that pairing work is suspended while the screen is not visible.
     */
    override fun onPause() {
        activityViewModel.pausePairing()
        super.onPause()
    }

    /**
     * Reads results that other destinations leave in navigation result storage. When the helper
     * returns null, the ?. means nothing is observed.
     */
    private fun observerForResult() {
        getNavigationResultLiveData<Int>("result_seconds_left")?.observe(viewLifecycleOwner) {
            // Forwards the remaining SMS resend wait, in seconds, so that a reopened SMS flow
            // keeps its countdown.
            activityViewModel.setSendSmsSkipTime(it)
        }

        getNavigationResultLiveData<Boolean>("result_reset_start_pairing")?.observe(viewLifecycleOwner) {
            // Compared with true so that a null or false result is ignored.
            if (it == true) {
                activityViewModel.discardStartPairingState()
            }
        }
    }

    /**
     * Holds all screen-level state and effects. It renders either LoginScreen or ProgressScreen,
     * shows the error dialog, and keeps viewModel.loginItems in sync with the options, pairing
     * timer and inputs.
     */
    @Composable
    private fun LoginScreenWrapper(
        stringProvider: StringProvider,
        isPrimary: Boolean,
        onBack: () -> Unit,
    ) {
        // Every state change recomposes the screen and restarts the effect that is keyed on state
        // below.
        val state by viewModel.state.collectAsState()

        // TextFieldValue.Saver keeps text and selection across configuration changes and process
        // recreation.
        var email by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
        var password by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }

        // Stays null until the effect keyed on true measures the logo drawable. It is not saved,
        // so it is measured again after recreation.
        var logoHeight by remember { mutableStateOf<Dp?>(null) }

        // The dialog flag, title and message are saveable, so an open error dialog survives
        // rotation.
        var displayErrorDialog by rememberSaveable { mutableStateOf(false) }
        val loginErrorTitle = rememberSaveable { mutableStateOf<String?>(null) }
        val loginErrorMessage = rememberSaveable { mutableStateOf<String?>(null) }

        // The form's Box registers as the haze source, and the same state is passed to the error
        // dialog so the dialog can blur the screen behind it.
        val hazeState = rememberHazeState()

        val focusManager = LocalFocusManager.current

        // The form is shown only in these four states, once login methods have loaded and at least
        // one item exists. loginItems is empty until the options effect fills it, so the first
        // frames show ProgressScreen.
        if (state in listOf(
                LoginState.IDLE,
                LoginState.REGULAR_PAIRING_PROCESSING_INITIATED,
                LoginState.OAUTH_SIGNING_IN_PROCESSING,
                LoginState.OAUTH_PAIRING_PROCESSING
            ) && !activityViewModel.loginMethodsInitLoading && viewModel.loginItems.isNotEmpty()
        ) {
            // Show screen with login form
            LoginScreen(
                stringProvider = stringProvider,
                isPrimary = isPrimary,
                logoHeight = logoHeight, // Parameter can null.
                loginItems = viewModel.loginItems,
                hazeState = hazeState,
                email = email,
                password = password,
                onLogoLongPress = { startActivity(Intent(context, ApiUrlActivity::class.java)) },
                onEmailChange = { value ->
                    email = value
                    viewModel.onUsernameChanged()
                    viewModel.loginItems = createLoginItems(isPrimary = isPrimary)
                },
                onPasswordChange = { value ->
                    password = value
                    viewModel.onPasswordChanged()
                    viewModel.loginItems = createLoginItems(isPrimary = isPrimary)
                },
                onBack = onBack,
                clearFocus = { focusManager.clearFocus() }
            )
        } else {
            // Show screen with login progress bar
            ProgressScreen(
                imageRes = flavorCustomizations.loginLogo,
                height = logoHeight // Parameter can null.
            )
        }

        // This value keys the effect, so each new operation restarts it. Inside, the view model's
        // current value is read again.
        val errorOperation = viewModel.errorOperation.value
        LaunchedEffect(key1 = errorOperation) {
            viewModel.errorOperation.value?.let {
                // A DisplayErrorMessage is copied into saveable state so the dialog can show it.
                // Any other operation goes to the base class's handler.
                if (it is LoginErrorUtil.Operation.DisplayErrorMessage) {
                    loginErrorMessage.value = it.message
                    loginErrorTitle.value = it.title
                    displayErrorDialog = true
                } else {
                    executeErrorHandlingOperationExceptDisplayError(it)
                }
                // Acknowledges the operation so that it is not handled a second time after a
                // restart.
                viewModel.onErrorOperationExecuted()
            }
        }

        // A missing title or message falls back to the generic ERROR text. Confirming only hides
        // the dialog; it keeps the title and message.
        if (displayErrorDialog) {
            BasicTextDialog(
                data = BasicTextDialogData(
                    title = loginErrorTitle.value ?: tr(stringProvider, Translation.ERROR),
                    description = loginErrorMessage.value ?: tr(stringProvider, Translation.ERROR),
                    type = BasicDialogType.CENTERED,
                    onCancelVisible = false,
                    confirmButtonText = tr(stringProvider, Translation.OK),
                    onConfirm = {
                        displayErrorDialog = false
                    },
                    confirmButtonColor = Colors.buttons_primary_Dark
                ),
                hazeState = hazeState,
            )
        }

        // Runs on each state change and uses the field text of that moment. For example, a tap
        // sets REGULAR_PAIRING_PROCESSING_INITIATED, the attempt then moves the state to IDLE or
        // IN_PROGRESS, and so the next tap triggers the effect again.
        LaunchedEffect(key1 = state, block = {
            processLoginState(state, email.text, password.text)
        }
        )

        // Keyed on a constant, so it runs once while this composable stays in the composition.
        LaunchedEffect(key1 = true) {
            // When getDrawable returns null the height is never set, and the logo composables
            // receive null.
            ContextCompat.getDrawable(requireContext(), flavorCustomizations.loginLogo)?.let {
                // If the logo can't be loaded, its height stays null.
                logoHeight = Dp(getLogoHeightDp(it).toFloat())
            }

            // Action open SMS screen
            activityViewModel.openSmsCodeScreenEvent.onEach {
                safeNavigate(
                    LoginFragmentDirections.actionLoginFragmentToSmsFragment(it)
                )
            }.launchIn(this)
        }

        // Also performs the first fill of loginItems, and runs again whenever the options
        // reference changes.
        LaunchedEffect(key1 = activityViewModel.loginOptions) {
            viewModel.loginItems = createLoginItems(isPrimary = isPrimary)
        }

        // Each tick of the pairing countdown rebuilds the items only when the pairing code item is
        // on this screen, so the displayed time stays current.
        LaunchedEffect(key1 = activityViewModel.pairingRemainingTimeS) {
            if (getLoginOptionsOnScreen(isPrimary).containsPairingCode()) {
                viewModel.loginItems = createLoginItems(isPrimary = isPrimary)
            }
        }
    }

    /**
     * Wraps the main content in a Scaffold with a toolbar and a snackbar host, and reports an
     * expired pairing code through that host.
     */
    @Composable
    private fun LoginScreen(
        stringProvider: StringProvider,
        isPrimary: Boolean,

        // Null when the logo could not be loaded.
        logoHeight: Dp?,

        loginItems: List<LoginMethodWrapper>,
        hazeState: HazeState,

        email: TextFieldValue,
        password: TextFieldValue,
        onLogoLongPress: (Offset) -> Unit,
        onEmailChange: (TextFieldValue) -> Unit,
        onPasswordChange: (TextFieldValue) -> Unit,
        onBack: () -> Unit,
        clearFocus: () -> Unit,
    ) {
        // Remembered so that queued snackbars survive recomposition.
        val snackbarHostState = remember { SnackbarHostState() }

        Scaffold(
            topBar = { LoginScreenToolbar(isPrimary = isPrimary, stringProvider = stringProvider, onBack = onBack) },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            },
            content = { values ->
                LoginMainContent(
                    values = values,
                    hazeState = hazeState,
                    stringProvider = stringProvider,
                    email = email,
                    password = password,
                    clearFocus = clearFocus,
                    isPrimary = isPrimary,
                    logoHeight = logoHeight,
                    loginItems = loginItems,
                    onLogoLongPress = onLogoLongPress,
                    onEmailChange = onEmailChange,
                    onPasswordChange = onPasswordChange
                )
            }
        )

        // Only the secondary screen shows the expired-code snackbar. Because showSnackbar suspends
        // until the snackbar is dismissed, the flag is acknowledged afterwards. On the primary
        // screen it is acknowledged at once without a message.
        LaunchedEffect(activityViewModel.displayPairingCodeExpired) {
            if (activityViewModel.displayPairingCodeExpired) {
                if (!isPrimary) {
                    snackbarHostState.showSnackbar(tr(stringProvider, Translation.PAIRING_CODE_EXPIRED_TITLE))
                }
                activityViewModel.pairingCodeExpiredDisplayed()
            }
        }
    }

    /**
     * Lays out, top to bottom, the optional API URL line, then the logo or filler between weighted
     * spacers, then the login items, all inside one vertical scroll.
     */
    @Composable
    private fun LoginMainContent(
        values: PaddingValues,
        hazeState: HazeState,
        stringProvider: StringProvider,
        email: TextFieldValue,
        password: TextFieldValue,
        clearFocus: () -> Unit,
        isPrimary: Boolean,
        logoHeight: Dp?,
        loginItems: List<LoginMethodWrapper>,
        onLogoLongPress: (Offset) -> Unit,
        onEmailChange: (TextFieldValue) -> Unit,
        onPasswordChange: (TextFieldValue) -> Unit
    ) {
        // A tap on any empty area clears focus, which dismisses the keyboard. The pointerInput key
        // is Unit, so the detector is installed only once.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(hazeState)
                .background(Colors.background_bg_Dark_0d7)
                .pointerInput(Unit) {
                    detectTapGestures {
                        clearFocus()
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            val scrollState = rememberScrollState()
            // Despite its name, this is true when the content overflows and can scroll.
            // FillerImage is drawn only while it is false, that is, when everything fits.
            val fillerVisible = remember { mutableStateOf(false) }

            // Re-evaluated whenever the scrollable range changes, e.g. when the screen size changes.
            LaunchedEffect(scrollState.maxValue) {
                fillerVisible.value = scrollState.maxValue > 0
            }

            // The width is capped at phone_width_max, and wrapContentWidth centres the narrower
            // column on wide screens.
            Column(
                modifier = Modifier
                    .padding(values)
                    .padding(horizontal = HORIZONTAL_PADDINGS)
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .wrapContentWidth()
                    .widthIn(
                        min = 0.dp,
                        max = dimensionResource(id = R.dimen.phone_width_max)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // On the primary screen only, adds a fixed gap above the optional API URL line.
                if (isPrimary) {
                    Spacer(modifier = Modifier.height(16.dp))
                }

                if (viewModel.hasCustomApiUrlOrApiUnit) {
                    ApiUrlText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 6.dp),
                        text = getApiUrlUnitText()
                    )
                }

                // The primary screen centres the logo between equal weights. The secondary screen
                // uses weights of 2:1 around the filler, which pushes it lower.
                if (isPrimary) {
                    Spacer(modifier = Modifier.weight(1f))
                    TopLogo(
                        imageRes = flavorCustomizations.loginLogo,
                        height = logoHeight, // Parameter can null.
                        onLongPress = onLogoLongPress
                    )
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    Spacer(modifier = Modifier.weight(2f))
                    if (!fillerVisible.value) {
                        FillerImage()
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }

                Spacer(modifier = Modifier.height(16.dp))

                LoginItems(
                    isPrimary = isPrimary,
                    stringProvider = stringProvider,
                    loginItems = loginItems,
                    email = email,
                    password = password,
                    onEmailChange = onEmailChange,
                    onPasswordChange = onPasswordChange,
                    clearFocus = clearFocus
                )

                // Pairs with the upper weights to split the leftover height around the logo or
                // filler.
                Spacer(modifier = Modifier.weight(2f))
            }
        }
    }

    /**
     * Emits each item with "OR" dividers. On the secondary screen, an item whose type asks for a
     * divider gets one before it (unless it is first) and one after it (unless it is last). A
     * more-options item always gets one before it.
     */
    @Composable
    private fun LoginItems(
        isPrimary: Boolean,
        stringProvider: StringProvider,
        loginItems: List<LoginMethodWrapper>,
        email: TextFieldValue,
        password: TextFieldValue,
        onEmailChange: (TextFieldValue) -> Unit,
        onPasswordChange: (TextFieldValue) -> Unit,
        clearFocus: () -> Unit,
    ) {
        // The index decides the first and last positions, which suppress dividers and trailing
        // spacing.
        loginItems.forEachIndexed { index, loginItem ->
            val isFirstLoginItem = index == 0
            val isLastLoginItem = index == loginItems.lastIndex

            // && binds tighter than ||, so a more-options item gets its divider on either screen.
            if (loginItem.type.isMoreOptions ||
                !isPrimary && !isFirstLoginItem && loginItem.type.showOrDivider()
            ) {
                DividerWithText(
                    text = tr(stringProvider, Translation.OR)
                )
            }

            LoginItem(
                isLastLoginItem = isLastLoginItem,
                stringProvider = stringProvider,
                loginItem = loginItem,
                email = email.text,
                password = password.text,
                onEmailChange = onEmailChange,
                onPasswordChange = onPasswordChange,
                clearFocus = clearFocus
            )

            // Show alternative option with divider.
            if (!isLastLoginItem && !isPrimary && loginItem.type.showOrDivider()) {
                DividerWithText(
                    text = tr(stringProvider, Translation.OR)
                )
            }
        }

        // Fixed bottom margin after the final item.
        Spacer(modifier = Modifier.height(32.dp))
    }

    /**
     * Chooses the composable for one wrapper by its input type and adds the gap that each type
     * needs below it.
     */
    @Composable
    private fun LoginItem(
        isLastLoginItem: Boolean,
        stringProvider: StringProvider,
        loginItem: LoginMethodWrapper,
        email: String,
        password: String,
        onEmailChange: (TextFieldValue) -> Unit,
        onPasswordChange: (TextFieldValue) -> Unit,
        clearFocus: () -> Unit,
    ) {
        when (loginItem.type) {
            LoginInputType.CREDENTIALS -> {
                // Password confirmation and the forgotten-password link call the same fragment
                // methods as the wrapper's click handlers.
                CredentialsLoginItem(
                    stringProvider = stringProvider,
                    item = loginItem,
                    email = email,
                    password = password,
                    onEmailChange = onEmailChange,
                    onPasswordChange = onPasswordChange,
                    onPasswordConfirmed = { this@LoginFragment.onClickCredentialsLogin() },
                    onForgottenPasswordOnClick = { this@LoginFragment.onClickForgottenPassword() }
                )
            }

            // Facebook and Google share the button layout and get a 12dp gap unless they are last.
            LoginInputType.FACEBOOK, LoginInputType.GOOGLE -> {
                ButtonLoginItem(
                    stringProvider = stringProvider,
                    item = loginItem
                )

                // No space under the last item.
                if (!isLastLoginItem) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // No gap is added, because nothing follows the more-options button.
            LoginInputType.MORE_LOGIN_OPTIONS -> {
                ButtonLoginItem(
                    stringProvider = stringProvider,
                    item = loginItem
                )
            }

            // Tapping the code copies it to the clipboard as plain text, with the PAIRING_CODE
            // translation as the clip label.
            LoginInputType.DEVICE_PAIRING_CODE -> {
                PairingCodeLoginItem(
                    item = loginItem,
                    text = tr(stringProvider, Translation.PAIRING),
                    contentDescription = tr(stringProvider, Translation.COPY_TO_CLIPBOARD),
                    onClick = { code ->
                        (ClipData.newPlainText(
                            tr(stringProvider, Translation.PAIRING_CODE), code
                        )).also { clip ->
                            clipboardManager.setPrimaryClip(clip)
                        }
                    }
                )

                // Show additional space under pairing code, unless it is the last item.
                if (!isLastLoginItem) {
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }

            LoginInputType.SMS -> {
                // Both values are read from the activity view model on every recomposition.
                val initPhoneValueOnFocus = activityViewModel.getPhoneNumberInitValueOnFocused()
                val phoneInputError = activityViewModel.phoneInputError

                // Focus is cleared before the number is confirmed, so the keyboard closes as the
                // request starts.
                SmsLoginItem(
                    stringProvider = stringProvider,
                    initValueOnFocus = initPhoneValueOnFocus,
                    event = phoneInputError,
                    onClick = { phoneNumber ->
                        clearFocus()
                        activityViewModel.onPhoneConfirmClick(phoneNumber)
                    },
                    onPhoneNumberTextChanged = { value ->
                        activityViewModel.onPhoneNumberTextChanged(value)
                    }
                )
            }
        }
    }

    /**
     * Listens for the result of the account linking flow. When all three values are missing, it
     * logs out. Otherwise, missing values become empty strings.
     */
    private fun setOAuthListener() {
        setFragmentResultListener("auth.linking.request.key") { _, bundle ->
            val email = bundle.getString("email")
            val password = bundle.getString("password")
            val deviceId = bundle.getString("deviceId")

            if (email == null && password == null && deviceId == null) {
                oAuthLogout()
            } else {
                // The credentials are stored before the state changes, so any code reacting to
                // PENDING_FINISH_LINKING finds them. That state is not among the form states, so
                // the progress screen appears, and processLoginState ignores it.
                viewModel.linkingCompletedCredentials =
                    DevicePairing(deviceId.orEmpty(), password.orEmpty(), email.orEmpty())

                viewModel.state.value = LoginState.PENDING_FINISH_LINKING
            }
        }
    }

    /**
     * Primary: one item for the priority option among the on-screen ids, falling back to
     * CREDENTIALS. A more-options item is added when the full option list calls for it; when
     * loginOptions is null, none is added. Secondary: one item for each remaining id, in order.
     */
    private fun createLoginItems(isPrimary: Boolean): List<LoginMethodWrapper> {
        val options = getLoginOptionsOnScreen(isPrimary)
        val loginItems =  mutableListOf<LoginMethodWrapper>()
        if (isPrimary) {
            loginItems.add(
                createLoginItem(
                    isPrimary = isPrimary,
                    loginOption = options.getPriorityOption() ?: LoginOptions.CREDENTIALS
                )
            )

            activityViewModel.loginOptions?.let {
                if (it.containsMoreLoginOptions()) {
                    loginItems.add(createMoreLoginOptionsItem(isPrimary = isPrimary))
                }
            }
        } else {
            options.forEach {
                loginItems.add(createLoginItem(isPrimary = isPrimary, loginOption = it.toLoginOption()))
            }
        }

        return loginItems
    }

    /**
     * For ids [a, b, c], primary gets [a] and secondary gets takeLast(2) = [b, c]. With null
     * options the list is [CREDENTIALS.id], so the secondary screen gets nothing. A non-null list
     * must hold at least one id, because first() and takeLast(size - 1) both throw on an empty
     * one.
     */
    private fun getLoginOptionsOnScreen(isPrimary: Boolean): List<String> {
        val options = activityViewModel.loginOptions ?: listOf(LoginOptions.CREDENTIALS.id)

        return if (isPrimary) {
            listOf(options.first())
        } else {
            options.takeLast(options.size - 1)
        }
    }

    /**
     * Each wrapper copies the current view model values (loading flag, saved username and
     * password, errors, pairing code and time). That is why callers rebuild the list whenever
     * those values change. Any type without a branch throws UnsupportedOperationException.
     */
    private fun createLoginItem(
        isPrimary: Boolean,
        loginOption: LoginOptions?
    ) = when (loginOption.toLoginInputType()) {
        LoginInputType.CREDENTIALS -> LoginMethodWrapper(
            isPrimary = isPrimary,
            type = LoginInputType.CREDENTIALS,
            primaryOnClick = ::onClickCredentialsLogin,
            secondaryOnClick = ::onClickForgottenPassword,
            isLoading = viewModel.isLoginButtonLoading.value,
            lastUsername = viewModel.usernameSavedState,
            lastPassword = viewModel.passwordSavedState,
            hasUsernameError = viewModel.usernameError.value,
            hasPasswordError = viewModel.passwordError.value,
        )

        LoginInputType.FACEBOOK -> {
            LoginMethodWrapper(
                isPrimary = isPrimary,
                type = LoginInputType.FACEBOOK,
                primaryOnClick = CreateLoginItemFacebookLogin(this@LoginFragment)
            )
        }
        LoginInputType.GOOGLE -> {
            LoginMethodWrapper(
                isPrimary = isPrimary,
                type = LoginInputType.GOOGLE,
                primaryOnClick = CreateLoginItemGoogleLogin(this@LoginFragment)
            )
        }
        LoginInputType.DEVICE_PAIRING_CODE -> {
            // While no pairing code exists yet, the item is marked as loading.
            val refreshingCode = activityViewModel.pairingCode == null
            val codeDurationLeft = getTimeLeftPairing()
            val pairingCode = activityViewModel.pairingCode

            LoginMethodWrapper(
                isPrimary = isPrimary,
                type = LoginInputType.DEVICE_PAIRING_CODE,
                isLoading = refreshingCode,
                description = tr(stringProvider, Translation.FOR_PAIR_VISIT_ENTER_CODE, viewModel.pairingSetupUrl),
                timeLeft = codeDurationLeft,
                pairingCode = pairingCode,
            )
        }

        LoginInputType.SMS -> {
            LoginMethodWrapper(
                isPrimary = isPrimary,
                type = LoginInputType.SMS,
            )
        }

        else -> throw UnsupportedOperationException("Invalid loginInputType.")
    }

    /**
     * For example, 125 s gives "02" and "05", and null counts as 0, giving "00" and "00". Minutes
     * are not capped, so 6000 s gives "100".
     */
    private fun getTimeLeftPairing(): String {
        val duration = activityViewModel.pairingRemainingTimeS ?: 0L

        return tr(
            stringProvider,
            Translation.PAIRING_CODE_PLACEHOLDERS,
            formatter.format(duration / 60L),
            formatter.format(duration % 60L)
        )
    }

    /**
     * This item gets its own builder because createLoginItem only maps login option ids.
     */
    private fun createMoreLoginOptionsItem(isPrimary: Boolean) = LoginMethodWrapper(
        isPrimary = isPrimary,
        type = LoginInputType.MORE_LOGIN_OPTIONS,
        primaryOnClick = ::moreLoginOptionsOnClick,
    )

    /**
     * Opens this same screen with false as its navigation argument, which shows the remaining
     * options.
     */
    fun moreLoginOptionsOnClick() {
        safeNavigate(LoginFragmentDirections.actionLoginFragmentToLoginFragmentSecondaryScreen(false))
    }

    /**
     * The URL comes from a string resource and is opened through the helper with this fragment.
     */
    fun onClickForgottenPassword() {
        val forgottenPasswordUrl = getString(R.string.forgotten_password_url)

        webPageOpenUiHelper.openWebPage(forgottenPasswordUrl, this)
    }

    /**
     * This only changes the state. The actual attempt runs in the effect keyed on state, which
     * reads the current field text.
     */
    fun onClickCredentialsLogin() {
        viewModel.state.value = LoginState.REGULAR_PAIRING_PROCESSING_INITIATED
    }

    /**
     * INITIATED attempts a login with checkLimit true, and OVERWRITE with checkLimit false. Every
     * other state is ignored here.
     */
    private fun processLoginState(state: LoginState, email: String, password: String) {
        when (state) {
            LoginState.REGULAR_PAIRING_PROCESSING_INITIATED -> {
                regularLoginAttempt(true, email, password)
            }
            LoginState.OVERWRITE -> {
                regularLoginAttempt(false, email, password)
            }
            else -> {
            }
        }
    }

    /**
     * Both fields are checked before anything else, so both errors can appear together. For
     * example, email "a" with password "" sets only passwordError and returns to IDLE. Only
     * isEmpty is tested, so whitespace-only input passes validation.
     */
    private fun regularLoginAttempt(checkLimit: Boolean, email: String, password: String) {
        // Clear previous errors.
        viewModel.usernameError.value = null
        viewModel.passwordError.value = null

        // Validate the input.
        val emptyPass = password.isEmpty()
        if (emptyPass) {
            viewModel.passwordError.value = TimestampedEvent(tr(stringProvider, Translation.PASSWORD_MUST_BE_FILLED))
        }

        val emptyLogin = email.isEmpty()
        if (emptyLogin) {
            viewModel.usernameError.value = TimestampedEvent(tr(stringProvider, Translation.LOGIN_MUST_BE_FILLED))
        }

        // Rebuild the login items so that the errors are shown.
        viewModel.loginItems = createLoginItems(isPrimary = args.isPrimary)

        // IN_PROGRESS is set before the request starts. It is not a form state, so the progress
        // screen replaces the form while the request runs.
        if (!emptyLogin && !emptyPass) {
            viewModel.state.value = LoginState.REGULAR_PAIRING_PROCESSING_IN_PROGRESS
            viewModel.makeRegularPairing(email, password, checkLimit)
        } else {
            viewModel.state.value = LoginState.IDLE
        }
    }

    /**
     * Formats the API URL and unit as "url (unit: unit)" for the ApiUrlText line.
     */
    private fun getApiUrlUnitText(): String {
        return "${viewModel.apiUrl} (unit: ${viewModel.apiUnit})"
    }
}
