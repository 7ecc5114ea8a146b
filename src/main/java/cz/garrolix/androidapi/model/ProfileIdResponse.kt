package cz.garrolix.androidapi.model

/**
 * api/create-user-profile: the id of the new profile.
 */
data class ProfileIdResponse(val profile: Long)
