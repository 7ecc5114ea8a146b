/*
 * Queues one alert measurement on the collector under the flow the caller passes.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import javax.inject.Inject

/**
 * Measurements of the server-driven alerts, in the flow the alert names.
 */
class AlertReporter @Inject constructor(
    private val collectorApi: CollectorApi
) {

    fun report(flow: String, scenario: String?, action: String?, specificationId: String?, actionResult: String?) {
        // CollectorApi.add drops null values, so an alert with no action result sends no
        // actionResult key.
        collectorApi.add(
            flow,
            mapOf(
                "scenario" to scenario,
                "action" to action,
                "specificationId" to specificationId,
                "actionResult" to actionResult
            )
        )
    }
}
