/*
 * Launcher screen that checks connectivity, has EntryViewModel load start-up data, signs the user
 * in through AccountManager and then hands off to the main screen, the profile picker, an alert or
 * an update dialog. onCreate inflates the layout, subscribes to MainRxBus events and observes the
 * view model's LiveData, each of which maps to one private handler here. Each refresh that finds a
 * connection calls viewModel.load(true). Later steps arrive as view model events: tryLogin starts
 * an account lookup on the IO dispatcher, and its token result goes back to the view model through
 * checkBeforeAppContentLaunch. The loggingIn flag is the state shared between the UI thread and
 * that background work, and it is guarded by synchronized(this).
 */
package cz.garrolix.android.activity

import cz.garrolix.android.activity.common.BaseActivity
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.R
import cz.garrolix.android.activity.common.MainActivityCommon
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.activity.v2.MainActivityV2
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.auth.AccountRepository
import cz.garrolix.android.common.extensions.setInnerFragment
import cz.garrolix.android.common.util.dpToPxInt
import cz.garrolix.android.components.util.logoHeightDp
import cz.garrolix.android.databinding.ActivityEntryBinding
import cz.garrolix.android.entities.AppUpdateInfo
import cz.garrolix.android.entities.alert.AlertData
import cz.garrolix.android.flavor.FlavorCustomizations
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.screens.alert.AlertFragment
import cz.garrolix.android.screens.app_update.AppUpdateFragment
import cz.garrolix.android.util.CleanUtilImpl
import cz.garrolix.android.utils.netinfo.NetInfo
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Read from the launching intent in openMainActivity and passed on to the main activity's intent.
 */
const val UITEST_ARG = "uitest"
private const val H264_SUPPORT_INFO_DIALOG_TAG = "h264_format_support_info"
private const val ALERT_FRAGMENT_TAG = "alert_fragment_tag"
private const val APP_UPDATE_FRAGMENT_TAG = "app_update_tag"
private const val PUSH_NOTIFICATION_TEST = false

@AndroidEntryPoint(BaseActivity::class)
class EntryActivity : Hilt_EntryActivity() {
    @Inject
    lateinit var accountInfo: AccountInfo
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var accountPreferences: AccountPreferences
    @Inject
    lateinit var accountRepository: AccountRepository
    @Named("accountType")
    @Inject
    lateinit var accountType: String
    @Inject
    lateinit var cleanUtil: CleanUtilImpl
    /**
     * Chooses MainActivityV2 when true and MainActivityV1 when false in openMainActivity.
     */
    @Named("prefDebugDisplayNewAppLayoutType")
    @Inject
    @JvmField
    var displayNewAppLayoutType = false
    @Inject
    lateinit var flavorCustomizations: FlavorCustomizations
    @Inject
    lateinit var mainRxBus: MainRxBus
    @Inject
    lateinit var netInfo: NetInfo

    /**
     * True only between onResume and onPause.
     */
    internal var isResumed = false
    /**
     * Set in tryLogIn and cleared in the finally block of getTokenOrCreateAccount, always under
     * the activity's monitor.
     */
    private var loggingIn = false

    /**
     * Null until onCreate assigns it, so updateScreen reaches views only through safe calls.
     */
    private var binding: ActivityEntryBinding? = null

    /**
     * Holds the network subscriptions; onSaveInstanceState and onDestroy clear it, and onResume
     * refills it when it is empty.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the alert-solved subscription, which is cleared only in onDestroy, so it outlives a
     * state save.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")

        super.onCreate(savedInstanceState)

        // The logo is sized before the view is shown, and the view model is initialised before
        // subscriptions and observers are attached.
        binding = ActivityEntryBinding.inflate(layoutInflater).also {
            setLogo(it)
            setContentView(it.root)
            viewModel.init()

            it.noConnectionRetry.setOnClickListener { refresh() }

            subscribeData()
            observeData(it)
        }
    }

    private fun setLogo(binding: ActivityEntryBinding) {
        // If the flavor's logo drawable cannot be loaded, the layout's default image and size stay
        // unchanged.
        ContextCompat.getDrawable(this.applicationContext, flavorCustomizations.loginLogo)
            ?.let { drawable ->
                binding.logo.layoutParams.apply {
                    // The height comes from the drawable's own dp value converted to pixels, and
                    // the width wraps the content.
                    height = drawable.logoHeightDp.dpToPxInt
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.logo.setImageDrawable(drawable)
            }
    }

    override fun onResume() {
        Timber.d("onResume")
        super.onResume()
        refresh()
        // After onSaveInstanceState has emptied disposables, this adds a new network subscription;
        // on the first resume the one from subscribeData is still present.
        if (disposables.size() == 0) {
            disposables.add(mainRxBus.networkChangeEvent
                    .subscribe {
                        refresh()
                    })
        }
        isResumed = true
    }

    override fun onPause() {
        Timber.d("onPause")
        isResumed = false
        super.onPause()
    }

    override fun onDestroy() {
        viewDisposables.clear()
        disposables.clear()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The H264 info dialog is removed before the state is saved, so it is not restored.
        // Network events stop until the next onResume.
        val h264InfoFragment =
            supportFragmentManager.findFragmentByTag(H264_SUPPORT_INFO_DIALOG_TAG)
        if (h264InfoFragment != null) {
            supportFragmentManager.beginTransaction().remove(h264InfoFragment).commit()
        }
        disposables.clear()
        super.onSaveInstanceState(outState)
    }

    private fun subscribeData() {
        // Network changes rerun refresh, which shows or hides the no-connection view and reloads
        // when connected.
        disposables.add(mainRxBus.networkChangeEvent
                .subscribeSkipFirst {
                    refresh()
                })

        viewDisposables.add(mainRxBus.apiAlertsSolved
                .subscribe {
                    // The alert is removed, and the launch checks rerun with false rather than the
                    // true used after a token is acquired.
                    closeAlertIfNeeded()
                    viewModel.checkBeforeAppContentLaunch(false)
                })
    }

    private fun observeData(binding: ActivityEntryBinding) {
        viewModel.isLoading.observe(this) {
            binding.entryProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.openProfilePicker.observe(this) {
            openProfilePicker()
        }

        viewModel.openAlert.observe(this) {
            openAlert(alert = it)
        }

        viewModel.openMainActivity.observe(this) {
            openMainActivity()
        }

        viewModel.resetAccounts.observe(this) {
            resetAccounts()
        }

        viewModel.showRetry.observe(this) {
            // Only shows the retry view; updateScreen hides it again when a later refresh finds a
            // connection.
            binding.noConnectionView.visibility = View.VISIBLE
        }

        viewModel.tryLogin.observe(this) {
            tryLogIn(firstRun = it)
        }

        viewModel.updateAvailableEvent.observe(this) {
            displayUpdateAvailableScreen(it)
        }
    }

    private fun refresh() {
        // For example, when offline, isLoading becomes false, the no-connection view appears and
        // no load starts; when online, the spinner shows and load(true) runs.
        val connected = netInfo.isConnected
        Timber.d("Connected: $connected")
        updateScreen(connectionAvailable = connected)
        if (connected) {
            viewModel.load(true)
        }
    }

    private val viewModel: EntryViewModel by viewModels()

    private fun updateScreen(connectionAvailable: Boolean) {
        viewModel.isLoading.value = connectionAvailable
        binding?.noConnectionView?.visibility = if (connectionAvailable) View.GONE else View.VISIBLE

        Timber.d("updateScreen - connectionAvailable: $connectionAvailable")
    }

    private fun displayUpdateAvailableScreen(updateInfo: AppUpdateInfo) {
        AppUpdateFragment.newInstance(updateInfo)
            .apply {
                skipListener = { viewModel.onSkipUpdatePressed() }
            }
            .show(supportFragmentManager, APP_UPDATE_FRAGMENT_TAG)
    }

    private fun tryLogIn(firstRun: Boolean) {
        Timber.d("tryLogIn - firstRun: $firstRun")
        // Clean-up runs only when no main activity is active.
        if (!MainActivityCommon.isMainActive()) {
            cleanUtil.clean()
        }
        // A first-run request is dropped while a login is in flight, but a non-first-run request
        // always proceeds. For example, with loggingIn true, tryLogIn(true) returns and
        // tryLogIn(false) continues.
        synchronized(this) {
            if (loggingIn && firstRun) {
                return
            }
            loggingIn = true
        }

        // migrate old user to accounts if there is old user
        if (accountRepository.activeAccount == null &&
                accountPreferences.hasOldUser()) {
            val deviceId = accountPreferences.getOldDeviceId()
            val password = accountPreferences.getOldGeneratedPassword()
            val username = accountPreferences.getOldUserName()
            accountRepository.deleteAccountsAndCreateNewAccountMobile(deviceId, password, null, username)
            accountPreferences.removeOldUser()
        }

        lifecycleScope.launch {
            getTokenOrCreateAccount(firstRun = firstRun)
        }
    }

    // Obtains an auth token for the existing account or lets the account manager create one
    private suspend fun getTokenOrCreateAccount(firstRun: Boolean) {
        // future.result blocks until the account manager finishes, so the call must stay off the
        // main thread.
        withContext(Dispatchers.IO) {
            try {
                // Only the first account of the type is used; with none, addAccount is called, and
                // this activity is passed so the manager can show its own screens.
                val account = accountManager.getAccountsByType(accountType).firstOrNull()
                val future = if (account == null) {
                    accountManager.addAccount(accountType, null, null, null, this@EntryActivity, null, null)
                } else {
                    accountManager.getAuthToken(account, accountType, null, this@EntryActivity, null, null)
                }
                val result = future.result
                // onTokenAcquired touches the view model, so it runs back on the main dispatcher.
                withContext(Dispatchers.Main) {
                    onTokenAcquired(result)
                }
            } catch (e: Exception) {
                // Failures, including a missing key in the result bundle, are only logged; the
                // finally block still clears loggingIn so a later tryLogIn can proceed.
                Timber.e(e, "getTokenOrCreateAccount - firstRun: $firstRun")
            } finally {
                synchronized(this@EntryActivity) {
                    loggingIn = false
                }
            }
        }
    }

    internal fun resetAccounts() {
        Timber.d("resetAccounts")
        // Disabling the accounts and then reloading lets the view model start the flow again
        // without an active account.
        accountRepository.disableAccounts()
        viewModel.load(true)
    }

    internal fun onTokenAcquired(result: Bundle) {
        // requireNotNull throws IllegalArgumentException if the bundle lacks the name or type.
        val authAccount = requireNotNull(result.getString(AccountManager.KEY_ACCOUNT_NAME))
        val accountType = requireNotNull(result.getString(AccountManager.KEY_ACCOUNT_TYPE))
        val account = Account(authAccount, accountType)
        accountInfo.setAccount(account)
        viewModel.checkBeforeAppContentLaunch(true)
    }

    private fun debugPushNotificationIntentTest() {
    }

    private fun openMainActivity() {
        debugPushNotificationIntentTest()
        val uiTest = intent.getBooleanExtra(UITEST_ARG, false)
        // The incoming intent is forwarded so the main activity receives its extras.
        val intent = if (displayNewAppLayoutType) MainActivityV2.getIntent(this, intent, uiTest)
                else MainActivityV1.getIntent(this, intent, uiTest)
        processIntent(intent)
    }

    private fun openProfilePicker() {
        processIntent(ProfilesActivity.getIntent(this))
    }

    private fun processIntent(intent: Intent) {
        // Starting the target and then finishing leaves EntryActivity off the back stack; the fade
        // transition is set after each call.
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun openAlert(alert: AlertData) {
        val fragment = AlertFragment.newInstance(alert)
        // The tag lets closeAlertIfNeeded find and remove this fragment later.
        supportFragmentManager.setInnerFragment(R.id.alertContainer, fragment, ALERT_FRAGMENT_TAG)
    }

    private fun closeAlertIfNeeded() {
        supportFragmentManager.findFragmentByTag(ALERT_FRAGMENT_TAG)?.let {
            // The alert-solved event can arrive after the state is saved, because viewDisposables
            // is not cleared then; allowing state loss prevents the commit from throwing.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }
}
