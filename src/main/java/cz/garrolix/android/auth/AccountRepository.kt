package cz.garrolix.android.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.androidapi.request.ApiSession
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The app's Android accounts (one at a time, of type [accountType]): each holds the login name, the
 * paired device's password (the account password), its device id (user data [deviceIdKey]) and the
 * REST session as its auth token. An account whose registration is unfinished is marked inactive
 * until a device login succeeds.
 */
@Singleton
class AccountRepository @Inject constructor(
    @ApplicationContext context: Context,
    @Named("accountType") private val accountType: String,
    @Named("argDeviceIdKey") private val deviceIdKey: String,
    private val accountPreferences: AccountPreferences,
    private val apiSession: ApiSession,
    private val userService: UserService,
    private val userRepository: Provider<UserRepository>
) {
    private val accountManager = AccountManager.get(context)

    private val _inactiveAccountLoginCompleteEvent = MutableStateFlow<LoginFinishData?>(null)
    val inactiveAccountLoginCompleteEvent: StateFlow<LoginFinishData?> = _inactiveAccountLoginCompleteEvent

    val activeAccount: Account?
        get() = accountManager.getAccountsByType(accountType).firstOrNull()

    fun deleteAccountsAndCreateNewAccountMobile(deviceId: String?, password: String?, authToken: String?, userName: String?) {
        deleteExistingAccountsMobile()
        val account = Account(userName ?: deviceId ?: "", accountType)
        accountManager.addAccountExplicitly(account, password, Bundle().apply { putString(deviceIdKey, deviceId) })
        if (authToken != null) accountManager.setAuthToken(account, accountType, authToken)
        accountPreferences.saveImmediately(account.name, password, deviceId, false)
    }

    fun updateAccountMobile(userName: String, password: String, deviceId: String) {
        val account = accountManager.getAccountsByType(accountType).firstOrNull { it.name == userName }
        if (account == null) {
            deleteAccountsAndCreateNewAccountMobile(deviceId, password, null, userName)
            return
        }
        accountManager.setPassword(account, password)
        accountManager.setUserData(account, deviceIdKey, deviceId)
        accountManager.setUserData(account, KEY_INACTIVE, null)
        accountPreferences.saveImmediately(userName, password, deviceId, false)
    }

    fun deleteExistingAccountsMobile() {
        accountManager.getAccountsByType(accountType).forEach {
            @Suppress("DEPRECATION")
            accountManager.removeAccountExplicitly(it)
        }
        accountPreferences.clear()
        apiSession.invalidateToken()
    }

    /** Keeps the accounts but drops their credentials, so the next token request opens the login. */
    fun disableAccounts() {
        accountManager.getAccountsByType(accountType).forEach { account ->
            accountManager.peekAuthToken(account, accountType)?.let { accountManager.invalidateAuthToken(accountType, it) }
            accountManager.clearPassword(account)
        }
        accountPreferences.clear()
        apiSession.invalidateToken()
    }

    /** Debug: treats the active account as not yet registered. False when there is none. */
    fun markAccountTypeInactiveAndClearToken(): Boolean {
        val account = activeAccount ?: return false
        accountManager.setUserData(account, KEY_INACTIVE, "1")
        accountManager.peekAuthToken(account, accountType)?.let { accountManager.invalidateAuthToken(accountType, it) }
        return true
    }

    /** Debug: the next authenticated call logs in again. */
    fun invalidateSessionImmediately() {
        apiSession.invalidateToken()
        activeAccount?.let { account ->
            accountManager.peekAuthToken(account, accountType)?.let { accountManager.invalidateAuthToken(accountType, it) }
        }
    }

    /**
     * While the active account is marked inactive, tries its device login every few seconds; once the
     * server accepts it, the mark goes and the finished login is posted.
     */
    suspend fun startCheckingInactiveAccount(activity: Activity) {
        while (true) {
            val account = activeAccount ?: return
            if (accountManager.getUserData(account, KEY_INACTIVE) == null) return
            val deviceId = accountManager.getUserData(account, deviceIdKey)
            val password = accountManager.getPassword(account)
            if (deviceId == null || password == null || activity.isFinishing) return
            try {
                val login = userService.deviceLoginSuspend(deviceId, password, true)
                val userInfo = userRepository.get().getUserInfoSuspend()
                accountManager.setUserData(account, KEY_INACTIVE, null)
                _inactiveAccountLoginCompleteEvent.value = LoginFinishData(login, userInfo)
                return
            } catch (e: Exception) {
                Timber.d(e, "inactive account still not accepted")
            }
            delay(CHECK_PERIOD_MS)
        }
    }

    companion object {
        private const val KEY_INACTIVE = "inactive"
        private const val CHECK_PERIOD_MS = 5000L
    }
}
