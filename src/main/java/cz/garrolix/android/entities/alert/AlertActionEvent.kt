package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an alert event does: go to a screen, show another alert page, or show a loading page while
 * the backend is checked.
 */
@Parcelize
data class AlertActionEvent(
    val goto: AlertGoTo? = null,
    val ui: AlertUi? = null,
    val loading: AlertLoading? = null
) : Parcelable
