/*
 * Runs the add-device pairing flow: a typed or scanned code goes to `PairingRepository`, and the
 * outcome becomes Compose state for the screens or a one-shot navigation or toast event. A
 * successful pair stores `PairingDialogData`, which the naming step later sends to
 * `setDeviceName`. A device-limit error builds `deviceLimitReachedArgs` before it navigates to the
 * limit screen. From there, `removeDevice` unpairs one device and calls `pairDevice` again with
 * the same code. `formatPairingCode` keeps the input field dashed, and it shares
 * `lastPairingInputText` between calls to tell typing at the end from edits elsewhere.
 */
package cz.garrolix.android.screens.add_device

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.R
import cz.garrolix.android.collector.model.flowType.PreFlight
import cz.garrolix.android.collector.reporter.MParingReporter
import cz.garrolix.android.collector.reporter.PreFlightReporter
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.extensions.call
import cz.garrolix.android.common.extensions.digitsOnly
import cz.garrolix.android.common.extensions.toInt
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.common.util.TimestampedEvent
import cz.garrolix.android.entities.PairingMethod
import cz.garrolix.android.entities.pairing.ButtonArg
import cz.garrolix.android.entities.pairing.DeviceArg
import cz.garrolix.android.entities.pairing.DeviceLimitReachedArgs
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.PairingRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.screens.add_device.components.LoadingState
import cz.garrolix.android.screens.rate_app.canShowRateDialogSuccessPairing
import cz.garrolix.android.util.StringUtils
import cz.garrolix.androidapi.exception.DeviceLimitReachedException
import cz.garrolix.androidapi.exception.ErrorResponseException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddDeviceRootViewModel @Inject constructor(
    preFlightReporter: PreFlightReporter,
    val stringProvider: StringProvider,
    val mainRxBus: MainRxBus,
    val fragmentScreenshotUtil: FragmentScreenshotUtil,
    private val appUpdateCheckUtil: AppUpdateCheckUtil,
    internal val pairingRepository: PairingRepository,
    internal val mPairingReporter: MParingReporter,
    private val errorManager: ErrorManager,
    private val preferences: Preferences
): ViewModel() {
    /**
     * Filled by `handlePairDeviceError` just before the limit-screen route is emitted, and
     * replaced on each new limit error.
     */
    var deviceLimitReachedArgs: DeviceLimitReachedArgs? = null
        private set

    /**
     * The formatted text from the previous `formatPairingCode` call. It is cleared once the field
     * holds one digit or none, so the next comparison starts fresh.
     */
    private var lastPairingInputText: String = ""
    private var isRootScreenActive: Boolean = true

    // UI State
    var isLoading by mutableStateOf(LoadingState.IDLE)
        /**
         * `pairDevice` sets LOADING, then DONE on success or IDLE on failure.
         * `onLoadingAnimationCompleted` sets IDLE after DONE.
         */
        internal set
    var showPairingDialogState by mutableStateOf<PairingDialogData?>(null)
        internal set
    var pairingInputErrorState by mutableStateOf<TimestampedEvent<String>?>(null)
        private set

    // Events
    private val _onCloseFeatureEvent = MutableSharedFlow<Unit>()
    val onCloseFeatureEvent: SharedFlow<Unit> = _onCloseFeatureEvent.asSharedFlow()

    private val _onBackEvent = MutableSharedFlow<Unit>()
    val onBackEvent: SharedFlow<Unit> = _onBackEvent.asSharedFlow()

    private val _openScreenEvent = MutableSharedFlow<String>()
    val openScreenEvent: SharedFlow<String> = _openScreenEvent.asSharedFlow()

    private val _errorToastEvent = MutableSharedFlow<String>()
    val errorToastEvent: SharedFlow<String> = _errorToastEvent.asSharedFlow()

    init {
        // Runs once per ViewModel instance, on creation.
        preFlightReporter.report(PreFlight("mpairing"))
    }

    /**
     * Only the digit count is checked here, so 8 or more digits go to the repository. For example,
     * "123-456-78" becomes 8 digits and passes.
     */
    fun pairDevice(pairingCode: String, currentScreen: AddDeviceNavScreen, type: String) = viewModelScope.launch {
        val pinCode = pairingCode.digitsOnly
        if (pinCode.length < 8) {
            showBadPinError(currentScreen)
            return@launch
        }

        isLoading = LoadingState.LOADING
        try {
            val response = pairingRepository.pairDevice(pinCode).getOrThrow()
            val deviceId = response.deviceId
            val deviceType = response.deviceType

            // The dialog opens only when both ids are present. Otherwise loading returns to IDLE
            // and only the reporter learns of it, with no message shown to the user.
            if (deviceId != null && deviceType != null) {
                isLoading = LoadingState.DONE
                mPairingReporter.reportDevicePaired(type, deviceId, deviceType)
                showPairingDialogState = PairingDialogData(deviceId, deviceType)
            } else {
                mPairingReporter.reportDevicePairingError("deviceId or deviceType is null")
                isLoading = LoadingState.IDLE
            }
        } catch (e: Throwable) {
            isLoading = LoadingState.IDLE
            handlePairDeviceError(e, currentScreen, pairingCode, type)
        }
    }

    internal suspend fun handlePairDeviceError(
        throwable: Throwable,
        currentScreen: AddDeviceNavScreen,
        pairingCode: String,
        type: String
    ) {
        // Reporting happens before branching, and only for the exception types that
        // `getReportErrorMessage` accepts.
        getReportErrorMessage(throwable)?.let { mPairingReporter.reportDevicePairingError(it) }
        if (throwable is DeviceLimitReachedException) {
            // This branch is reached again when `removeDevice` retries from the limit screen. If
            // the limit is still hit there, a toast is shown instead of pushing a second limit
            // screen.
            if (currentScreen != AddDeviceNavScreen.ExceededLimitPairedDevices) {
                deviceLimitReachedArgs = processDeviceLimitReachedException(pairingCode, throwable)
                _openScreenEvent.emit(AddDeviceNavScreen.ExceededLimitPairedDevices.createRoute(type))
            } else {
                showErrorToastMsg(tr(stringProvider, Translation.UNPAIR_FAILED_MESSAGE), false)
            }
        } else if (throwable.message == ErrorResponseCode.BAD_PIN.id) {
            showBadPinError(currentScreen)
        } else if (throwable.message == ErrorResponseCode.MISSING_SERVICE.id) {
            _openScreenEvent.emit(AddDeviceNavScreen.PairingNotAllowed.createRoute("https://provider.example/"))
        }else {
            // A generic failure during QR scanning also sends the flow back to the AddDevice route
            // before the toast.
            showErrorToastCode(throwable.message, currentScreen == AddDeviceNavScreen.ScanQrCode)
        }
    }

    fun setDeviceName(data: PairingDialogData, name: String) = viewModelScope.launch {
        try {
            // The rename request takes the id as a string, while reporting keeps the numeric id
            // and type.
            val status = pairingRepository.editDevice(data.deviceId.toString(), name).getOrThrow()
            if (status.isSuccess) {
                mPairingReporter.reportDeviceRenamed(data.deviceId, data.deviceType)
                exitSuccessPairing()
            } else {
                showErrorToastCode()
            }
        } catch (e: Throwable) {
            // The rename is reported with the error text only for known error types. The toast is
            // shown in every failure case.
            val msg = getReportErrorMessage(e)
            if (msg != null) {
                mPairingReporter.reportDeviceRenamed(
                    data.deviceId, data.deviceType,
                    msg
                )
            }
            showErrorToastCode(e.message)
        }
    }

    /**
     * On a successful removal, the pairing is retried with the original code, and
     * `ExceededLimitPairedDevices` is passed as the current screen so a repeated limit error ends
     * in a toast.
     */
    fun removeDevice(
        deviceId: Long, deviceType: String, pairingCode: String, type: String
    ) = viewModelScope.launch {
        try {
            val status = pairingRepository.removeDevice(deviceId).getOrThrow()
            if (status.isSuccess) {
                mPairingReporter.reportDeviceRemoved(deviceId, deviceType)
                pairDevice(pairingCode, AddDeviceNavScreen.ExceededLimitPairedDevices, type)
            } else {
                showErrorToastMsg(tr(stringProvider, Translation.UNPAIR_FAILED_MESSAGE), false)
            }
        } catch (e: Throwable) {
            val msg = getReportErrorMessage(e)
            if (msg != null) {
                mPairingReporter.reportDeviceRemoved(
                    deviceId, deviceType,
                    msg
                )
            }
            showErrorToastMsg(tr(stringProvider, Translation.UNPAIR_FAILED_MESSAGE), false)
        }
    }

    /**
     * Dashes are inserted after every third digit, and digits past the eighth are dropped. For
     * example, "1234567" becomes "123-456-7", and "123456789" becomes "123-456-78".
     */
    fun formatPairingCode(newValue: TextFieldValue): TextFieldValue {
        val newText = newValue.text.digitsOnly
        if (newText.length <= 1) lastPairingInputText = ""

        fun StringBuilder.isFull(): Boolean {
            val text = this.toString().digitsOnly
            return text.length >= 8
        }

        val formattedText = buildString {
            newText.forEachIndexed { index, c ->
                if (!isFull()) append(c)
                // No dash is added after the last digit, so "123456" gives "123-456" rather than a
                // trailing dash.
                if (index != newText.length - 1) {
                    // Append dash after each three digits
                    if (toString().digitsOnly.length % 3 == 0) append('-')
                }
            }
        }

        // The cursor stays where the field put it unless the change looks like typing at the end,
        // in which case it moves to the end.
        val isBackspace = shouldKeepCursorPosition(lastPairingInputText, formattedText)

        val cursorPosition = if (isBackspace) {
            val cursorPos = newValue.selection.start
            // If the character just before the cursor is a dash, the position is shifted by that
            // flag. At cursor 0, `getOrNull(-1)` returns null and the position is unchanged.
            val isDelDash = formattedText.getOrNull(cursorPos - 1) == '-'
            cursorPos + (isDelDash.toInt() ?: 0)
        } else {
            formattedText.length
        }

        lastPairingInputText = formattedText

        return newValue.copy(
            text = formattedText,
            selection = TextRange(cursorPosition)
        )
    }

    /**
     * Called before a dialog opens or a code taken from a dialog is paired, with the screen the
     * dialog belongs to.
     */
    fun onDialogAction(currentScreen: AddDeviceNavScreen) {
        dialogScreen = currentScreen
    }

    /**
     * The screen the last dialog was opened on.
     */
    private var dialogScreen: AddDeviceNavScreen? = null

    /**
     * This flag decides whether `onBackPressed` consumes the press.
     */
    fun onCurrentScreenChanged(isRoot: Boolean) {
        isRootScreenActive = isRoot
    }

    /**
     * The diff index is compared with the last digit index of the new text. Only equality counts
     * as appending at the end. Any other index, including edits in the middle, keeps the cursor.
     */
    private fun shouldKeepCursorPosition(oldText: String, newText: String): Boolean {
        val oldTextDigitsOnly = oldText.digitsOnly
        val newTextDigitsOnly = newText.digitsOnly

        val diffIndex = StringUtils.indexOfDifference(oldTextDigitsOnly, newTextDigitsOnly)
        return diffIndex != newTextDigitsOnly.length - 1
    }

    fun isPairingCodeMethodAvailable(): Boolean {
        return getPairingMethods().contains(PairingMethod.DEVICE_PAIRING_CODE)
    }

    fun isQrCodeMethodAvailable(): Boolean {
        return getPairingMethods().contains(PairingMethod.PAIRING_BOX)
    }

    /**
     * The shared `SCREENSHOT` value is cleared before the close event is emitted.
     */
    fun exit() = viewModelScope.launch {
        SCREENSHOT = null
        _onCloseFeatureEvent.call()
    }

    /**
     * The rate-app sheet is posted only when the preferences check allows it, after the close
     * coroutine has been launched.
     */
    fun exitSuccessPairing() {
        exit()
        if (preferences.canShowRateDialogSuccessPairing()) {
            mainRxBus.showRateAppBottomSheetEvent.post()
        }
    }

    /**
     * Returns false while the root screen is active, so the caller handles the press. Otherwise a
     * back event is emitted and the press is reported as handled.
     */
    fun onBackPressed(): Boolean {
        if (isRootScreenActive) {
            // back press is left to the caller while the root screen is shown
            return false
        } else {
            viewModelScope.launch {
                _onBackEvent.call()
            }
            return true
        }
    }

    private fun getPairingMethods(): List<PairingMethod> {
        // Without an app config, the list is empty and both availability checks return false.
        return appUpdateCheckUtil.appConfig?.getPairingMethodsTyped() ?: emptyList()
    }

    internal suspend fun showBadPinError(currentScreen: AddDeviceNavScreen) {
        // On the AddDevice screen the error is shown inline in the input. Every other screen gets
        // a translated toast, and the QR screen is also reset to AddDevice.
        if (currentScreen == AddDeviceNavScreen.AddDevice) {
            pairingInputErrorState = TimestampedEvent(
                tr(
                    stringProvider,
                    Translation.PAIRING_CODE_IS_NOT_CORRECT_PLEASE_ENTER_CORRECT_ONE
                )
            )
        } else {
            showErrorToastCode(ErrorResponseCode.BAD_PIN.id, currentScreen == AddDeviceNavScreen.ScanQrCode)
        }
    }

    private suspend fun showErrorToastCode(
        code: String? = "", resetScreenFlow: Boolean = false
    ) {
        if (resetScreenFlow) {
            _openScreenEvent.emit(AddDeviceNavScreen.AddDevice.route)
        }
        // The code is wrapped in an `ErrorResponseException` so that `ErrorManager` can translate
        // it the same way as server errors.
        val error = errorManager.translateError(ErrorResponseException(code), true)
        _errorToastEvent.emit(error)
    }

    /**
     * Unlike `showErrorToastCode`, this emits text that is already translated, unchanged.
     */
    private suspend fun showErrorToastMsg(msg: String, resetScreenFlow: Boolean = false) {
        if (resetScreenFlow) {
            _openScreenEvent.emit(AddDeviceNavScreen.AddDevice.route)
        }
        _errorToastEvent.emit(msg)
    }

    fun getDeviceIcon(type: String): Int {
        // The prefix check runs first, so any type starting with "androidbox" gets the box icon.
        // Types not listed fall back to the TV icon.
        return if (type.startsWith("androidbox")) {
            R.drawable.ic_device_box
        } else {
            when (type) {
                "arrisbox", "magstb", "rokutv", "androidtv" -> R.drawable.ic_device_box
                "appletv", "ios" -> R.drawable.ic_device_apple
                "web", "web2" -> R.drawable.ic_device_browser
                "androidportable", "androidsmarttv" -> R.drawable.ic_device_android
                else -> R.drawable.ic_device_tv
            }
        }
    }

    private fun processDeviceLimitReachedException(
        pairingCode: String,
        exception: DeviceLimitReachedException
    ): DeviceLimitReachedArgs {
        val buttonArgs = buildList {
            // Each button keeps its index from the original list, so skipped entries leave gaps.
            // For example, with the first label missing, the second button becomes ButtonArg(1,
            // …). A null list gives no buttons.
            exception.buttons.orEmpty().forEachIndexed { index, button ->
                val label = button.label
                val buttonAction = button.buttonAction
                if (label != null && buttonAction != null) {
                    add(ButtonArg(index, label, buttonAction))
                }
            }
        }
        val deviceArgs = buildList<DeviceArg> {
            exception.devices.orEmpty().forEach { device ->
                val lastLogin = device.lastLogin?.let {
                    tr(stringProvider, Translation.LAST_LOGGED_IN, it.toString("dd.MM.yyyy"))
                }
                add(DeviceArg(
                    deviceId = device.id,
                    deviceType = device.type,
                    name = device.nameNonNullable,
                    lastLogin = lastLogin,
                    deviceOriginal = device
                ))
            }
        }
        // The pairing code is kept in the args so the limit screen can pass it back to
        // `removeDevice` for the retry.
        return DeviceLimitReachedArgs(
            pairingCode = pairingCode,
            title = tr(stringProvider, Translation.PAIRED_DEVICES_LIMIT_REACHED),
            message = tr(stringProvider, Translation.PAIRED_DEVICES_LIMIT_REACHED_DESCRIPTION),
            buttons = buttonArgs,
            devices = deviceArgs
        )
    }

    /**
     * Only `DeviceLimitReachedException` and `ErrorResponseException` produce a report message.
     * Any other throwable returns null and is not reported.
     */
    private fun getReportErrorMessage(throwable: Throwable): String? {
        return when(throwable) {
            is DeviceLimitReachedException,
            is ErrorResponseException -> throwable.message
            else -> null
        }
    }

    /**
     * Clearing the error state removes the inline error set by `showBadPinError`.
     */
    fun onPairingInputClearError() {
        pairingInputErrorState = null
    }

    /**
     * Moves loading from DONE back to IDLE once the UI animation has finished.
     */
    fun onLoadingAnimationCompleted() {
        isLoading = LoadingState.IDLE
    }
}
