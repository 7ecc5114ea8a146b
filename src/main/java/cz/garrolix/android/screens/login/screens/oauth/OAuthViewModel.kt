/*
 * Backs the OAuth login screen. It links an email and password to the credentials held by the base
 * login view model and publishes the pairing on linkingResult. Failures go to the inherited
 * handleError. removeSession wipes the stored account data.
 */
package cz.garrolix.android.screens.login.screens.oauth

import dagger.hilt.android.lifecycle.HiltViewModel
import cz.garrolix.android.auth.AccountRepository
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.OAuthRepository
import cz.garrolix.android.screens.login.BaseLoginViewModel
import cz.garrolix.android.screens.login.LoginErrorUtil
import cz.garrolix.android.utils.netinfo.NetInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class OAuthViewModel @Inject constructor(
    netInfo: NetInfo,
    private val oAuthRepository: OAuthRepository,
    private val accountPreferences: AccountPreferences,
    private val accountRepository: AccountRepository,
    loginErrorUtil: LoginErrorUtil
) : BaseLoginViewModel(oAuthRepository, accountPreferences, netInfo, loginErrorUtil) {

    /**
     * This is null until the first successful linking, so collectors should skip the initial null.
     */
    val linkingResult = MutableStateFlow<DevicePairing?>(null)

    fun linkAuth(email: String, password: String, checkLimit: Boolean) {
        // The `!!` throws if the inherited credentials are still null, so linkAuth must only be
        // called after they are set.
        val credentials = credentials!!
        // The subscription is added to the shared disposables, so it is tied to their lifetime.
        Rx.subscribeSingle(
            single = oAuthRepository.oAuthLinking(email, password, credentials, checkLimit),
            onSuccess = { linkingResult.value = it },
            onError = { handleError(it) },
            disposables = disposables
        )
    }

    fun removeSession() {
        // Stored preferences are cleared first, and then the mobile accounts are deleted.
        accountPreferences.clear()
        accountRepository.deleteExistingAccountsMobile()
    }
}
