/*
 * Queues an opened push as a push message for the collector. A null campaignId is omitted from the
 * payload.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import javax.inject.Inject

/**
 * A push notification the user opened.
 */
class PushNotificationReporter @Inject constructor(
    private val collectorApi: CollectorApi
) {

    fun report(notificationId: Int, campaignId: Int?, target: String) {
        collectorApi.add(
            "push",
            mapOf("notificationId" to notificationId, "campaignId" to campaignId, "target" to target)
        )
    }
}
