package cz.garrolix.androidapi.model

import cz.garrolix.android.entities.profile.ProfileType

/**
 * api/user-profile-types: the types a profile can have.
 */
data class UserProfileTypesResponse(val types: List<ProfileType> = emptyList())
