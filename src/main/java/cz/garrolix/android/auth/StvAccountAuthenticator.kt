/*
 * Answers the system AccountManager for this app's accounts. A token request first peeks at the
 * stored token, then tries a device login with the stored password and device id. Only when
 * neither gives a token does it return the login intent, as adding an account always does.
 */
package cz.garrolix.android.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.garrolix.android.repository.service.UserService
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named

/**
 * The app's account type for the system AccountManager. Adding an account, or asking for a token
 * that can't be had, answers the login screen's intent; LoginActivity creates the account when the
 * login is done. A token is the account's stored REST session, or a new one from a device login with
 * the account's credentials.
 */
class StvAccountAuthenticator @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("loginActivityClass") private val loginActivityClass: Class<out Activity>,
    @Named("argDeviceIdKey") private val deviceIdKey: String,
    private val userService: UserService
) : AbstractAccountAuthenticator(context) {

    companion object {
        /**
         * Boolean extra on the login intent. It is true from addAccount and false when
         * getAuthToken sends an existing account back to sign in.
         */
        const val ARG_IS_ADDING_NEW_ACCOUNT = "cz.garrolix.account.ARG_IS_ADDING_NEW_ACCOUNT"
    }

    private fun loginIntent(response: AccountAuthenticatorResponse?, accountType: String?, newAccount: Boolean): Bundle {
        val intent = Intent(context, loginActivityClass)
            .putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            .putExtra(ARG_IS_ADDING_NEW_ACCOUNT, newAccount)
        // The caller receives the intent under KEY_INTENT and starts it. The response extra lets
        // the login activity report the outcome back to AccountManager.
        return Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = loginIntent(response, accountType, true)

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        val accountManager = AccountManager.get(context)
        // A null authTokenType falls back to the account type. The peek here and the store below
        // then use the same key.
        var token = accountManager.peekAuthToken(account, authTokenType ?: account.type)
        if (token == null) {
            val password = accountManager.getPassword(account)
            val deviceId = accountManager.getUserData(account, deviceIdKey)
            // Without both a stored password and a device id there is nothing to log in with, so
            // the flow goes straight to the login screen.
            if (password != null && deviceId != null) {
                token = try {
                    // This call blocks until the device login completes. blockingGet rethrows a
                    // failure as a RuntimeException, wrapping checked exceptions, which the catch
                    // below turns into a null token.
                    userService.deviceLogin(deviceId, password, true).blockingGet().token
                } catch (e: RuntimeException) {
                    Timber.w(e, "device login for the account's token failed")
                    null
                }
                // Stores the fresh token so that the next request is answered by the peek without
                // another login.
                if (token != null) accountManager.setAuthToken(account, authTokenType ?: account.type, token)
            }
        }
        // Falls back to the login screen in reauthentication mode, with ARG_IS_ADDING_NEW_ACCOUNT
        // set to false.
        if (token == null) return loginIntent(response, account.type, false)
        return Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, token)
        }
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null

    /**
     * Every feature query answers false, whatever features are asked for.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
