/*
 * Holds login form state and starts username-and-password pairing, building on a base login view
 * model that supplies state, disposables and error handling. Field edits go to the change
 * handlers, which clear that field's error. Submitting calls makeRegularPairing, whose Rx single
 * drives the loading flag and hands its result to the inherited handlers. Read-only properties
 * resolve the API URL, API unit and pairing setup URL from preferences, build config or app
 * config.
 */
package cz.garrolix.android.screens.login.screens

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.BuildConfig
import cz.garrolix.android.R
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.util.TimestampedEvent
import cz.garrolix.android.constants.BUILD_API_URL
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.LoginRepository
import cz.garrolix.android.repository.OAuthRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.screens.login.BaseLoginViewModel
import cz.garrolix.android.screens.login.LoginErrorUtil
import cz.garrolix.android.screens.login.wrapper.LoginState
import cz.garrolix.android.utils.netinfo.NetInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val loginRepository: LoginRepository,
    private val appUpdateCheckUtil: AppUpdateCheckUtil,
    private val preferences: Preferences,
    oAuthRepository: OAuthRepository,
    accountPreferences: AccountPreferences,
    netInfo: NetInfo,
    loginErrorUtil: LoginErrorUtil
) : BaseLoginViewModel(oAuthRepository, accountPreferences, netInfo, loginErrorUtil) {

    /**
     * Compose state, so clearing or setting it recomposes anything that reads the field error.
     */
    val usernameError: MutableState<TimestampedEvent<String>?> = mutableStateOf<TimestampedEvent<String>?>(null)
    val passwordError: MutableState<TimestampedEvent<String>?> = mutableStateOf<TimestampedEvent<String>?>(null)
    val isLoginButtonLoading = MutableLiveData<Boolean>()

    var usernameSavedState: String? = null
    var passwordSavedState: String? = null

    /**
     * True if any one of the four sources is set; for example, a custom API unit in preferences
     * alone gives true.
     */
    val hasCustomApiUrlOrApiUnit get() =
            preferences.customApiUrl != null || BuildConfig.OVERRIDDEN_API_URL != null ||
                    preferences.customApiUnit != null || BuildConfig.OVERRIDDEN_API_UNIT != null

    fun makeRegularPairing(email: String, password: String, checkLimit: Boolean) {
        Rx.subscribeSingle(
            loginRepository.regularPairing(email, password, checkLimit)
                .doOnSubscribe { isLoginButtonLoading.postValue(true) },
            onSuccess = {
                handleCreatePairingResponse(it, email)
            },
            onError = {
                state.value = LoginState.IDLE
                isLoginButtonLoading.value = false
                handleError(it)
            },
            disposables = disposables
        )
    }

    val apiUrl: String get() = preferences.customApiUrl ?: BUILD_API_URL()
    val apiUnit: String get() = preferences.apiUnit
    /**
     * Falls back to the main_url string when the app config is null or has no pairingSetupUrl.
     */
    val pairingSetupUrl: String get() = appUpdateCheckUtil.appConfig?.pairingSetupUrl ?: appContext.getString(R.string.main_url)

    fun onUsernameChanged() {
        usernameError.value = null
    }

    fun onPasswordChanged() {
        passwordError.value = null
    }
}
