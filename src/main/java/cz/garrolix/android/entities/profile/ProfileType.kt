package cz.garrolix.android.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A kind of profile the user can create. Only kinds that allow a child lock offer the PIN switch.
 */
@Parcelize
data class ProfileType(
    val id: String,
    val name: String? = null,
    val childLockAllowed: Boolean = false
) : Parcelable {

    fun shouldShowPinLock(): Boolean = childLockAllowed
}
