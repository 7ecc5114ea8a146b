package cz.garrolix.android.util

import cz.garrolix.android.collector.CollectorApi
import javax.inject.Inject

/**
 * Tells the collector that the app's player shut down (the main activity is destroyed), and sends
 * what is pending.
 */
class CollectorPlaybackUtil @Inject constructor(
    private val collectorApi: CollectorApi
) {

    fun sendShutDownToCollector() {
        collectorApi.add("playback", mapOf("event" to "shutdown"))
        collectorApi.sendPendingMessages { }
    }
}
