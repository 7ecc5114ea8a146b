/*
 * Drives the PIN recovery method picker: init turns method id strings into buttons, and clicking a
 * button runs applyForgottenMethod for that method. PASSWORD needs no server call here and fires
 * forgottenMethodSuccessEvent at once. Any other method first goes through
 * ProfileRepository.applyForgottenMethod with loading shown, and the event then carries the method
 * together with the repository's result.
 */
package cz.garrolix.android.screens.pin

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.profile.ForgottenMethodSuccessWrapper
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.screens.pin.adapters.Button
import cz.garrolix.android.screens.profiles.base.BaseProfileViewModel
import javax.inject.Inject

@HiltViewModel
class ForgottenPinViewModel @Inject constructor(
    stringProvider: StringProvider,
    errorManager: ErrorManager,
    private val profileRepository: ProfileRepository
) : BaseProfileViewModel(stringProvider, errorManager) {

    val forgottenPinMethodButtons = MutableLiveData<List<Button>>()
    val forgottenMethodSuccessEvent = SingleLiveEvent.Data<ForgottenMethodSuccessWrapper>()

    /**
     * Keeps the input order, drops ids that match no ForgottenPinMethod entry and replaces any
     * earlier list; for example, two ids of which only the second matches give a one-button list,
     * and a repeated id gives a repeated button.
     */
    fun init(forgottenPinMethods: Array<String>) {
        // Unknown method ids are skipped
        forgottenPinMethodButtons.value = forgottenPinMethods.mapNotNull { methodKey ->
            ForgottenPinMethod.entries.firstOrNull { it.id == methodKey }
        }.map { method ->
            createButton(method, stringProvider) {
                applyForgottenMethod(method)
            }
        }
    }

    private fun applyForgottenMethod(method: ForgottenPinMethod) {
        when (method) {
            ForgottenPinMethod.PASSWORD -> {
                // The null second field marks that no repository result exists for this method.
                forgottenMethodSuccessEvent.call(ForgottenMethodSuccessWrapper(method, null))
            }
            else -> {
                Rx.subscribeSingle(
                    profileRepository.applyForgottenMethod(method.id)
                        .doOnSubscribe { loadingState.postValue(true) },
                    {
                        loadingState.value = false
                        forgottenMethodSuccessEvent.call(ForgottenMethodSuccessWrapper(method, it))
                    },
                    {
                        setError(it)
                    },
                    disposables = disposables
                )
            }
        }
    }
}
