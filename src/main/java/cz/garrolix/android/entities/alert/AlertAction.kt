package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A button of an alert: its event, the measurement reported with it, and the events of the backend
 * check's success and failure.
 */
@Parcelize
data class AlertAction(
    val title: String? = null,
    val onClick: AlertActionEvent? = null,
    val measurement: AlertMeasurement? = null,
    val onSuccess: AlertActionEvent? = null,
    val onFail: AlertActionEvent? = null
) : Parcelable

@Parcelize
data class AlertMeasurement(
    val collector: CollectorMeasurement? = null
) : Parcelable
