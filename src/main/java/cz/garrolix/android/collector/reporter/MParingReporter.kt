package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import javax.inject.Inject

/**
 * The "add another device" (mobile pairing) flow: a device paired by code ([type] is how the code
 * was entered), renamed or removed, or a failure with its message.
 */
class MParingReporter @Inject constructor(
    private val collectorApi: CollectorApi
) {

    fun reportDevicePaired(type: String, deviceId: Long, deviceType: String) {
        report("paired", mapOf("type" to type, "deviceId" to deviceId, "deviceType" to deviceType))
    }

    fun reportDevicePairingError(message: String) {
        report("pairingError", mapOf("error" to message))
    }

    fun reportDeviceRenamed(deviceId: Long, deviceType: String, error: String? = null) {
        report("renamed", mapOf("deviceId" to deviceId, "deviceType" to deviceType, "error" to error))
    }

    fun reportDeviceRemoved(deviceId: Long, deviceType: String, error: String? = null) {
        report("removed", mapOf("deviceId" to deviceId, "deviceType" to deviceType, "error" to error))
    }

    private fun report(event: String, payload: Map<String, Any?>) {
        collectorApi.add("mpairing", payload + ("event" to event))
    }
}
