package cz.garrolix.android.entities.pairing

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A device paired to the account.
 */
@Parcelize
data class Device(
    val id: Long,
    val type: String,
    val name: String? = null,
    val lastLogin: DateTime? = null
) : Parcelable {

    /**
     * The device's name, or its type when it has none.
     */
    @IgnoredOnParcel
    val nameNonNullable: String
        get() = name?.takeIf { it.isNotBlank() } ?: type
}
