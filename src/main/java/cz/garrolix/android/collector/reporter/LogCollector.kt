/*
 * A process-wide holder that must be given init before sendAppInfo has any effect. Calls made
 * before init do nothing.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi

/**
 * Sends the device and app description once per start.
 */
object LogCollector {

    private var collectorApi: CollectorApi? = null
    /**
     * Set once by init and sent as appVersion with every appInfo message.
     */
    private var versionName: String? = null

    @JvmStatic
    fun init(collectorApi: CollectorApi, versionName: String) {
        this.collectorApi = collectorApi
        this.versionName = versionName
    }

    @JvmStatic
    fun sendAppInfo(osVersion: String, model: String, serialNumber: String?, flavor: String, isTv: Boolean) {
        // A null serialNumber is left out of the queued message.
        collectorApi?.add(
            "appInfo",
            mapOf(
                "appVersion" to versionName,
                "osVersion" to osVersion,
                "model" to model,
                "serialNumber" to serialNumber,
                "flavor" to flavor,
                "tv" to isTv
            )
        )
    }
}
