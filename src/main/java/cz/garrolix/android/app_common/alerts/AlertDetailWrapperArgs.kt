/*
 * Bundles, as a Parcelable, the arguments for showing an alert's detail so they can be passed
 * between Android components.
 */
package cz.garrolix.android.app_common.alerts

import android.os.Parcelable
import cz.garrolix.android.entities.alert.AlertActionEvent
import cz.garrolix.android.entities.alert.CollectorMeasurement
import kotlinx.parcelize.Parcelize

/**
 * Only alertId is required. The event, collector and success or failure actions may each be null.
 */
@Parcelize
data class AlertDetailWrapperArgs(
    val alertId: Long,
    val event: AlertActionEvent?,
    val collector: CollectorMeasurement?,
    val onSuccess: AlertActionEvent?,
    val onFail: AlertActionEvent?,
) : Parcelable
