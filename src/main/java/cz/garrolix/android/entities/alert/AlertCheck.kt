package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A backend check polled every [interval] milliseconds, at most [timeout] times.
 */
@Parcelize
data class AlertCheck(
    val type: String? = null,
    val interval: Long? = null,
    val timeout: Long? = null
) : Parcelable
