/*
 * Checks a four-digit PIN held in pinInputState. A child lock is verified through
 * ProfileRepository and a parental lock through PinLockManager, and the outcome is sent once
 * through pinVerificationEvent. Both paths post loading true on subscribe and set it false on
 * success. Failures go to setError, where an OVER_LIMIT code gets a too-many-attempts message.
 * Forgotten-PIN methods come from the app config.
 */
package cz.garrolix.android.screens.pin

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData

import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.extensions.hasOnlyDigits
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.screens.profiles.base.BaseProfileViewModel

import javax.inject.Inject

@HiltViewModel
class PinCheckViewModel @Inject constructor(
    stringProvider: StringProvider,
    errorManager: ErrorManager,
    private val profileRepository: ProfileRepository,
    private val appUpdateCheckUtil: AppUpdateCheckUtil,
    private val pinLockManager: PinLockManager,
) : BaseProfileViewModel(stringProvider, errorManager) {

    companion object {
        /**
         * Exact PIN length that donePressed requires.
         */
        const val PIN_INPUTS_COUNT = 4
    }

    /**
     * Starts empty, so pressing done with no input fails the length check.
     */
    val pinInputState = MutableLiveData("")
    val pinVerificationEvent = SingleLiveEvent.Data<Boolean>()

    /**
     * Only OVER_LIMIT gets its own text; every other code falls back to the base mapping.
     */
    override fun customErrorMessage(errorCode: String?): String? {
        return when (errorCode) {
            ErrorResponseCode.OVER_LIMIT.id -> stringProvider.tr(Translation.TOO_MANY_PIN_ENTRY_ATTEMPTS_WERE_MADE)
            else -> super.customErrorMessage(errorCode)
        }
    }

    fun donePressed(argData: PinArgs) {
        val pin = pinInputState.value
        // check input - should have only digits and the expected length
        if (pin == null || !pin.hasOnlyDigits() || pin.length != PIN_INPUTS_COUNT) {
            // For example "12a4" or "123" emits false at once, with no repository call.
            pinVerificationEvent.call(false)
            return
        }

        when (argData) {
            is PinArgs.ChildLock -> {
                verifyChildPin(pin)
            }
            is PinArgs.ParentalLock -> {
                verifyParentalPin(pin)
            }
        }
    }

    private fun verifyChildPin(pin: String) {
        // postValue is used in doOnSubscribe because it is safe from any thread. On success the
        // repository's boolean is forwarded as is, and on error false is emitted before the error
        // is handed on. The subscription joins disposables.
        Rx.subscribeSingle(
            profileRepository.verifyPin(pin)
                .doOnSubscribe { loadingState.postValue(true) },
            {
                loadingState.value = false
                pinVerificationEvent.call(it)
            },
            {
                pinVerificationEvent.call(false)
                setError(it)
            },
            disposables = disposables
        )
    }

    private fun verifyParentalPin(pin: String) {
        // unlock is a Completable, so completing means the PIN was accepted and true is emitted.
        Rx.subscribeCompletable(
            pinLockManager.unlock(pin)
                .doOnSubscribe { loadingState.postValue(true) },
            {
                loadingState.value = false
                pinVerificationEvent.call(true)
            },
            {
                pinVerificationEvent.call(false)
                setError(it)
            },
            disposables = disposables
        )
    }

    fun getForgottenPinMethods(): Array<String> {
        // A null config or a null list both give an empty array.
        val list = appUpdateCheckUtil.getAppConfig()?.forgottenPinMethods
        return list?.toTypedArray() ?: arrayOf()
    }

}
