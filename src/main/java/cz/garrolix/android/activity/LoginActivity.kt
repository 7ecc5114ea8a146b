/*
 * Hosts the account-authenticator login screen. It applies the app's configuration override before
 * resources are used. It reports an inactive-account error passed in the launching intent. It then
 * waits for one of two sources of finished-login data: the view model's pairing success event, or
 * the repository's inactive-account completion flow. Both paths go through finishLogin.
 * finishLogin creates or updates the account and returns the account name, type and token to the
 * AccountManager caller before closing.
 */
package cz.garrolix.android.activity

import cz.garrolix.android.activity.common.AccountAuthenticatorAppCompatActivity
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.garrolix.android.R
import cz.garrolix.android.auth.AccountRepository
import cz.garrolix.android.auth.StvAccountAuthenticator
import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.databinding.ActivityLoginBinding
import cz.garrolix.android.util.WebPageOpenUiHelper
import cz.garrolix.android.util.updateConfiguration
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.androidapi.ApiHandlers
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt generates Hilt_LoginActivity on top of AccountAuthenticatorAppCompatActivity, which
 * supplies the setAccountAuthenticatorResult call used when the login finishes.
 */
@AndroidEntryPoint(AccountAuthenticatorAppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var toastFactory: ToastFactory
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var webPageOpenUiHelper: WebPageOpenUiHelper
    @Inject lateinit var apiHandlers: ApiHandlers

    private lateinit var binding: ActivityLoginBinding

    /**
     * The view model is scoped to this activity, so it survives configuration changes and
     * initLoginScreensIfNeeded can skip reloading options it already has.
     */
    private val viewModel: LoginActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The configuration is adjusted before super.onCreate so that the inflated layout and the
        // strings are resolved with it; attachBaseContext and onConfigurationChanged repeat this
        // for the base context and for later changes.
        updateConfiguration(this)
        super.onCreate(savedInstanceState)
        viewModel.initLoginScreensIfNeeded()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is read as an ordinal of LoginErrorType, so it must index a valid entry, since
        // any other value throws. Only INACTIVE triggers the toast and opens the registration
        // page.
        if (intent.hasExtra("error")) {
            intent.getSerializableExtra("error")?.let { error ->
                val errorTypeValue = intent.getIntExtra("error", 0)

                if (LoginErrorType.entries[errorTypeValue] == LoginErrorType.INACTIVE) {

                    toastFactory.make(stringProvider.tr(Translation.PLEASE_FINISH_YOUR_REGISTRATION), Toast.LENGTH_LONG).show()
                    webPageOpenUiHelper.openWebPage(getString(R.string.inactive_user_registration_url), this)
                }
            }
        }

        // This fires after the pairing flow in the view model has fetched the login data and user
        // info. The activity is the lifecycle owner, so the callbacks stop once it is destroyed.
        viewModel.successEvent.observe(this) { data ->
            finishLogin(
                data.userInfo.accountName,
                data.accountData.password,
                data.accountData.deviceId,
                data.accountData.token
            )
        }

        handleInactiveAccount()
    }

    override fun attachBaseContext(newBase: Context) {
        updateConfiguration(newBase)
        super.attachBaseContext(newBase)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        updateConfiguration(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        apiHandlers.setDeviceLoginErrorHandler(null)
    }

    private fun handleInactiveAccount() {
        // repeatOnLifecycle cancels the block when the activity stops and restarts it on start.
        // The inactive-account check is launched as a child so it runs alongside the collect call
        // below, which suspends.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    accountRepository.startCheckingInactiveAccount(this@LoginActivity)
                }
                // Null values are skipped, so only real completion data reaches finishLogin.
                accountRepository.inactiveAccountLoginCompleteEvent
                    .filterNotNull()
                    .collect { data ->
                        finishLogin(
                            data.userInfo.accountName,
                            data.accountData.password,
                            data.accountData.deviceId,
                            data.accountData.token
                        )
                    }
            }
        }
    }


    /**
     * The authenticator's intent flag chooses the storage path: when adding a new account,
     * existing accounts are replaced; otherwise the current account is updated. When the flag is
     * missing, the update path is used.
     */
    fun finishLogin(
        userName: String,
        password: String,
        deviceId: String,
        authToken: String? = null
    ) {
        val newAccount: Boolean = intent.getBooleanExtra(StvAccountAuthenticator.ARG_IS_ADDING_NEW_ACCOUNT, false)
        Timber.d("finishLogin(), newAccount: $newAccount")
        if (newAccount) {
            accountRepository.deleteAccountsAndCreateNewAccountMobile(deviceId, password, authToken, userName)
        } else {
            accountRepository.updateAccountMobile(userName, password, deviceId)
        }

        setLoginResultAndFinish(userName, authToken)
    }

    /**
     * The same extras bundle goes both to the authenticator response and to the activity result,
     * so either caller sees the account name, the injected account type and the optional token.
     */
    private fun setLoginResultAndFinish(userName: String, authToken: String?) {
        val intent: Intent = Intent()
            .putExtra(AccountManager.KEY_ACCOUNT_NAME, userName)
            .putExtra(AccountManager.KEY_ACCOUNT_TYPE, viewModel.accountType)
            .putExtra(AccountManager.KEY_AUTHTOKEN, authToken)
        setAccountAuthenticatorResult(intent.extras)
        setResult(RESULT_OK, intent)
        finish()
    }
}
