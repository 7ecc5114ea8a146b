package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A jump to [screen] ("app/initial", "alert/initial", "shutdown"...), with an optional toast.
 */
@Parcelize
data class AlertGoTo(
    val screen: String,
    val toast: AlertToast? = null
) : Parcelable

@Parcelize
data class AlertToast(
    val text: String? = null
) : Parcelable
