/*
 * Backs the profile create and edit screen: it loads the avatar and type lists into LiveData,
 * tracks the user's choices, and sends create, edit and delete requests through ProfileRepository.
 * Each request posts loading as true when subscribed, passes failures to setError and adds its
 * subscription to the shared disposables. A new profile is switched to through the repository,
 * then through ProfileManager, and then the app restarts. An edit updates ProfileManager only when
 * the edited profile is the active one, and deleting the active profile restarts the app.
 */
package cz.garrolix.android.screens.profiles.create

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx.Companion.subscribeCompletable
import cz.garrolix.android.common.rx.Rx.Companion.subscribeSingle
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.screens.profiles.base.BaseProfileViewModel
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

@HiltViewModel
class ProfileCreateViewModel @Inject constructor(
        stringProvider: StringProvider,
        errorManager: ErrorManager,
        private val profileRepository: ProfileRepository,
        private val userRepository: UserRepository,
        private val profileManager: ProfileManager,
        private val restartWrapper: RestartWrapper
) : BaseProfileViewModel(stringProvider, errorManager) {

    val avatars = MutableLiveData<List<ProfileAvatar>>()
    val types = MutableLiveData<List<ProfileType>>()

    val selectedAvatarState = MutableLiveData<ProfileAvatar>()
    val selectedTypeState = MutableLiveData<ProfileType>()
    val childLockVisibleState = MutableLiveData<Boolean>()
    /**
     * Starts as false, so a checkbox that was never touched is sent as false rather than null.
     */
    val childLockCheckedState = MutableLiveData<Boolean>(false)
    /**
     * Has no initial value, so setInitIsUserPinSet can tell whether it has been set yet.
     */
    val isUserPinSetState = MutableLiveData<Boolean>()

    val backEvent = SingleLiveEvent.Empty()

    /**
     * The two loads run independently, and each list is published as soon as its request succeeds.
     */
    fun init() {
        loadIcons()
        loadTypes()
    }

    /**
     * The repository switch must complete before ProfileManager is updated and the app restarts;
     * loading is cleared only after restart has been called.
     */
    private fun selectProfile(profileId: Long) {
        profileRepository.switchProfile(profileId)
                .doOnSubscribe { loadingState.postValue(true) }
                .subscribeCompletable({
                    profileManager.switchProfile(profileId)
                    restartWrapper.restart()
                    loadingState.value = false
                }, {
                    setError(it)
                }, disposables = disposables)
    }

    private fun loadIcons() {
        profileRepository.getDefaultAvatars()
                .subscribeSingle({
                    avatars.value = it
                }, {
                    setError(it)
                }, disposables = disposables)
    }

    private fun loadTypes() {
        profileRepository.getProfileTypes()
                .subscribeSingle({
                    types.value = it
                }, {
                    setError(it)
                }, disposables = disposables)
    }

    fun createProfile(name: String) {
        // If no type is selected, creation is skipped without any error.
        val selectedType = selectedTypeState.value ?: return
        // The child lock is sent only for types that show a pin lock; for any other type the value
        // is false even if the box was checked.
        val childLockChecked = if (selectedType.shouldShowPinLock()) childLockCheckedState.value else false
        val selectedAvatar = selectedAvatarState.value

        profileRepository.createProfile(name, selectedType, selectedAvatar?.id, childLockChecked)
                .doOnSubscribe { loadingState.postValue(true) }
                .subscribeSingle({
                    // The Single emits the new profile's id, which goes to selectProfile, so
                    // loading stays on until the switch finishes.
                    selectProfile(it)
                }, {
                    setError(it)
                }, disposables = disposables)
    }

    fun editProfile(profile: Profile, newProfileName: String) {
        // Both the user info and the edit request must succeed; if either fails, the zip fails and
        // setError runs.
        Single.zip(
                userRepository.getUserInfo(),
                profileRepository.editProfile(profile.id,
                        newProfileName,
                        null,
                        null,
                        selectedAvatarState.value?.id,
                        childLockCheckedState.value
                ).doOnSubscribe { loadingState.postValue(true) },
                BiFunction<UserInfo, Profile, Pair<Boolean, Profile>> { userInfo: UserInfo, editedProfile: Profile ->
                    // true means it is active profile
                    val isActiveProfile = userInfo.activeProfileId != null && userInfo.activeProfileId == profile.id
                    // Pairs the active-profile flag with the profile returned by the server.
                    Pair(isActiveProfile, editedProfile)
                })
                .subscribeSingle({ (isActiveProfile, editedProfile) ->
                    loadingState.value = false
                    // Only the active profile is mirrored into ProfileManager.
                    if (isActiveProfile) {
                        profileManager.updateActiveProfile(editedProfile)
                    }
                    backEvent.call()

                }, { error ->
                    setError(error)
                }, disposables = disposables)
    }

    fun removeProfile(profileId: Long) {
        // The flag is taken from user info before deleting and is emitted once the delete
        // completes. For example, with active id 5, deleting 5 gives true and a restart, while
        // deleting 7 gives false.
        val activeProfileIdSingle = userRepository.getUserInfo().flatMap { userInfo ->
            val deletedProfile = userInfo.activeProfileId != null && userInfo.activeProfileId == profileId
            profileRepository.deleteProfile(profileId).toSingleDefault(deletedProfile)
        }
        activeProfileIdSingle.doOnSubscribe { loadingState.postValue(true) }
                .subscribeSingle({ deletedProfile ->
                    backEvent.call()
                    if (deletedProfile)
                        restartWrapper.restart()

                    loadingState.value = false

                }, {
                    setError(it)
                }, disposables = disposables)
    }

    fun selectAvatarEdit(profile: Profile?) {
        // Depends on the avatar list being loaded; if nothing matches, the current selection is
        // left unchanged.
        val avatar = avatars.value?.firstOrNull { it.id == profile?.avatarId }
        if (avatar == null) return
        selectedAvatarState.value = avatar
    }

    fun setInitIsUserPinSet(isUserPinSet: Boolean) {
        // Only the first call sets the value; later calls are ignored.
        if (isUserPinSetState.value == null) {
            isUserPinSetState.value = isUserPinSet
        }
    }
}
