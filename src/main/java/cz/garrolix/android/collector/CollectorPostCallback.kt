package cz.garrolix.android.collector

/**
 * Told whether a send of the collector's pending messages succeeded.
 */
fun interface CollectorPostCallback {
    fun response(success: Boolean)
}
