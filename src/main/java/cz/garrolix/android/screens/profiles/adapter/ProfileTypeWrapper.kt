/*
 * Pairs a profile type with whether it is currently selected.
 */
package cz.garrolix.android.screens.profiles.adapter

import cz.garrolix.android.entities.profile.ProfileType

data class ProfileTypeWrapper(
    val isSelected: Boolean,
    val type: ProfileType
)
