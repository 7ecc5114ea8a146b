/*
 * Queues each marketing message action as one marketingMessage collector entry, with sourcePlay
 * sent under the key source.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.flowType.MarketingMessageAction
import javax.inject.Inject

class MarketingMessageActionReporter @Inject constructor(
    private val collectorApi: CollectorApi
) {

    fun report(action: MarketingMessageAction) {
        collectorApi.add(
            "marketingMessage",
            mapOf("messageId" to action.messageId, "source" to action.sourcePlay, "action" to action.action)
        )
    }
}
