/*
 * Drives the SMS code step of device pairing, holding Compose state for the code field, the resend
 * button and a dialog, and turning user actions into repository calls. On creation it starts two
 * coroutines: a countdown that keeps resending disabled, and a timer that opens an expiry dialog
 * when the pairing window ends. A submitted code is cleaned and length-checked, then sent for
 * pairing. On success the device logs in, account preferences are saved around a user lookup, and
 * a success event is emitted. Failures become an input error, a blocking dialog, or a toast for
 * failed resends.
 */
package cz.garrolix.android.screens.login.screens.sms

import dagger.hilt.android.lifecycle.HiltViewModel
import android.widget.Toast

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrolix.android.components.BasicDialogType
import com.garrolix.android.components.BasicTextDialogData

import cz.garrolix.android.common.extensions.call
import cz.garrolix.android.common.extensions.digitsOnly
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.TimestampedEvent
import cz.garrolix.android.common.util.formatPhoneNumberDescription
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.android.entities.login.sms.SmsCodeWrapper
import cz.garrolix.android.mobile.core.event.PairingSuccessEvent
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.screens.login.LoginErrorUtil
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.androidapi.exception.SmsLoginException

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.rx2.await

/**
 * Only args is supplied by the screen, through Factory; every other dependency is injected.
 * appUpdateCheckUtil is not stored as a field and is read only inside the description lambda.
 */
@HiltViewModel(assistedFactory = SmsViewModel.Factory::class)
class SmsViewModel @AssistedInject constructor(
        @Assisted val args: SmsCodeWrapper,
        private val accountPreferences: AccountPreferences,
        private val loginErrorUtil: LoginErrorUtil,
        private val userRepository: UserRepository,
        private val miscRepository: MiscRepository,
        private val stringProvider: StringProvider,
        private val toastFactory: ToastFactory,
        private val authService: UserService,
        private val timeInfo: TimeInfo,
        appUpdateCheckUtil: AppUpdateCheckUtil,
): ViewModel() {
    private val phoneNumber by mutableStateOf(args.phone)
    /**
     * The expected code length serves as both the minimum accepted on submit and the maximum kept
     * while typing.
     */
    private val codeLength by mutableIntStateOf(args.data.code.length)

    /**
     * Besides the keyboard, this value selects the input handling: Number means digitsOnly
     * cleaning and grouped display, Ascii leaves the text as typed.
     */
    val keyboardType by mutableStateOf(if (args.data.code.onlyNumbers) KeyboardType.Number else KeyboardType.Ascii)

    val title by mutableStateOf(stringProvider.tr(Translation.SMS_PAIR_TITLE))

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    val description by derivedStateOf { stringProvider.tr(Translation.SMS_PAIR_DESCRIPTION) + "\n" + formatPhoneNumberDescription(phoneNumber, appUpdateCheckUtil.appConfig?.fullPhonePlaceholder?.let { listOf(it) }, appUpdateCheckUtil.appConfig?.phoneNumberMaxSize ?: Int.MAX_VALUE) }
    
    val changeNumberText by mutableStateOf(stringProvider.tr(Translation.CHANGE_NUMBER))
    val confirmCode by mutableStateOf(stringProvider.tr(Translation.SMS_CONFIRM_CODE))
    val placeholder by mutableStateOf(stringProvider.translate(Translation.SMS_CODE_PLACEHOLDER, codeLength))

    var resendButtonText by mutableStateOf(stringProvider.tr(Translation.SMS_CODE_SEND_AGAIN)); private set
    var resendButtonEnabled by mutableStateOf(false); private set

    var codeInputError by mutableStateOf<TimestampedEvent<String>?>(null); private set

    /**
     * This is a plain field rather than Compose state, so changes to it do not trigger
     * recomposition. It is null whenever no countdown is running.
     */
    var resendSecondsLeftResult: Int? = null; private set
    var dialog: BasicTextDialogData? by mutableStateOf(null); private set

    /**
     * These flows have no replay, so an event emitted while nothing collects is not delivered
     * later.
     */
    private val _onPairSuccessEvent = MutableSharedFlow<PairingSuccessEvent>()
    val onPairSuccessEvent: SharedFlow<PairingSuccessEvent> = _onPairSuccessEvent.asSharedFlow()

    private val _onBackResetPairingEvent = MutableSharedFlow<Unit>()
    val onBackResetPairingEvent: SharedFlow<Unit> = _onBackResetPairingEvent.asSharedFlow()

    init {
        // The initial countdown shows the "sent" toast only when args asks for it. Resends start
        // their own countdown without the toast.
        runResendTimer(args.getResentTimeLeft(), args.shouldShowSmsSentMessage())
        runStartPairingExpireMessage(args.startPairing)
    }

    /**
     * Each step shows the remaining seconds, then waits one second. For example, seconds = 3 shows
     * 3, 2 and 1, then restores the plain text and enables the button. With 0 or a negative value
     * the loop is skipped and the button is enabled at once.
     */
    private fun runResendTimer(seconds: Int, showSentMessage: Boolean = true): Job = viewModelScope.launch {
        if (showSentMessage) {
            toastFactory.make(stringProvider.tr(Translation.SMS_CODE_SENT), Toast.LENGTH_LONG).show()
        }

        var secondsLeft = seconds
        while (secondsLeft > 0) {
            resendSecondsLeftResult = secondsLeft
            resendButtonText = stringProvider.translate(Translation.SMS_CODE_SEND_AGAIN_TIME, secondsLeft.toString())
            resendButtonEnabled = false

            delay(1000)
            secondsLeft--
        }
        resendSecondsLeftResult = null
        resendButtonText = stringProvider.tr(Translation.SMS_CODE_SEND_AGAIN)
        resendButtonEnabled = true
    }

    private fun runStartPairingExpireMessage(startPairing: StartPairing): Job = viewModelScope.launch {
        // If the expiry time has already passed, delay returns immediately and the dialog opens
        // straight away.
        val delay = timeInfo.getRemainingTime(startPairing.expireTime).millis
        delay(delay)
        showExpirationDialog()
    }
    
    fun onLoginButtonClick(code: String): Job = viewModelScope.launch {
        // For example, with codeLength 6 the input "123 - 45" cleans to "12345", which is too
        // short. The default incorrect-code message is then shown and no network call is made.
        val cleanPin = if (keyboardType == KeyboardType.Number) code.digitsOnly else code

        if (cleanPin.length < codeLength) {
            return@launch onPairError(null)
        }

        try {
            val login = miscRepository.pairViaSmsCode(args.startPairing.deviceId, args.startPairing.password, args.phone, cleanPin)
            onPairSuccess(login.device.id, args.startPairing.password)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // Operations other than these two are ignored, leaving the screen unchanged.
            when (val op = loginErrorUtil.handleError(e)) {
                is LoginErrorUtil.Operation.DisplayErrorMessage -> {
                    onPairError(op.resolveMessage())
                }
                is LoginErrorUtil.Operation.SmsBlocked -> {
                    showExpirationDialog(op.title)
                }
                else -> Unit
            }
        }
    }

    private suspend fun onPairSuccess(deviceId: Long, password: String) {
        // The blocking Rx call runs on the IO dispatcher and is awaited as a suspend call.
        val login = withContext(Dispatchers.IO) { authService.deviceLogin(deviceId.toString(), password, true).await() }
        // The user info is asked for with the new device's credentials. A failed user lookup is
        // reported as an incorrect code.
        accountPreferences.saveImmediately(null, login.password, login.deviceId, false)
        val user = userRepository.getUserInfoSuspendResult().getOrNull() ?: return onPairError(null)

        // The second save stores the same credentials together with the account name that was just
        // looked up.
        accountPreferences.saveImmediately(user.accountName, login.password, login.deviceId, false)
        _onPairSuccessEvent.emit(PairingSuccessEvent(user.accountName, login.password, login.deviceId))
    }

    private fun onPairError(message: String?) {
        codeInputError = TimestampedEvent(message ?: stringProvider.tr(Translation.SMS_INCORRECT))
    }

    fun onResendButtonClick(): Job = viewModelScope.launch {
        try {
            // The device id is converted to Long here, while the pairing call receives it
            // unchanged.
            val resend = miscRepository.getSmsPairingCode(args.startPairing.deviceId.toLong(), args.startPairing.password, args.phone)
            // The server's allowResend value sets the length of the new countdown.
            runResendTimer(resend.smsRequest.allowResend, showSentMessage = false)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: SmsLoginException) {
            // A SmsLoginException supplies the server's message. Any other failure shows the
            // generic ERROR text.
            onResendError(e.error.message)
        } catch (e: Exception) {
            onResendError(null)
        }
    }

    private fun onResendError(message: String?) {
        toastFactory.make(message ?: stringProvider.tr(Translation.ERROR), Toast.LENGTH_LONG).show()
    }

    fun onCodeChanged(newValue: TextFieldValue): TextFieldValue {
        val newText = if (keyboardType == KeyboardType.Number) newValue.text.digitsOnly else newValue.text
        // The error is cleared only once the full length is reached, so a shorter edit keeps any
        // error already shown.
        if (newText.length == codeLength) {
            codeInputError = null
        }
        return if (keyboardType == KeyboardType.Number) {
            // Numeric codes are shown in groups of three digits
            val text = newText.take(codeLength).chunked(3).joinToString(" - ")
            TextFieldValue(text, selection = TextRange(text.length))
        } else {
            // Non-numeric codes keep the incoming selection and are only cut to codeLength.
            newValue.copy(text = newText.take(codeLength))
        }
    }

    private fun goBack(): Job = viewModelScope.launch {
        _onBackResetPairingEvent.call()
    }

    private fun showExpirationDialog(title: String? = null) {
        // A given title comes from the SmsBlocked case and is shown with an empty description.
        // Without one, the default expired title and message are used. Confirming clears the
        // dialog, then emits the back event.
        dialog = BasicTextDialogData(
            title = title ?: stringProvider.tr(Translation.PAIRING_CODE_EXPIRED_TITLE),
            description = if (title == null) stringProvider.tr(Translation.PAIRING_CODE_EXPIRED_MESSAGE) else "",
            type = BasicDialogType.CENTERED,
            confirmButtonText = stringProvider.tr(Translation.OK),
            onConfirm = {
                dialog = null
                goBack()
            }
        )
    }

    @AssistedFactory
    interface Factory {
        /**
         * This lets the screen pass its own SmsCodeWrapper when Hilt creates the ViewModel.
         */
        fun create(args: SmsCodeWrapper): SmsViewModel
    }
}
