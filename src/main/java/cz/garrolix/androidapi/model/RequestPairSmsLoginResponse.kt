package cz.garrolix.androidapi.model

/**
 * public-api v1/device/pair: the device the SMS code paired.
 */
data class RequestPairSmsLoginResponse(val device: PairedDevice) {

    data class PairedDevice(
        val id: Long,
        val type: String? = null
    )
}
