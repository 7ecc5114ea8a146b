/*
 * Runs the login screen's sign-in flow: a Facebook login result becomes OAuth credentials, the
 * credentials become a device pairing, and the pairing's account data is saved before a finish
 * event is sent. The current step is published through `state`, and failures are published through
 * `errorOperation`. OAuth outcomes are handled in `handleOAuthResponse`, and both Facebook and
 * pairing errors end in `handleError`, which also chooses the state to use for a retry after the
 * user confirms unpairing. Rx subscriptions are kept in `disposables` until the view model is
 * cleared.
 */
package cz.garrolix.android.screens.login

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.facebook.login.LoginResult

import cz.garrolix.android.auth.OAuthAuthenticationException
import cz.garrolix.android.auth.OAuthAuthenticationResponse
import cz.garrolix.android.auth.OAuthCredentials
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.mobile.core.event.PairingSuccessEvent
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.OAuthRepository
import cz.garrolix.android.screens.login.wrapper.LoginMethodWrapper
import cz.garrolix.android.screens.login.wrapper.LoginState
import cz.garrolix.android.utils.netinfo.NetInfo

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
open class BaseLoginViewModel @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val accountPreferences: AccountPreferences,
    private val netInfo: NetInfo,
    private val loginErrorUtil: LoginErrorUtil,
) : ViewModel() {

    /**
     * Every subscription made by `Rx.subscribeSingle` here is added to this container, so
     * `onCleared` can drop the pending requests.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Stays set until `onErrorOperationExecuted` clears it, so the UI can handle one error
     * operation at a time.
     */
    val errorOperation: MutableState<LoginErrorUtil.Operation?> = mutableStateOf(null)
    val state = MutableStateFlow(LoginState.IDLE)
    val finishLogin = SingleLiveEvent.Data<PairingSuccessEvent>()

    val oAuthLogout = SingleLiveEvent.Empty()
    /**
     * Set only when an OAuth response succeeds. `oAuthLoginAttempt` needs it to be non-null, and
     * `handleError` passes it on to the error mapping.
     */
    var credentials: OAuthCredentials? = null
    var loginItems: List<LoginMethodWrapper> by mutableStateOf(listOf())
    var linkingCompletedCredentials: DevicePairing? = null

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * An explicit email takes precedence over the pairing's own. The OAuth path passes null, so
     * `result.email` is used there.
     */
    fun handleCreatePairingResponse(result: DevicePairing, email: String?) {
        state.value = LoginState.IDLE
        onUserLogged(email ?: result.email, result.password, result.deviceId)
    }

    /**
     * If the graph request fails, the error is turned into an `AUTHENTICATION_ERROR` response, so
     * it goes through the same logout-and-error branch as a rejected login.
     */
    fun facebookRequest(loginResult: LoginResult) {
        Rx.subscribeSingle(oAuthRepository.facebookGraphRequest(loginResult),
            { handleOAuthResponse(it) },
            {
                handleOAuthResponse(
                    OAuthAuthenticationResponse(
                        OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR
                    )
                )
            },
            disposables = disposables)
    }

    /**
     * The `!!` throws if no successful OAuth response has stored credentials yet. When
     * `checkLimit` is false, the pairing skips the device limit check, which is how it is retried
     * after unpairing.
     */
    fun oAuthLoginAttempt(checkLimit: Boolean) {
        Rx.subscribeSingle(oAuthRepository.oAuthPairing(credentials!!, checkLimit),
            { response -> handleCreatePairingResponse(response, null) },
            { error -> handleError(error) },
            disposables = disposables)
    }

    fun handleOAuthResponse(response: OAuthAuthenticationResponse) {
        when (response.status) {
            OAuthAuthenticationResponse.Status.SUCCESS -> {
                credentials = response.credentials
                viewModelScope.launch {
                    state.value = LoginState.OAUTH_PAIRING_PROCESSING
                }
            }
            OAuthAuthenticationResponse.Status.CANCELLED -> {
                oAuthLogout.postValue(Unit)
                viewModelScope.launch {
                    state.value = LoginState.IDLE
                }
            }
            OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR, OAuthAuthenticationResponse.Status.PERMISSIONS_ERROR -> {
                oAuthLogout.postValue(Unit)
                viewModelScope.launch {
                    handleError(OAuthAuthenticationException())
                }
            }
        }
    }

    /**
     * The values are saved even when some of them are null. `finishLogin` fires only when the user
     * name, password and device ID are all present.
     */
    fun onUserLogged(userName: String?, password: String?, deviceId: String?) {
        accountPreferences.saveImmediately(userName, password, deviceId, false)
        if (userName == null || password == null || deviceId == null) {
            return
        }

        finishLogin.call(PairingSuccessEvent(userName, password, deviceId))
    }

    fun isDeviceDisconnected() = !netInfo.isConnected()

    /**
     * Restarts the pairing whose failure was recorded last, without the limit check.
     */
    fun doAfterUnPairDialogConfirmed() {
        state.value = unpairRetryState
    }

    // The pairing that hit the limit is retried without the check after unpairing: an OAuth
    // pairing as such, any other as the credentials login.
    private var unpairRetryState = LoginState.OVERWRITE

    /**
     * This reads `state` before resetting it to IDLE. For example, an error during
     * `OAUTH_PAIRING_PROCESSING` records `OAUTH_PAIRING_PROCESSING_OVERWRITE`, but only if `state`
     * has not been changed to IDLE first.
     */
    fun handleError(error: Throwable) {
        unpairRetryState = if (state.value == LoginState.OAUTH_PAIRING_PROCESSING || state.value == LoginState.OAUTH_PAIRING_PROCESSING_OVERWRITE)
            LoginState.OAUTH_PAIRING_PROCESSING_OVERWRITE else LoginState.OVERWRITE
        state.value = LoginState.IDLE
        errorOperation.value = loginErrorUtil.handleError(error, credentials)
    }

    /**
     * Clearing the operation lets the next error be shown.
     */
    fun onErrorOperationExecuted() {
        errorOperation.value = null
    }
}
