package cz.garrolix.android.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user profile.
 *
 * @property avatar the avatar image URL.
 * @property avatarId the avatar's id among the default images.
 * @property type the [ProfileType] id.
 * @property pinBlock the profile is a child profile locked by the PIN.
 */
@Parcelize
data class Profile(
    val id: Long,
    val name: String? = null,
    val avatar: String? = null,
    val avatarId: Long? = null,
    val type: String? = null,
    val canDelete: Boolean = false,
    val pinBlock: Boolean? = null
) : Parcelable {

    fun shouldShowPinLock(): Boolean = pinBlock == true
}
