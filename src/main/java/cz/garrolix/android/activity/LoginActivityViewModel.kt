/*
 * Drives the login screen state: it loads the allowed login methods and runs the device-pairing
 * flow. It first syncs server time, then reads the pairing methods from the app config. A pairing
 * PIN is requested and shown with an expiry countdown while the pairing state is polled. Once
 * PAIRED, it logs in with the device credentials, saves them and loads the user info, then emits
 * successEvent. pausePairing and continuePairingIfNeeded let the UI suspend these jobs and resume
 * them with the elapsed time subtracted. A separate phone-number path requests an SMS code and can
 * reuse the last request while a skip timer runs.
 */
package cz.garrolix.android.activity

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

import cz.garrolix.android.auth.LoginFinishData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.TimestampedEvent
import cz.garrolix.android.common.util.formatPhoneNumberInput
import cz.garrolix.android.common.util.getRawPhoneNumber
import cz.garrolix.android.constants.areGoogleServicesEnabled
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.android.entities.login.sms.SmsCodeWrapper
import cz.garrolix.android.entities.login.PairingState
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.screens.login.wrapper.LoginMethodWrapper
import cz.garrolix.android.screens.login.wrapper.LoginOptions
import cz.garrolix.android.screens.login.wrapper.needsPairingCodeCheck
import cz.garrolix.android.screens.login.wrapper.needsStartPairingCheck
import cz.garrolix.android.util.isDeviceHuawei
import cz.garrolix.androidapi.exception.SmsLoginException

import io.sentry.Sentry
import io.sentry.SentryEvent

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Named

import kotlin.ranges.coerceAtLeast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Milliseconds between pairing-state polls; also the initial wait before the first poll when the
 * request is chained.
 */
private const val PAIRING_CHECK_FREQUENCY = 5000L
const val PAIRING_CODE_SEPARATOR = "-"

@HiltViewModel
class LoginActivityViewModel @Inject constructor(
    @Named("accountType") val accountType: String,
    internal val authService: UserService,
    private val timeInfo: TimeInfo,
    private val userRepository: UserRepository,
    private val miscRepository: MiscRepository,
    private val timeUtil: TimeUtil,
    private val stringProvider: StringProvider,
    private val appUpdateCheckUtil: AppUpdateCheckUtil,
    private val accountPreferences: AccountPreferences
) : ViewModel() {
    /**
     * null means the options have not been loaded yet; initLoginScreensIfNeeded uses a non-null
     * value as its guard against loading twice.
     */
    var loginOptions by mutableStateOf<List<String>?>(null)
        private set
    var loginMethodsInitLoading by mutableStateOf(false)
        private set
    var displayPairingCodeExpired by mutableStateOf(false)
        private set
    var pairingRemainingTimeS by mutableStateOf<Long?>(null)
        private set
    var pairingCode by mutableStateOf<LoginMethodWrapper.PairingCode?>(null)
        private set

    /**
     * This has no replay or buffer, so emit suspends until all current collectors take the value,
     * and a value emitted with no collector is lost.
     */
    private val _openSmsCodeScreenEvent = MutableSharedFlow<SmsCodeWrapper>()

    val openSmsCodeScreenEvent: SharedFlow<SmsCodeWrapper> = _openSmsCodeScreenEvent.asSharedFlow()

    /**
     * Start-pairing and login-retrieval requests run here rather than in viewModelScope, so
     * clearPairingDisposables can cancel them all with cancelChildren.
     */
    private val pairingScope = CoroutineScope(Dispatchers.Main)

    val translationsState = MutableLiveData<Boolean>()

    val successEvent = SingleLiveEvent.Data<LoginFinishData>()
    val errorEvent = SingleLiveEvent.Data<Throwable>()

    private var startPairing: StartPairing? = null

    private var checkPairingJob: Job? = null
    private var pairingCountdownJob: Job? = null
    /**
     * Seconds left on the PIN. The countdown loop decrements it, and continuePairingIfNeeded reads
     * it to resume after a pause.
     */
    private var remainingTimeSec: Long = 0

    /**
     * Set by pausePairing; continuePairingIfNeeded reads it once and resets it to null.
     */
    private var countdownStoppedMs: Long? = null

    // region: inputting phone number
    var phoneInputError by mutableStateOf<TimestampedEvent<String>?>(null)

    /**
     * Seconds left before a new SMS may be requested; null once the timer has run out.
     */
    private var currentSkipTimeS: Int? = null

    private var skipTimeJob: Job? = null
    /**
     * Arguments of the last successful SMS request. They are reopened with the current skip time
     * when the same number is confirmed again.
     */
    private var skipLastArgs: SmsCodeWrapper? = null
    // endregion

    override fun onCleared() {
        clearPairingDisposables()
        super.onCleared()
    }

    /**
     * Loads only once per view model. The config fetch needs the time sync first. Any failure
     * other than cancellation falls back to processPairingMethods(null), which means credentials
     * only.
     */
    fun initLoginScreensIfNeeded() {
        if (loginOptions != null) return
        viewModelScope.launch {
            loginMethodsInitLoading = true
            try {
                val timeAndSetTimeZone = miscRepository.getTimeAndSetTimeZoneSuspend()
                timeUtil.synchronizeTime(timeAndSetTimeZone.time, timeAndSetTimeZone.dateTimeZone)
                val pairingMethods = appUpdateCheckUtil.getAppConfig()?.pairingMethods

                loginOptions = processPairingMethods(pairingMethods)
                continuePairingIfNeeded()
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so that a cancelled load is not treated as a failed
                // one.
                throw ce
            } catch (e: Throwable) {
                loginOptions = processPairingMethods(null)
            } finally {
                loginMethodsInitLoading = false
            }
        }

        // This runs right away, without waiting for the launched load, and publishes whether the
        // translations are empty.
        if (stringProvider.isEmpty().also { translationsState.value = it }) {
            Sentry.captureEvent(SentryEvent(IllegalStateException("Personigo in invalid state.")))
        }
    }

    /**
     * Pairing stops if the options need no pairing. It resumes an existing PIN, or requests a new
     * one. For example, paused with 120 s left and resumed 30 000 ms later: diff is 30000, so the
     * countdown restarts at 120 - 30 = 90 and polling restarts without the initial wait.
     */
    fun continuePairingIfNeeded() {
        if (!loginOptions.needsStartPairingCheck()) {
            pausePairing()
        } else if (startPairing != null) {
            val stoppedMs = countdownStoppedMs ?: 0
            val diff = timeInfo.getNow().millis - stoppedMs
            countdownStoppedMs = null
            checkPairingCodeIfNeeded(startPairing!!, false)
            startExpireCountDown(remainingTimeSec - diff / 1000)
        } else {
            startPairing()
        }
    }

    /**
     * With the stored PIN cleared, the next continuePairingIfNeeded requests a new pairing instead
     * of resuming.
     */
    fun discardStartPairingState() {
        startPairing = null
    }

    fun pausePairing() {
        clearPairingDisposables()
        countdownStoppedMs = timeInfo.getNow().millis
    }

    /**
     * Stops the polling loop, every request in pairingScope and the expiry countdown.
     */
    private fun clearPairingDisposables() {
        checkPairingJob?.cancel()
        pairingScope.coroutineContext.cancelChildren()
        pairingCountdownJob?.cancel()
    }

    /**
     * Filters list of pairingMethods whether supported in current state of application. We also
     * filter unwanted method, and fallback to credentials if array is empty.
     */
    private fun processPairingMethods(pairingMethods: List<String>?): List<String> {
        // areSocialNetworksEnabled returns false, so Google and Facebook ids are always dropped;
        // ids not in LoginOptions are dropped too.
        val supported = LoginOptions.entries.map { it.id }
        return (pairingMethods ?: emptyList())
            .mapNotNull {
                if (!supported.contains(it)) return@mapNotNull null
                if (it == LoginOptions.GOOGLE.id && !isGoogleLoginEnabled()) return@mapNotNull null
                if (it == LoginOptions.FACEBOOK.id && !isFacebookLoginEnabled()) return@mapNotNull null
                return@mapNotNull it
            }.ifEmpty { listOf(LoginOptions.CREDENTIALS.id) }
    }

    private fun areSocialNetworksEnabled(): Boolean {
        areGoogleServicesEnabled()
        // social network login is turned off
        return false
    }

    private fun isFacebookLoginEnabled() = areSocialNetworksEnabled()

    private fun isGoogleLoginEnabled() = areSocialNetworksEnabled() && !isDeviceHuawei()

    /**
     * Earlier jobs are cleared first so that no old PIN keeps polling or counting down; a failed
     * request goes to errorEvent.
     */
    private fun startPairing() {
        clearPairingDisposables()
        pairingScope.launch {
            when (val res = authService.startPairingSuspendWithResult()) {
                is Ok -> onStartPairingChanged(res.value)
                is Err -> errorEvent.call(res.error)
            }
        }
    }

    private fun onStartPairingChanged(startPairingResult: StartPairing) {
        startPairing = startPairingResult
        val pairingPin = startPairingResult.pairingPin
        // The PIN is split into groups of three: "123456789" becomes "123-456-789", and "12345"
        // becomes "123-45".
        val concat = pairingPin.chunked(3).joinToString("-")
        pairingCode = LoginMethodWrapper.PairingCode(pairingPin, concat)
        // The clamp to zero makes an already expired PIN hit the expiry branch on the first tick
        // and request a new one.
        startExpireCountDown(
            timeInfo.getRemainingTime(startPairingResult.expireTime)
                .standardSeconds
                .coerceAtLeast(0)
        )
        checkPairingCodeIfNeeded(startPairingResult)
    }

    /**
     * Each tick shows the value, waits one second, then decrements. With 3 the UI shows 3, 2, 1,
     * and about three seconds later it flags the expiry, requests a new pairing and cancels this
     * loop.
     */
    private fun startExpireCountDown(remainingTimeS: Long) {
        remainingTimeSec = remainingTimeS
        pairingCountdownJob = viewModelScope.launch {
            while (isActive) {
                if (remainingTimeSec <= 0) {
                    displayPairingCodeExpired = true
                    startPairing()
                    cancel()
                } else {
                    pairingRemainingTimeS = remainingTimeSec
                    delay(1000)
                    remainingTimeSec--
                }
            }
        }
    }

    /**
     * The previous poll is cancelled even when no check is needed. chainRequest=false polls at
     * once, which is used when resuming; otherwise the first poll waits 5000 ms.
     */
    private fun checkPairingCodeIfNeeded(pairing: StartPairing, chainRequest: Boolean = true) {
        checkPairingJob?.cancel()
        if (!loginOptions.needsPairingCodeCheck()) return

        checkPairingJob = viewModelScope.launch {
            delay(if (chainRequest) PAIRING_CHECK_FREQUENCY else 0L)
            while (isActive) {
                val state = authService.pairingStateSuspend(
                    pairing.deviceId,
                    pairing.password
                )

                // A null state is ignored. On PAIRED the retrieval is launched while the loop
                // keeps polling, until a successful retrieval clears the pairing jobs.
                if (state?.state == PairingState.State.PAIRED) {
                    retrieveLoginData(pairing)
                }

                delay(PAIRING_CHECK_FREQUENCY)
            }
        }
    }

    /**
     * Logs in with the pairing's device credentials. The returned credentials are stored before
     * the user info is fetched; success is emitted and then all pairing jobs are stopped. Any
     * failure other than cancellation goes to errorEvent.
     */
    private fun retrieveLoginData(startPairing: StartPairing) {
        pairingScope.launch {
            try {
                val loginData = authService.deviceLoginSuspend(
                    startPairing.deviceId,
                    startPairing.password,
                    true
                )
                // The user info is asked for with the new device's credentials.
                accountPreferences.saveImmediately(null, loginData.password, loginData.deviceId, false)
                val userInfo = userRepository.getUserInfoSuspend()
                successEvent.call(LoginFinishData(loginData, userInfo))
                clearPairingDisposables()
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                errorEvent.call(t)
            }
        }
    }

    /**
     * Called by the UI once it has shown the expiry notice, so the flag does not show again.
     */
    fun pairingCodeExpiredDisplayed() {
        displayPairingCodeExpired = false
    }

    /**
     * The raw number must be longer than the configured area-code length, which is 0 without a
     * config, and a pairing must exist. For example, with a 3-digit area code a raw "420" fails,
     * since 3 <= 3.
     */
    fun onPhoneConfirmClick(phone: String) = viewModelScope.launch {
        phoneInputError = null
        val rawPhoneNumber = phone.getRawPhoneNumber()
        val areaCodeLength = appUpdateCheckUtil.getAppConfig()
            ?.areaCodeDigitsLength ?: 0
        val pairing = startPairing
        if (rawPhoneNumber.length <= areaCodeLength || pairing == null) {
            onPhoneConfirmError()
            return@launch
        }

        val skipTimeS = currentSkipTimeS ?: 0
        val lastConfig = skipLastArgs
        val args = lastConfig?.copy(skipTimeS = skipTimeS)

        // While the skip timer runs for the same number, the last SMS screen is reopened with the
        // remaining skip time and no new code is requested.
        if (skipTimeS > 0 && args != null && args.phone == rawPhoneNumber) {
            skipTimeJob?.cancel()
            currentSkipTimeS = null

            _openSmsCodeScreenEvent.emit(args)
            return@launch
        }

        try {
            // A non-numeric device id throws here and ends in the generic error branch with the
            // default message.
            val deviceId = pairing.deviceId.toLong()
            val deviceSecret = pairing.password

            val request = miscRepository.getSmsPairingCode(deviceId, deviceSecret, rawPhoneNumber)

            val nextArgs = SmsCodeWrapper(
                rawPhoneNumber,
                request,
                pairing
            )

            skipTimeJob?.cancel()
            currentSkipTimeS = null
            skipLastArgs = nextArgs

            _openSmsCodeScreenEvent.emit(nextArgs)
        } catch (ce: CancellationException) {
            throw ce
        } catch (exc: SmsLoginException) {
            onPhoneConfirmError(exc.error.message)
        } catch (exc: Exception) {
            onPhoneConfirmError()
        }
    }

    private fun onPhoneConfirmError(message: String? = null) {
        phoneInputError = TimestampedEvent(
            message ?: stringProvider.tr(Translation.PHONE_NUMBER_ERROR)
        )
    }

    /**
     * The text is reformatted with the config's placeholder mask and maximum length, which is
     * unlimited without a config. The cursor is always moved to the end.
     */
    fun onPhoneNumberTextChanged(value: TextFieldValue): TextFieldValue {
        val config = appUpdateCheckUtil.getAppConfig()
        val masks = config?.fullPhonePlaceholder?.let { listOf(it) }
        val maxLength = config?.phoneNumberMaxSize ?: Int.MAX_VALUE
        val format = value.text.formatPhoneNumberInput(masks, maxLength)
        return TextFieldValue(text = format, selection = TextRange(format.length))
    }

    /**
     * The field is prefilled with the configured area code, or "+" when there is none, with the
     * cursor after it.
     */
    fun getPhoneNumberInitValueOnFocused(): TextFieldValue {
        val areaCode = appUpdateCheckUtil.getAppConfig()?.phone?.areaCode ?: "+"
        return TextFieldValue(text = areaCode, selection = TextRange(areaCode.length))
    }

    /**
     * The post-decrement sets the value before each one-second wait. For 3, currentSkipTimeS
     * becomes 2, then 1, then null, and the loop ends. For null or 0 the loop never runs and
     * currentSkipTimeS is left unchanged.
     */
    fun setSendSmsSkipTime(seconds: Int?) {
        skipTimeJob?.cancel()
        skipTimeJob = viewModelScope.launch {
            var value = seconds ?: 0
            while (value-- > 0) {
                currentSkipTimeS = if (value > 0) value else null
                delay(1000)
            }
        }
    }
}
