/*
 * Checks a new child-profile PIN locally, then saves it through the profile repository and reports
 * the outcome to the screen. A PIN shorter than PIN_INPUTS_COUNT characters gets a translated
 * error event and never reaches the repository. Otherwise the repository call is subscribed with
 * the loading state raised on subscribe and lowered on success or error. Success fires
 * pinSetSuccessEvent, while errors go to the inherited setError.
 */
package cz.garrolix.android.screens.profiles.set_pin

import dagger.hilt.android.lifecycle.HiltViewModel
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx.Companion.subscribeSingle
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.screens.profiles.base.BaseProfileViewModel

import javax.inject.Inject

@HiltViewModel
class SetChildPinViewModel @Inject constructor(
    stringProvider: StringProvider,
    errorManager: ErrorManager,
    private val profileRepository: ProfileRepository,
) : BaseProfileViewModel(stringProvider, errorManager) {

    companion object {
        const val PIN_INPUTS_COUNT = 4
    }

    val pinSetSuccessEvent = SingleLiveEvent.Empty()

    fun setPin(newPin: String) {
        // Only a minimum length is enforced: "123" (3 < 4) is rejected, but "12345" passes and is
        // sent as is.
        if (newPin.length < PIN_INPUTS_COUNT) {
            errorEvent.call(stringProvider.tr(Translation.WRONG_PIN))
            return
        }

        // The subscription is added to the inherited disposables, so it is disposed together with
        // the view model's other work.
        profileRepository.setPin(newPin)
            .doOnSubscribe { loadingState.postValue(true) }
            .subscribeSingle(
                onSuccess = {
                    loadingState.value = false
                    pinSetSuccessEvent.call()
                },
                onError = {
                    loadingState.value = false
                    setError(it)
                },
                disposables = disposables
            )
    }

}
