/*
 * Runs the app's entry flow in two stages, each reporting to the screen through LiveData and
 * one-shot events. load() syncs server time and time zone, fetches the app config, resolves and
 * stores the app language and loads translations. It then either raises updateAvailableEvent or
 * asks the UI to attempt login through tryLogin. After login, checkBeforeAppContentLaunch
 * validates the profile, aligns FCM token registration with the notification permission and probes
 * H265 support once. It then routes to the profile picker, an alert or the main activity.
 * isFirstRun carries the load() flag across the update prompt so onSkipUpdatePressed can resume
 * login with it.
 */
package cz.garrolix.android.activity

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.garrolix.android.BuildConfig
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.entities.AppConfigStatus
import cz.garrolix.android.entities.AppUpdateInfo
import cz.garrolix.android.entities.toAppUpdateInfo
import cz.garrolix.android.entities.alert.AlertData
import cz.garrolix.android.formatsupport.FormatSupport
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.platform.PlatformCustomizations
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.fcm.FirebaseMessagingRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.util.isNotificationPermissionEnabled
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.androidapi.request.NotLoggedInException

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.disposables.CompositeDisposable
import io.sentry.Sentry
import io.sentry.SentryEvent

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

import timber.log.Timber

@HiltViewModel
class EntryViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val formatSupport: FormatSupport,
    private val restartWrapper: RestartWrapper,
    private val miscRepository: MiscRepository,
    private val preferences: Preferences,
    private val profileManager: ProfileManager,
    private val appUpdateCheckUtil: AppUpdateCheckUtil,
    private val apiSession: ApiSession,
    private val platformCustomizations: PlatformCustomizations,
    private val fcmRepository: FirebaseMessagingRepository,
    private val accountInfo: AccountInfo,
    private val userRepository: UserRepository,
    private val timeUtil: TimeUtil
) : ViewModel() {

    /**
     * Set only by checkBeforeAppContentLaunch; it stays true only when an alert could not be
     * opened and a fresh check is already running.
     */
    val isLoading = MutableLiveData<Boolean>()
    val tryLogin = SingleLiveEvent.Data<Boolean>()
    val openProfilePicker = SingleLiveEvent.Empty()
    val openAlert = SingleLiveEvent.Data<AlertData>()
    val openMainActivity = SingleLiveEvent.Empty()
    val resetAccounts = SingleLiveEvent.Empty()
    val showRetry = SingleLiveEvent.Empty()
    val updateAvailableEvent = SingleLiveEvent.Data<AppUpdateInfo>()

    private val disposables = CompositeDisposable()
    /**
     * Null until checkAppUpdateAndContinue runs; onSkipUpdatePressed reads null as false.
     */
    private var isFirstRun: Boolean? = null

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun init() {
        platformCustomizations.initAnalyticsTools()
    }

    fun load(firstRun: Boolean) {
        viewModelScope.launch {
            try {
                // Time and zone are set first so the TimeUtil zone is in place before config and
                // translations load.
                miscRepository.getTimeAndSetTimeZoneSuspend()
                val timeZone = miscRepository.getUsedTimeZoneOrDefault()
                timeUtil.setUsedTimeZone(timeZone)

                // A failed config fetch becomes null, which means no update prompt and language
                // resolution without config.
                val appConfig = miscRepository.getAppConfig().getOrNull()
                appUpdateCheckUtil.setAppConfig(appConfig)

                val lang = miscRepository.resolveCurrentAppLang(
                    flavorLang = preferences.getAppLang(),
                    appConfig = appConfig
                )
                // Stored before loading translations because requireAppLangCode reads the language
                // back from preferences.
                preferences.setAppLang(lang)

                val singleTranslations = miscRepository.loadTranslations(
                    langCode = preferences.requireAppLangCode()
                )

                withContext(Dispatchers.IO) {
                    singleTranslations.await()
                }

                checkAppUpdateAndContinue(
                    appConfig = appConfig,
                    firstRun = firstRun
                )
            } catch (e: Throwable) {
                // Any failure in the steps above is reported and login still proceeds, so a
                // missing config or translation never blocks entry.
                Sentry.captureEvent(SentryEvent(e))
                tryLogin.call(firstRun)
            }
        }
    }

    private fun checkAppUpdateAndContinue(appConfig: AppConfig?, firstRun: Boolean) {
        isFirstRun = firstRun

        val hasCheckIntervalElapsed = appUpdateCheckUtil.hasCheckIntervalElapsed()

        // BLOCK prompts every time, WARNING prompts only once the check interval has elapsed, and
        // a null config or any other status goes straight to login.
        if (
            (
                appConfig != null && (
                    appConfig.statusType == AppConfigStatus.BLOCK ||
                    (appConfig.statusType == AppConfigStatus.WARNING && hasCheckIntervalElapsed)
                )
            )
        ) {
            // Recording the check time restarts the interval, so a WARNING is suppressed until it
            // elapses again; this also runs for BLOCK.
            appUpdateCheckUtil.updateLastCheckDateTime()
            updateAvailableEvent.call(appConfig.toAppUpdateInfo())
        } else {
            tryLogin.call(firstRun)
        }
    }

    fun onSkipUpdatePressed() {
        tryLogin.call(isFirstRun ?: false)
    }

    fun checkBeforeAppContentLaunch(checkAlerts: Boolean) {
        viewModelScope.launch {
            try {
                Timber.d("checkBeforeAppContentLaunch called")

                val isProfileMissingSingle = profileManager.setupAndValidate()

                val isProfileMissing = withContext(Dispatchers.IO) {
                    isProfileMissingSingle.await()
                }

                val userInfo = userRepository.getUserInfoSuspend()
                // An alert id stored in preferences wins over the first alert id from the user
                // info.
                val alertId = preferences.getAlertId() ?: userInfo.alertIds?.firstOrNull()?.id

                // Runs before routing, so token registration is attempted on every launch path,
                // including the profile picker.
                handleFcmTokenStatus()

                Timber.d("Logged in")

                // The H265 result is cached under getH265Id(); null means it was never probed, so
                // the probe runs at most once until the value is cleared.
                var isH265Enabled: Boolean? = preferences.isFormatSupported(getH265Id())
                if (isH265Enabled == null) {
                    isH265Enabled = checkH265()
                    // No event is emitted here because the restart replaces this flow.
                    if (isH265Enabled) {
                        // h265 enabled, activity restarts
                        return@launch
                    }
                }

                // Routing priority: missing profile first, then a pending alert (only when
                // checkAlerts is set), then the main activity.
                if (isProfileMissing) {
                    isLoading.value = false
                    openProfilePicker.call()
                } else if (checkAlerts && alertId != null) {
                    val alertOpened = tryToOpenAlert(alertId = alertId)
                    isLoading.value = !alertOpened
                } else {
                    isLoading.value = false
                    openMainActivity.call()
                }
            } catch (e: Throwable) {
                Timber.e(e)
                // Only NotLoggedInException triggers an account reset. Other errors clear loading
                // and offer a retry.
                when (e) {
                    is NotLoggedInException -> {
                        Timber.w(e, "Not logged in")
                        resetAccounts.call()
                    }
                    else -> {
                        isLoading.value = false
                        showRetry.call()
                    }
                }
            }
        }
    }

    private suspend fun handleFcmTokenStatus() {
        // Registers the token when notifications are allowed and unregisters it otherwise, so the
        // server state follows the permission.
        if (appContext.isNotificationPermissionEnabled()) {
            registerFcmTokenIfNeeded()
        } else {
            unregisterFcmTokenIfNeeded()
        }
    }

    private suspend fun registerFcmTokenIfNeeded() {
        val userInfoSingle = userRepository.getUserInfo()
        // errors while loading user info are ignored
        val userInfo = withContext(Dispatchers.IO) {
            try {
                userInfoSingle.await()
            } catch (e: Exception) {
                null
            }
        } ?: return

        // Preferences decide from the user info whether the token still needs registering.
        if (!preferences.shouldRegisterFcmToken(userInfo)) {
            return
        }

        fcmRepository.tryRegisterCurrentFcmToken()
    }

    private suspend fun unregisterFcmTokenIfNeeded() {
        // A missing or non-numeric device id, such as "abc", ends unregistration silently.
        val deviceId = accountInfo.getDeviceId()?.toLongOrNull() ?: return

        val userInfoSingle = userRepository.getUserInfo()
        // errors while loading user info are ignored
        val userInfo = withContext(Dispatchers.IO) {
            try {
                userInfoSingle.await()
            } catch (e: Exception) {
                null
            }
        } ?: return

        // The user info itself decides whether the server still holds a token to remove.
        if (!userInfo.shouldUnregisterFcmToken()) {
            return
        }

        fcmRepository.tryUnregisterCurrentFcmToken(deviceId)
    }

    private fun getH265Id(): String {
        // With a required profile value P this yields "H265_P_4096"; the same key is used to read
        // and store the cached result.
        return "H265_${BuildConfig.H265_REQUIRED_PROFILE}_4096"
    }

    private fun checkH265(): Boolean {
        // The level 4096 must stay in step with the suffix of getH265Id(), or the cache key would
        // not describe what was probed.
        val isH265Supported = formatSupport.isH265Supported(
            baseTvProfile = BuildConfig.H265_REQUIRED_PROFILE,
            level = 4096
        )
        Timber.d("Required video format with ID: ${getH265Id()} is supported: $isH265Supported")
        // Stored whether true or false, so the next launch skips the probe.
        preferences.setFormatSupported(getH265Id(), isH265Supported)
        if (isH265Supported) {
            enableH265AndRestart()
        } else {
            return false
        }
        return true
    }

    /**
     * The flag is saved and the session token invalidated before restarting, so the restarted app
     * starts a new session with H265 enabled.
     */
    private fun enableH265AndRestart() {
        preferences.setH265Enabled(true)
        apiSession.invalidateToken()
        restartWrapper.restart(false)
    }

    private suspend fun tryToOpenAlert(alertId: Long): Boolean {
        // do not let exception in alert preparation prevent user from logging in

        try {
            // A null alert or any exception here falls through to the retry below instead of
            // failing the launch.
            val alertResult = alertId.let { userRepository.getAlert(it) }

            val alert = alertResult.getOrNull()

            if (alert != null) {
                openAlert.call(alert)
                return true
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }

        // Starts a new check without alerts in its own coroutine; returning false keeps isLoading
        // true until that check routes onward and clears it.
        checkBeforeAppContentLaunch(checkAlerts = false)
        return false
    }

}
