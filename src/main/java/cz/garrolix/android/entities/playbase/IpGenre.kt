/*
 * A genre's id and title, parcelable for Android bundles.
 */
package cz.garrolix.android.entities.playbase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IpGenre(
    val id: String,
    val title: String
) : Parcelable
