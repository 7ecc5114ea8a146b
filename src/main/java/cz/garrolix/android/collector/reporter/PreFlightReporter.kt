/*
 * Queues each reached flow screen as a preflight collector message that carries only its path.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.flowType.PreFlight
import javax.inject.Inject

class PreFlightReporter @Inject constructor(
    private val collectorApi: CollectorApi
) {

    fun report(preFlight: PreFlight) {
        collectorApi.add("preflight", mapOf("path" to preFlight.path))
    }
}
