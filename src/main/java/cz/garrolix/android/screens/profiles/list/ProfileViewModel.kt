/*
 * Backs the profile list screen: it loads profiles into list items, tracks an edit mode and
 * switches the active profile. setEditMode stores the flag and then reloads, so every item is
 * rebuilt carrying the new mode. profilesEditData combines the list and the flag for the view. A
 * profile switch calls the repository first, then the manager, then restarts the app.
 */
package cz.garrolix.android.screens.profiles.list

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.extensions.combineLatestLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.screens.profiles.adapter.ProfileWrapper
import cz.garrolix.android.screens.profiles.base.BaseProfileViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
        stringProvider: StringProvider,
        errorManager: ErrorManager,
        private val profileRepository: ProfileRepository,
        private val profileManager: ProfileManager,
        private val restartWrapper: RestartWrapper,
        private val preferences: Preferences,
        private val mainRxBus: MainRxBus) : BaseProfileViewModel(stringProvider, errorManager) {
    /**
     * Makes initDoneEvent fire on the first successful load only. An error also sets it, so a
     * later success no longer fires the event.
     */
    private var initDone = false

    var isUserPinSet = false

    /**
     * When true, selecting the profile that was last used only posts the go-home event instead of
     * switching.
     */
    var mainScope = true

    val initDoneEvent = SingleLiveEvent.Empty()

    val profiles = MutableLiveData<List<ProfileWrapper>>()
    private val isEditActiveState = MutableLiveData(false)

    val profilesEditData: LiveData<Pair<List<ProfileWrapper>, Boolean>> = combineLatestLiveData(profiles, isEditActiveState)

    fun loadProfiles() {
        profileRepository.clearGetProfilesCache()

        Rx.subscribeSingle(profileRepository.getProfiles(),
                { profileInfo ->
                    var newProfiles: List<ProfileWrapper> = profileInfo.profiles.map { profile -> ProfileWrapper.ProfileItem(isEditActiveState.value ?: false, profile) }
                    // The add tile goes after all profile items. For example, two profiles with
                    // canCreate give three items, the last being AddProfileItem.
                    if(profileInfo.canCreate) {
                        newProfiles = newProfiles + ProfileWrapper.AddProfileItem
                    }
                    // An empty list (no profiles and creation not allowed) raises an error but is
                    // still published below.
                    if(newProfiles.isEmpty()) {
                        errorEvent.call(stringProvider.tr(Translation.ERROR))
                    }

                    isUserPinSet = profileInfo.userPinSet

                    if (!initDone) {
                        initDone = true
                        initDoneEvent.call()
                    }

                    profiles.value = newProfiles
                },
                { error ->
                    initDone = true
                    setError(error)
                },
                disposables = disposables)
    }

    fun setEditMode(isEditModeActive: Boolean) {
        isEditActiveState.value = isEditModeActive
        loadProfiles()
    }

    fun selectProfile(profileId: Long) {
        if (mainScope && preferences.getLastProfileId() == profileId) {
            mainRxBus.goHomeEvent.post()
            return
        }

        Rx.subscribeCompletable(profileRepository.switchProfile(profileId)
                .doOnSubscribe { loadingState.postValue(true) },
                {
                    // The local profile is switched only after the repository call completes, and
                    // then the app restarts.
                    profileManager.switchProfile(profileId)
                    restartWrapper.restart()
                    loadingState.value = false
                },
                { error ->
                    setError(error)
                },
                disposables = disposables)
    }

    fun isEditActive() = isEditActiveState.value == true

    fun clearEditMode(): Boolean {
        // Returns true when edit mode was active and has now been turned off, or false when
        // nothing changed.
        return if (isEditActive()) {
            setEditMode(false)
            true
        } else {
            false
        }
    }
}
