package cz.garrolix.android.mobile.core.util

/**
 * Restarts the app's process (language, API URL, profile changes...).
 */
interface RestartWrapper {

    /**
     * With [flushCollector] the collector's pending messages are sent first.
     */
    fun restart(flushCollector: Boolean = true)
}
