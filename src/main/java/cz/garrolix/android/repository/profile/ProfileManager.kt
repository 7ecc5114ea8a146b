package cz.garrolix.android.repository.profile

import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.repository.preferences.Preferences
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the session's active profile: which profile the app runs as (ProfileInfo) and the last one
 * chosen on this device (preferences).
 */
@Singleton
class ProfileManager @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val profileInfo: ProfileInfo,
    private val preferences: Preferences,
    private val profileBus: ProfileBus
) {

    /**
     * Loads the user's profiles and takes the server's active one as the session's. True when the
     * profile is missing: none is active, or the active id is not among the profiles, and the
     * user has to pick one. The profile is taken, and its change posted, on the main thread: the
     * main screen's subscribers update their views (the toolbar's profile icon) on the posting thread.
     */
    fun setupAndValidate(): Single<Boolean> =
        profileRepository.getProfiles().observeOn(AndroidSchedulers.mainThread()).map { response ->
            val active = response.profiles.firstOrNull { it.id == response.activeProfileId }
            profileInfo.activeProfile = active
            profileBus.activeProfileMessage.post()
            if (active != null) {
                preferences.setLastProfileId(active.id)
            }
            active == null
        }

    /**
     * Records a switch the server has made: the new profile is the last one chosen, and the
     * active profile is known again once the profiles are loaded.
     */
    fun switchProfile(profileId: Long) {
        preferences.setLastProfileId(profileId)
        if (profileInfo.activeProfile?.id != profileId) {
            profileInfo.activeProfile = null
        }
    }

    /**
     * Replaces the active profile with its edited copy.
     */
    fun updateActiveProfile(profile: Profile) {
        profileInfo.activeProfile = profile
        profileBus.activeProfileMessage.post()
    }
}
