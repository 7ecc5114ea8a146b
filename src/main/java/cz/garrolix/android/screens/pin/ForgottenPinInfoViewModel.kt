/*
 * Handles the password path of PIN recovery: checkPasswordMethod sends the PASSWORD method id and
 * the entered password to ProfileRepository.applyForgottenMethod. Loading is switched on when the
 * call is subscribed and switched off on success, when passwordMethodSuccessEvent fires once for
 * the observer; failures go to setError from BaseProfileViewModel.
 */
package cz.garrolix.android.screens.pin

import dagger.hilt.android.lifecycle.HiltViewModel
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.screens.profiles.base.BaseProfileViewModel
import javax.inject.Inject

@HiltViewModel
class ForgottenPinInfoViewModel @Inject constructor(
    stringProvider: StringProvider,
    errorManager: ErrorManager,
    private val profileRepository: ProfileRepository
) : BaseProfileViewModel(stringProvider, errorManager) {

    /**
     * Carries no data; the observer learns only that the password was accepted.
     */
    val passwordMethodSuccessEvent = SingleLiveEvent.Empty()

    fun checkPasswordMethod(password: String?) {
        Rx.subscribeSingle(
            profileRepository.applyForgottenMethod(ForgottenPinMethod.PASSWORD.id, password)
                .doOnSubscribe { loadingState.postValue(true) },
            {
                loadingState.postValue(false)
                passwordMethodSuccessEvent.call()
            },
            {
                setError(it)
            },
            disposables = disposables
        )
    }
}
