package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import javax.inject.Inject

/**
 * One visit of the reels screen: how long it lasted, how many channels were bookmarked and details
 * opened, and the channel index last played.
 */
class ReelsReporter @Inject constructor(
    private val collectorApi: CollectorApi
) {

    fun report(durationMs: Long, countFavorites: Int, countDetail: Int, indexPlay: Int?) {
        collectorApi.add(
            "reels",
            mapOf(
                "durationMs" to durationMs,
                "countFavorites" to countFavorites,
                "countDetail" to countDetail,
                "indexPlay" to indexPlay
            )
        )
    }
}
