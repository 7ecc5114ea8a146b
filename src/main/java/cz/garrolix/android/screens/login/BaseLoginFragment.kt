/*
 * Runs the shared login screen logic: a fragment-scoped view model of type T, the activity-wide
 * LoginActivityViewModel, and Google and Facebook sign-in. onCreate must create viewModel before
 * onViewCreated uses it; onViewCreated then builds the progress dialog and both sign-in clients
 * and subscribes to errors, translation failures, logout requests, login state and finishLogin. A
 * social login starts in onClickGoogleLogin or onClickFacebookLogin, returns through
 * onActivityResult, and reaches the view model as an OAuthAuthenticationResponse or a Facebook
 * LoginResult. The view model's state then drives the progress dialog and pairing attempts, and
 * doOnError turns failures into translated messages, dialogs or navigation.
 */
package cz.garrolix.android.screens.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

import cz.garrolix.android.R
import cz.garrolix.android.activity.LoginActivity
import cz.garrolix.android.activity.LoginActivityViewModel
import cz.garrolix.android.auth.OAuthAuthenticationException
import cz.garrolix.android.auth.OAuthAuthenticationResponse
import cz.garrolix.android.auth.OAuthCredentials
import cz.garrolix.android.auth.OAuthService
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment
import cz.garrolix.android.fragment.DeviceLimitReachedDialog
import cz.garrolix.android.screens.login.screens.LoginFragmentDirections
import cz.garrolix.android.screens.login.wrapper.LoginState
import cz.garrolix.androidapi.exception.DeviceLimitReachedException

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses supply vmClass, errorManager and stringProvider, and override showErrorMessage to
 * actually display text.
 */
abstract class BaseLoginFragment<T : BaseLoginViewModel> : Fragment() {

    /**
     * Used by doOnError to classify a throwable's message into a LoginErrorType.
     */
    internal abstract var errorManager : ErrorManager
    /**
     * Source for every tr lookup here, including the progress dialog texts built in onViewCreated,
     * so it must be set before the view is created.
     */
    internal abstract var stringProvider: StringProvider

    companion object {
        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_EMAIL = "email"
        const val KEY_PASSWORD = "password"
    }

    /**
     * Passed to ViewModelProvider(this) in onCreate, so the instance is scoped to this fragment
     * rather than the activity.
     */
    protected abstract val vmClass: Class<T>
    protected val activityViewModel: LoginActivityViewModel by activityViewModels()
    /**
     * Assigned in onCreate; any earlier access throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: T

    /**
     * Created in onViewCreated; nullable, so the sign-in and sign-out calls silently do nothing
     * before that.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Receives Facebook activity results from onActivityResult and routes them to the callback
     * registered in initFacebookSignIn.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * No locking is needed because this class reads it only in onClickFacebookLogin.
     */
    private val facebookPermissions by lazy(LazyThreadSafetyMode.NONE) { listOf("email", "public_profile") }

    /**
     * Built in onViewCreated; shown and dismissed only through showOrHideSocialDialog.
     */
    private var socialProgressDialog : AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSocialProgressDialog()
        initGoogleSignIn()
        initFacebookSignIn()

        // Errors raised at activity level are handed to this fragment's own view model.
        activityViewModel.errorEvent.observe(viewLifecycleOwner) {throwable ->
            viewModel.handleError(throwable)
        }
        // A true value means translation sync failed; the message only appears if the subclass
        // overrides showErrorMessage.
        activityViewModel.translationsState.observe(viewLifecycleOwner) { hasError ->
            if (hasError) showErrorMessage(getString(R.string.translations_sync_failed))
        }
        viewModel.oAuthLogout.observe(viewLifecycleOwner) {
            oAuthLogout()
        }
        // Collected in the view lifecycle's scope, so collection is cancelled when the view is
        // destroyed and restarted with the next view.
        viewModel.state.onEach {
            processLoginState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // If the host is not a LoginActivity, the event is ignored.
        viewModel.finishLogin.observe(viewLifecycleOwner) {
            (activity as? LoginActivity)?.finishLogin(it.userName, it.password, it.deviceId) ?: return@observe
        }
    }

    override fun onResume() {
        super.onResume()
        // A linking that finished while the fragment was not resumed is completed here: switching
        // to FINISH_LINKING makes processLoginState call onUserLogged.
        if (viewModel.state.value == LoginState.PENDING_FINISH_LINKING) {
            viewModel.state.value = LoginState.FINISH_LINKING
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(vmClass)
    }

    override fun onDestroyView() {
        // Dismisses the progress dialog before the view goes away so it is not left on screen
        // without its fragment view.
        showOrHideSocialDialog(show = false)
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes other than the two services' codes are ignored.
        if(requestCode==OAuthService.FACEBOOK.requestCode){
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        } else if(requestCode==OAuthService.GOOGLE.requestCode){
            processGoogleLoginResponse(data)
        }
    }

    /**
     * Primary screens keep their toolbar untouched. Otherwise a back arrow is added whose click
     * runs backAction (default navigateUp; passing null makes the click do nothing), and the title
     * is set, empty by default.
     */
    fun setUpToolbar(isPrimary: Boolean, toolbar: Toolbar, title: String = "", backAction: (() -> Unit)? = { findNavController().navigateUp() })  {
        if (isPrimary) return

        toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_toolbar_back_arrow)
            setNavigationOnClickListener { backAction?.invoke() }
            this.title = title
        }
    }

    /**
     * Default does nothing, so error texts are dropped unless a subclass overrides this.
     */
    open fun showErrorMessage(text: String) {
    }

    /**
     * State is reset to IDLE first, which hides the progress dialog. The branches are tested in
     * order, so a disconnected device always yields the network message whatever the error. A null
     * throwable gives a null errorType and falls through to the generic ERROR text. Branches that
     * open a dialog or navigate return null, so no message is shown for them.
     */
    fun doOnError(throwable: Throwable?) {
        viewModel.state.value = LoginState.IDLE
        // Only the throwable's message is classified, not its type.
        val errorType = throwable?.let { errorManager.resolveErrorLogin(throwable.message) }

        val errorMessage = when {
            viewModel.isDeviceDisconnected() -> tr(stringProvider, Translation.NETWORK_IS_NOT_AVAILABLE)

            throwable is OAuthAuthenticationException -> tr(stringProvider, Translation.ERROR_DURING_LOGIN)

            errorType == LoginErrorType.NOT_LOGGED -> tr(stringProvider, Translation.AUTH_NOT_LOGGED)
            errorType == LoginErrorType.BAD_LOGIN -> tr(stringProvider, Translation.INCORRECT_CREDENTIALS_SHORT)
            errorType == LoginErrorType.INACTIVE -> tr(stringProvider, Translation.USER_ACCOUNT_IS_NOT_ACTIVATED)

            errorType == LoginErrorType.DEVICE_LIMIT_REACHED -> {
                // Prefers the exception's own errorMsg; any other throwable, or a null errorMsg,
                // gives the generic ERROR text.
                val message =
                    (throwable as? DeviceLimitReachedException)?.errorMsg ?: tr(stringProvider, Translation.ERROR)
                DeviceLimitReachedDialog.newInstance(message)
                    .show(childFragmentManager, null)
                null
            }
            errorType == LoginErrorType.PAIRING_LIMIT_REACHED -> {
                ConfirmUnpairDialogFragment(viewModel::doAfterUnPairDialogConfirmed)
                    .show(childFragmentManager, null)
                null
            }
            // Two translations joined by one space, e.g. the login error text followed by the
            // invalid token text.
            errorType == LoginErrorType.INVALID_TOKEN -> "${
                tr(
                    stringProvider,
                    Translation.ERROR_DURING_LOGIN
                )
            } ${tr(stringProvider, Translation.INVALID_TOKEN)}"

            errorType == LoginErrorType.OVER_LIMIT -> tr(stringProvider, Translation.LOGIN_ACCOUNT_ASSIGNED_DIFFERENT)
            errorType == LoginErrorType.NOT_LINKED -> {
                val navDirections =
                    LoginFragmentDirections.actionLoginFragmentToOAuthFragment(viewModel.credentials)
                safeNavigate(navDirections)
                null
            }

            errorType == LoginErrorType.BAD_TYPE -> "${
                tr(
                    stringProvider,
                    Translation.ERROR
                )
            } ${tr(stringProvider, Translation.ATTEMPT_TO_SIGN_IN_FROM_BAD_DEVICE_TYPE)}"

            else -> tr(stringProvider, Translation.ERROR)
        }

        errorMessage?.let { showErrorMessage(it) }
    }

    /**
     * Mirrors the dialog and navigation branches of doOnError for an already resolved operation;
     * DisplayErrorMessage and SmsBlocked do nothing, leaving message display to the caller.
     */
    protected fun executeErrorHandlingOperationExceptDisplayError(operation: LoginErrorUtil.Operation) {
        when (operation) {
            is LoginErrorUtil.Operation.DisplayErrorMessage -> Unit
            is LoginErrorUtil.Operation.DisplayOAuthScreen -> displayOAuthScreen(operation.credentials)
            is LoginErrorUtil.Operation.DisplayDeviceLimitReachedScreen -> displayDeviceLimitReachedScreen(
                operation.message
            )

            // Matched without is, because this operation is a single object rather than a class.
            LoginErrorUtil.Operation.DisplayConfirmUnpairScreen -> displayConfirmUnpairScreen()
            is LoginErrorUtil.Operation.SmsBlocked -> Unit //Not needed here
        }
    }

    private fun displayConfirmUnpairScreen() {
        ConfirmUnpairDialogFragment(viewModel::doAfterUnPairDialogConfirmed)
            .show(childFragmentManager, null)
    }

    private fun displayDeviceLimitReachedScreen(message: String) {
        DeviceLimitReachedDialog.newInstance(message).show(childFragmentManager, null)
    }

    private fun displayOAuthScreen(credentials: OAuthCredentials?) {
        val navDirections = LoginFragmentDirections.actionLoginFragmentToOAuthFragment(credentials)
        safeNavigate(navDirections)
    }

    /**
     * States not listed leave the dialog as it is. Both pairing states show the dialog, then call
     * oAuthLoginAttempt with true for the plain state and false for the overwrite state.
     */
    private fun processLoginState(loginState: LoginState) {
        when(loginState) {
            LoginState.IDLE -> showOrHideSocialDialog(false)
            LoginState.OAUTH_SIGNING_IN_PROCESSING -> showOrHideSocialDialog(true)
            LoginState.OAUTH_PAIRING_PROCESSING -> {
                showOrHideSocialDialog(true)
                viewModel.oAuthLoginAttempt(true)
            }
            LoginState.OAUTH_PAIRING_PROCESSING_OVERWRITE -> {
                showOrHideSocialDialog(true)
                viewModel.oAuthLoginAttempt(false)
            }
            LoginState.FINISH_LINKING -> {
                // Without stored linking credentials, FINISH_LINKING does nothing.
                viewModel.linkingCompletedCredentials?.let {
                    viewModel.onUserLogged(it.email, it.password, it.deviceId)
                }
            }
            else -> {}
        }
    }

    /**
     * Hiding always calls dismiss; showing is skipped when the dialog is already visible. If the
     * dialog has not been built, both calls are no-ops.
     */
    private fun showOrHideSocialDialog(show: Boolean) {
        // Nothing to do when the dialog is already showing and should be shown
        if (socialProgressDialog?.isShowing != true || !show) {
            if (show) {
                socialProgressDialog?.show()
            } else {
                socialProgressDialog?.dismiss()
            }
        }
    }

    private fun initSocialProgressDialog() {
        // Inflated without a parent because the dialog supplies the container through setView.
        val dialogView = layoutInflater.inflate(R.layout.dialog_login_auth, null)
        socialProgressDialog = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setTitle(tr(stringProvider, Translation.PLEASE_WAIT))
            .setCancelable(false)
            .setView(dialogView)
            .create()

        // The inflated view is searched directly, so the text is set even before the dialog is
        // first shown.
        dialogView.findViewById<TextView>(R.id.dialogLoginAuthSignInText)?.text =
            tr(stringProvider, Translation.SIGNING_IN)
    }

    private fun initGoogleSignIn() {
        // Requesting a server auth code makes the account carry serverAuthCode, which
        // processGoogleLoginResponse sends on as serverToken.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestServerAuthCode(resources.getString(R.string.google_oauth_backend_client_id))
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), googleSignInOptions)
    }

    fun onClickGoogleLogin() {
        viewModel.state.value = LoginState.OAUTH_SIGNING_IN_PROCESSING
        // Both providers are signed out first, so an earlier session does not carry over into this
        // attempt.
        oAuthLogout()
        // If the client or its intent is missing, nothing is launched and the state stays
        // OAUTH_SIGNING_IN_PROCESSING.
        googleSignInClient?.signInIntent?.let{intent ->
            startActivityForResult(intent, OAuthService.GOOGLE.requestCode)
        }
    }

    fun onClickFacebookLogin() {
        viewModel.state.value = LoginState.OAUTH_SIGNING_IN_PROCESSING
        oAuthLogout()
        // The result comes back through onActivityResult, then the callback manager, then the
        // callback registered in initFacebookSignIn.
        LoginManager.getInstance()
            .logInWithReadPermissions(this, facebookPermissions)
    }

    protected fun oAuthLogout() {
        LoginManager.getInstance().logOut()
        activity?.let{act ->
            if (GoogleSignIn.getLastSignedInAccount(act) != null) {
                googleSignInClient?.signOut()
            }
        }
    }

    private fun processGoogleLoginResponse(data: Intent?) {
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // Throws ApiException if the task failed, which is mapped below; on success the
            // account is read from the same task.
            task.getResult(ApiException::class.java)
            val acct = task.result
            // A null account sends nothing to the view model. Missing id, token, name or email
            // become empty strings, while a missing photo URL stays null.
            acct?.let {
                viewModel.handleOAuthResponse(
                    OAuthAuthenticationResponse(
                        status = OAuthAuthenticationResponse.Status.SUCCESS,
                        credentials = OAuthCredentials(
                            service = OAuthService.GOOGLE,
                            id = it.id ?: "",
                            serverToken = it.serverAuthCode ?: "",
                            name = it.displayName ?: "",
                            email = it.email ?: "",
                            photoUrl = it.photoUrl?.toString()
                        )
                    )
                )
            }
        } catch (e: ApiException) {
            // Any Google API failure is reported as AUTHENTICATION_ERROR without its status code.
            viewModel.handleOAuthResponse(
                OAuthAuthenticationResponse(
                    status = OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR
                )
            )
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException during parsing is reported as a permissions error.
            viewModel.handleOAuthResponse(
                OAuthAuthenticationResponse(
                    status = OAuthAuthenticationResponse.Status.PERMISSIONS_ERROR
                )
            )
        }
    }

    private fun initFacebookSignIn() {
        // A new callback manager is made and registered on the shared LoginManager each time the
        // view is created. Success hands the raw LoginResult to facebookRequest, while cancel and
        // error become OAuth responses.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    viewModel.facebookRequest(loginResult)
                }
                override fun onCancel() {
                    viewModel.handleOAuthResponse(
                        OAuthAuthenticationResponse(
                            status = OAuthAuthenticationResponse.Status.CANCELLED
                        )
                    )
                }
                override fun onError(exception: FacebookException) {
                    viewModel.handleOAuthResponse(
                        OAuthAuthenticationResponse(
                            status = OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR
                        )
                    )
                }
            })
    }
}
