package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A server alert (api/v1/alert/{id}): a blocking screen with a text and buttons that drive a flow
 * (open a page, wait for the backend, go to a screen).
 *
 * @property scenario the collector scenario reported when the alert is shown.
 */
@Parcelize
data class AlertData(
    val id: Long,
    val title: String? = null,
    val description: String? = null,
    val scenario: String = "",
    val onBack: AlertOnBack? = null,
    val actions: List<AlertAction>? = null
) : Parcelable

/**
 * Where the back button leads.
 */
@Parcelize
data class AlertOnBack(
    val goto: AlertGoTo? = null
) : Parcelable
