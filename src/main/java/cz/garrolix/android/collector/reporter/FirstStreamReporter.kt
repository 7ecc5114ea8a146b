package cz.garrolix.android.collector.reporter

import android.os.SystemClock
import cz.garrolix.android.collector.CollectorApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * How long the first stream of the session took: reported once per app run, measured from the
 * moment the app's home screen loaded.
 */
@Singleton
class FirstStreamReporter @Inject constructor(
    private val collectorApi: CollectorApi
) {

    private var appLoadedAtMs: Long? = null
    private var reported = false

    fun onAppLoaded() {
        if (appLoadedAtMs == null) appLoadedAtMs = SystemClock.elapsedRealtime()
    }

    fun reportOnce(type: String, downloadBytes: Long?, videoAssetId: String, downloadTimeMs: Long?) {
        if (reported) return
        reported = true
        val sinceAppLoadedMs = appLoadedAtMs?.let { SystemClock.elapsedRealtime() - it }
        collectorApi.add(
            "firstStream",
            mapOf(
                "type" to type,
                "downloadBytes" to downloadBytes,
                "videoAssetId" to videoAssetId,
                "downloadTimeMs" to downloadTimeMs,
                "sinceAppLoadedMs" to sinceAppLoadedMs
            )
        )
    }
}
