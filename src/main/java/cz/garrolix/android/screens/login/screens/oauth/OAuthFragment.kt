/*
 * A screen that links the account described by the navigation credentials to an existing account
 * by email and password, or sends the user to create an account or reset a password. Tapping
 * sign-in only sets the view model state to LINKING. An effect watching that state then validates
 * the fields and calls viewModel.linkAuth. When viewModel.linkingResult emits, the email, password
 * and device id are posted as a fragment result and the screen navigates up. Back posts an empty
 * result instead. View model error operations are shown in this screen's snackbar or passed to the
 * base class.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.login.screens.oauth

import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor
import com.garrolix.android.components.PrimaryButtonTransparent
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.resources.buttons_primary_Dark
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.login.LoginErrorUtil
import cz.garrolix.android.screens.login.components.LoginSection
import cz.garrolix.android.screens.login.components.ProfileSection
import cz.garrolix.android.screens.login.wrapper.LoginState
import cz.garrolix.android.util.WebPageOpenUiHelper
import cz.garrolix.android.screens.login.BaseLoginFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import resources.figma.Colors
import androidx.compose.foundation.layout.Spacer

@AndroidEntryPoint(BaseLoginFragment::class)
class OAuthFragment : Hilt_OAuthFragment<OAuthViewModel>() {

    /**
     * Tells the base fragment which view model class this screen uses.
     */
    override val vmClass: Class<OAuthViewModel> = OAuthViewModel::class.java

    @Inject
    override lateinit var errorManager: ErrorManager

    @Inject
    override lateinit var stringProvider: StringProvider

    /**
     * Opens external pages for the create-account and forgotten-password buttons.
     */
    @Inject
    lateinit var webPageOpenUiHelper: WebPageOpenUiHelper

    /**
     * Read lazily from the fragment arguments. onCreateView copies its credentials into the view
     * model before composing.
     */
    private val args by navArgs<OAuthFragmentArgs>()

    /**
     * A null entry means that field has no validation error.
     */
    private data class InputErrors(
        val emailError: String?,
        val passwordError: String?
    )

    /**
     * success is true only when both fields were filled and linkAuth was called. It does not mean
     * linking itself succeeded.
     */
    private data class LinkAttemptResult(
        val inputErrors: InputErrors,
        val success: Boolean
    )

    @Composable
    private fun OAuthScreen(email: String?) {
        // TextFieldValue.Saver keeps text and selection across recreation, and the email starts
        // from the credentials or "" when absent. The error and button states below use plain
        // remember, so they reset after recreation.
        val emailState = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(email ?: "")) }
        val passwordState = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
        val emailError = remember { mutableStateOf<String?>(null) }
        val passwordError = remember { mutableStateOf<String?>(null) }
        val isLoginButtonEnabled = remember { mutableStateOf(true) }
        val displayProgress = remember { mutableStateOf(false) }
        // Writes to viewModel.state, such as the one in signInOnClick, re-run the effect keyed on
        // state below.
        val state by viewModel.state.collectAsState()
        val linkingResult by viewModel.linkingResult.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }

        // The toolbar back arrow uses the same onBackPressed as the system back button, so both
        // post the empty result.
        Scaffold(
            topBar = { Toolbar(title = stringProvider.tr(Translation.LINK_TO_ACCOUNT), onBack = { onBackPressed() }) },
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
            content = { paddingValues ->
                OAuthMainContent(
                    paddingValues = paddingValues,
                    isLoginEnabled = isLoginButtonEnabled.value,
                    email = emailState.value,
                    password = passwordState.value,
                    onEmailChange = {
                        emailState.value = it
                        emailError.value = null
                    },
                    onPasswordChange = {
                        passwordState.value = it
                        passwordError.value = null
                    }
                )
            }
        )

        // Re-runs whenever the pending error operation changes. onErrorOperationExecuted is called
        // after handling, and also when the value is null.
        LaunchedEffect(viewModel.errorOperation.value) {
            viewModel.errorOperation.value?.let { operation ->
                if (operation is LoginErrorUtil.Operation.DisplayErrorMessage) {
                    // error messages are shown in this screen's own snackbar
                    snackbarHostState.showSnackbar(operation.message)
                } else {
                    // Any operation other than showing a message is handled by the base class
                    // helper.
                    executeErrorHandlingOperationExceptDisplayError(operation)
                }
            }
            viewModel.onErrorOperationExecuted()
        }

        // Example: the email is filled and the password is empty. LINKING leads attemptLink to
        // return a password error with success false and set state to IDLE. This effect then runs
        // again for IDLE and re-enables the button.
        LaunchedEffect(state) {
            var result: LinkAttemptResult? = null
            when(state) {
                LoginState.LINKING -> {
                    result = attemptLink(true, emailState.value.text, passwordState.value.text)
                }
                // Same validation and call as LINKING, but linkAuth gets checkLimit set to false.
                LoginState.OVERWRITE -> {
                    result = attemptLink(false, emailState.value.text,passwordState.value.text)
                }
                LoginState.IDLE -> {
                    isLoginButtonEnabled.value = true
                    displayProgress.value = false
                }
                else -> {}
            }

            result?.let {
                emailError.value = it.inputErrors.emailError
                passwordError.value = it.inputErrors.passwordError
                // After a successful call the button stays disabled until state returns to IDLE or
                // a linking result arrives.
                if(it.success) {
                    isLoginButtonEnabled.value = false
                    displayProgress.value = true
                }
            }
        }

        // A non-null result re-enables the button and finishes the screen with that pairing.
        LaunchedEffect(linkingResult) {
            linkingResult?.let {
                isLoginButtonEnabled.value = true
                displayProgress.value = false
                handleLinkingResponse(it)
            }
        }
    }

    /**
     * Holds no field state of its own: the current values and change callbacks come from
     * OAuthScreen.
     */
    @Composable
    fun OAuthMainContent(paddingValues: PaddingValues,
                         isLoginEnabled: Boolean,
                         email: TextFieldValue,
                         password: TextFieldValue,
                         onEmailChange: (TextFieldValue) -> Unit,
                         onPasswordChange: (TextFieldValue) -> Unit){
        // The background comes before the padding, so the padded area is coloured too. The scroll
        // is applied after fillMaxSize.
        Column(
            modifier = Modifier
                .background(Colors.background_bg_Dark)
                .padding(paddingValues)
                .padding(24.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // If no credentials are set, the profile gets null for the avatar and empty strings
            // for name and email.
            ProfileSection(viewModel.credentials?.avatar, viewModel.credentials?.name ?: "", viewModel.credentials?.email ?: "")

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringProvider.tr(Translation.NOT_LINKED_YET),
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Gray,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // LoginSection receives signInOnClick as its submit callback, so it starts the same
            // flow as the button below.
            LoginSection(
                stringProvider,
                email,
                password,
                { signInOnClick() },
                onEmailChange,
                onPasswordChange,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Only this button honours isLoginEnabled. Create-account stays enabled while linking
            // is in progress.
            PrimaryButton(
                text = stringProvider.tr(Translation.SIGN_IN),
                onClick = { signInOnClick() },
                color = PrimaryButtonColor.Primary(mainColor = Colors.buttons_primary_Dark),
                isEnabled = isLoginEnabled,
                horizontalPadding = 0.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
            PrimaryButton(
                text = stringProvider.tr(Translation.CREATE_ACCOUNT),
                onClick = ::onCreateAccountButtonClicked,
                color = PrimaryButtonColor.Primary(mainColor = Colors.buttons_primary_Dark),
                horizontalPadding = 0.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The URL comes from the string resource forgotten_password_url.
            PrimaryButtonTransparent(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringProvider.tr(Translation.FORGOTTEN_PASSWORD),
                onClick = { webPageOpenUiHelper.openWebPage(resources.getString(R.string.forgotten_password_url), this@OAuthFragment) },
                color = PrimaryButtonColor.Primary(mainColor = Colors.buttons_primary_Dark)
            )
        }
    }

    /**
     * Only changes state. Validation and the network call happen in the state effect in
     * OAuthScreen.
     */
    private fun signInOnClick() {
        viewModel.state.value = LoginState.LINKING
    }

    private fun onCreateAccountButtonClicked() {
        // Missing credentials become empty strings, which are formatted into oauth_callback_url as
        // service then auth token.
        val service = viewModel.credentials?.service?.asString ?: ""
        val authToken = viewModel.credentials?.authToken ?: ""
        val url = resources.getString(R.string.oauth_callback_url, service, authToken)
        webPageOpenUiHelper.openWebPage(url, this)
        // Leaves without setting a fragment result, unlike the back and linking paths.
        findNavController().navigateUp()
    }

    /**
     * Both fields are checked independently, so empty email and empty password produce both
     * messages at once.
     */
    private fun attemptLink(checkLimit: Boolean, email: String, password: String): LinkAttemptResult {
        var success = true

        // get validation errors if email or password is empty
        val passwordError = if (password.isEmpty()) stringProvider.tr(Translation.PASSWORD_MUST_BE_FILLED) else null
        val emailError = if (email.isEmpty()) stringProvider.tr(Translation.LOGIN_MUST_BE_FILLED) else null

        // if validation fails, reset the login button to non waiting state
        if(email.isEmpty() || password.isEmpty()) {
            // Setting IDLE makes the state effect run again, which re-enables the sign-in button.
            viewModel.state.value = LoginState.IDLE
            success = false
        } else {
            // The outcome arrives later through viewModel.linkingResult, not through this return
            // value.
            viewModel.linkAuth(email, password, checkLimit)
        }

        return LinkAttemptResult(InputErrors(emailError, passwordError), success)
    }

    /**
     * The session is removed first. The result bundle then carries the keys "email", "password"
     * and "deviceId" under AUTH_LINKING_REQUEST_KEY.
     */
    private fun handleLinkingResponse(response: DevicePairing) {
        viewModel.removeSession()
        setFragmentResult(AUTH_LINKING_REQUEST_KEY, bundleOf(
            "email" to response.email,
            "password" to response.password,
            "deviceId" to response.deviceId)
        )
        findNavController().navigateUp()
    }

    private fun onBackPressed() {
        // An empty bundle: listeners get the request key with none of the email, password or
        // deviceId entries.
        setFragmentResult(AUTH_LINKING_REQUEST_KEY, bundleOf())
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DisposeOnViewTreeLifecycleDestroyed ties the composition to the fragment's view
        // lifecycle rather than the fragment itself.
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Set before setContent so the first composition already sees the credentials,
            // including the prefilled email.
            viewModel.credentials = args.credentials

            // Registered with viewLifecycleOwner so the callback is removed when the view is
            // destroyed. Passing true makes it active at once.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })

            setContent {
                OAuthScreen(email = viewModel.credentials?.email)
            }
        }

        return view
    }

    companion object {
        /**
         * Request key under which both the successful and the cancelled result are delivered to
         * the caller.
         */
        const val AUTH_LINKING_REQUEST_KEY: String = "auth.linking.request.key"
    }
}
