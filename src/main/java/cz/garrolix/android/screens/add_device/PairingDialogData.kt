/*
 * Holds a device's numeric id and its type string together.
 */
package cz.garrolix.android.screens.add_device

data class PairingDialogData(
    val deviceId: Long,
    val deviceType: String
)
