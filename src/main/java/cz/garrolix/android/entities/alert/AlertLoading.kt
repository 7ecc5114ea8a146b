/*
 * Loading page of an alert: its backend check, back target and background call.
 */
package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertLoading(
    val check: AlertCheck? = null,
    val onBack: AlertOnBack? = null,
    val backgroundAction: BackgroundAction? = null
) : Parcelable
