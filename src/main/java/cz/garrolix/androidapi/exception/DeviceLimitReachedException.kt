package cz.garrolix.androidapi.exception

import cz.garrolix.android.entities.pairing.Device

/**
 * Pairing refused because the account has all the devices it may have ("device limit"). The server
 * adds its text ([errorMsg]), the buttons to offer and the paired devices, one of which the user
 * may remove.
 */
class DeviceLimitReachedException(
    val errorMsg: String?,
    val buttons: List<Button>?,
    val devices: List<Device>?
) : ErrorResponseException(CODE, errorMsg) {

    data class Button(
        val label: String? = null,
        val buttonAction: String? = null
    )

    companion object {
        const val CODE = "device limit"
    }
}
