/*
 * Screen model for picking a profile icon: load() fetches the repository's default avatars and
 * publishes them through avatars, or passes a failure to the inherited setError.
 */
package cz.garrolix.android.screens.profiles.icon

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.screens.profiles.base.BaseProfileViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileIconPickerViewModel @Inject
constructor(
        stringProvider: StringProvider,
        errorManager: ErrorManager,
        private val profileRepository: ProfileRepository)
: BaseProfileViewModel(stringProvider, errorManager) {

    // Starts with a null value until load() succeeds; each successful load replaces the whole
    // list.
    val avatars = MutableLiveData<List<ProfileAvatar>>()

    fun load() {
        // The subscription is added to the inherited disposables collection.
        Rx.subscribeSingle(
                profileRepository.getDefaultAvatars(),
                { this.avatars.value = it },
                { setError(it) },
                disposables = disposables
        )
    }
}
