package cz.garrolix.android.entities.profile

/**
 * The account's profiles (api/user-profiles).
 *
 * @property canCreate the account may add another profile.
 * @property userPinSet the account's parental PIN is set.
 */
data class UserProfilesResponse(
    val profiles: List<Profile> = emptyList(),
    val activeProfileId: Long? = null,
    val canCreate: Boolean = false,
    val userPinSet: Boolean = false
)
