package cz.garrolix.android.entities.profile

/**
 * One profile with the ids of the channels picked for it (api/get-user-profile).
 */
data class ProfileFull(
    val profile: Profile,
    val channels: List<String>? = null
)
