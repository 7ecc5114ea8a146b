/*
 * Rows of the profiles list: a profile with its edit-mode flag, or the add-profile entry.
 */
package cz.garrolix.android.screens.profiles.adapter

import cz.garrolix.android.entities.profile.Profile

sealed class ProfileWrapper {
    data class ProfileItem(
        val isActiveEditMode: Boolean,
        val data: Profile
    ) : ProfileWrapper()

    data object AddProfileItem : ProfileWrapper()
}
