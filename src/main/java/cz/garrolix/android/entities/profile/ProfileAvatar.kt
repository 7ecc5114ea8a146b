/*
 * An avatar's id and image URL; the URL may be null.
 */
package cz.garrolix.android.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileAvatar(
    val id: Long,
    val url: String? = null
) : Parcelable
