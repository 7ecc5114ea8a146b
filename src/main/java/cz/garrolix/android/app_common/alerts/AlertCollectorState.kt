/*
 * Models the states of alert collection. Only some states carry a status string.
 */
package cz.garrolix.android.app_common.alerts

/**
 * SendNow and Waiting keep the default null status, so callers reading status must handle null.
 */
sealed class AlertCollectorState(val status: String? = null) {
    data object Success : AlertCollectorState("success")
    data object SendNow : AlertCollectorState()
    data object Failed : AlertCollectorState("failed")
    data object Waiting : AlertCollectorState()
    data object None : AlertCollectorState("none")
    data object Canceled : AlertCollectorState("canceled")
}
