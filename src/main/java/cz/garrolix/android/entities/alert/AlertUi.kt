package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An alert page: texts, a link for the user to open, buttons, and a backend check that runs while
 * it is shown.
 */
@Parcelize
data class AlertUi(
    val title: String? = null,
    val description: String? = null,
    val userAction: AlertUserAction? = null,
    val onBack: AlertOnBack? = null,
    val check: AlertCheck? = null,
    val actions: List<AlertAction>? = null,
    val backgroundAction: BackgroundAction? = null
) : Parcelable
