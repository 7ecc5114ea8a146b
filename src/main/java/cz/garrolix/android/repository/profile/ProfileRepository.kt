/*
 * Wraps the profile calls of Api in BaseRepository: only the profile list is cached, under the one
 * key KEY, and each call that creates, edits, deletes or switches a profile clears that key once
 * it succeeds, so the next getProfiles goes back to the server. Every successful profile load also
 * writes the matching profile into the shared ProfileInfo. The suspend variants reuse the Rx
 * chains or call the suspending Api directly.
 */
package cz.garrolix.android.repository.profile

import cz.garrolix.android.entities.profile.ForgottenPinResponse
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.profile.UserProfilesResponse
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The account's profiles (REST api/user-profiles, kept until cleared; the active one is noted in
 * [ProfileInfo]), their types and avatars, creating, editing, deleting and switching them, and the
 * parental PIN (verify-pin, set-pin, forgotten-pin).
 */
@Singleton
class ProfileRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
    private val profileInfo: ProfileInfo
) {
    /**
     * doOnSuccess runs on every successful subscription, cached ones too, and sets ProfileInfo to
     * the profile whose id equals activeProfileId, or to null when none matches.
     */
    fun getProfiles(): Single<UserProfilesResponse> = baseRepository.cachedSingle(KEY, api.getProfiles())
        .doOnSuccess { response ->
            profileInfo.activeProfile = response.profiles.firstOrNull { it.id == response.activeProfileId }
        }

    /**
     * Only the list under KEY is dropped; the active profile held in ProfileInfo stays as it was.
     */
    fun clearGetProfilesCache() {
        baseRepository.clearKeys(KEY)
    }

    /**
     * Any failure of the load becomes null instead of an exception.
     */
    suspend fun getProfilesFullSuspend(): UserProfilesResponse? = runCatching { getProfiles().await() }.getOrNull()

    /**
     * Null when the load fails, otherwise just the list without activeProfileId.
     */
    suspend fun getProfilesSuspend(): List<Profile>? = getProfilesFullSuspend()?.profiles

    /**
     * The cache is cleared only on completion, so a failed switch leaves the cached list in place.
     */
    fun switchProfile(profileId: Long): Completable =
        baseRepository.uncachedCompletable(api.switchProfile(profileId)).doOnComplete { clearGetProfilesCache() }

    /**
     * The cache is cleared once the call returns, whatever Boolean it gives; if the call throws,
     * nothing is cleared and the exception reaches the caller.
     */
    suspend fun switchProfileSuspend(profileId: Long): Boolean =
        api.switchProfileSuspend(profileId).also { clearGetProfilesCache() }

    fun getDefaultAvatars(): Single<List<ProfileAvatar>> = baseRepository.uncachedSingle(api.getDefaultProfileImages())

    fun getProfileTypes(): Single<List<ProfileType>> = baseRepository.uncachedSingle(api.getProfileTypes())

    /**
     * Neither the request nor its result is cached; the profile list is cleared only when creation
     * succeeds.
     */
    fun createProfile(name: String, type: ProfileType, avatarId: Long?, isLockedByPin: Boolean?): Single<Long> =
        baseRepository.uncachedSingle(api.createProfile(name, type, avatarId, isLockedByPin))
            .doOnSuccess { clearGetProfilesCache() }

    /** The profile as the server has it after the change. */
    fun editProfile(
        profileId: Long,
        name: String?,
        willBeDefault: Boolean?,
        type: ProfileType?,
        avatarId: Long?,
        isLockedByPin: Boolean?
    ): Single<Profile> =
        baseRepository.uncachedSingle(api.editProfile(profileId, name, willBeDefault, type, avatarId, isLockedByPin))
            .flatMap { baseRepository.uncachedSingle(api.getProfile(profileId)) }
            .map { it.profile }
            .doOnSuccess { clearGetProfilesCache() }

    /**
     * As with switching, the list is cleared only after the delete completes.
     */
    fun deleteProfile(profileId: Long): Completable =
        baseRepository.uncachedCompletable(api.deleteProfile(profileId)).doOnComplete { clearGetProfilesCache() }

    /**
     * PIN calls are never cached and leave the profile list untouched.
     */
    fun verifyPin(pin: String): Single<Boolean> = baseRepository.uncachedSingle(api.verifyPin(pin))

    fun setPin(newPin: String): Single<Boolean> = baseRepository.uncachedSingle(api.setPin(newPin))

    /**
     * The password is optional and is passed on as null when left out.
     */
    fun applyForgottenMethod(methodId: String, password: String? = null): Single<ForgottenPinResponse> =
        baseRepository.uncachedSingle(api.applyForgottenMethod(methodId, password))

    companion object {
        // The single cache key for the profile list, shared by getProfiles and
        // clearGetProfilesCache.
        private const val KEY = "profiles"
    }
}
