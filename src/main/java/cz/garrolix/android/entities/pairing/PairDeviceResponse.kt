package cz.garrolix.android.entities.pairing

/**
 * The device paired by a pairing code (api/pair-device).
 */
data class PairDeviceResponse(
    val deviceId: Long? = null,
    val deviceType: String? = null
)
