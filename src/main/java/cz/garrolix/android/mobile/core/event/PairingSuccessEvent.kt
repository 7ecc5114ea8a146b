package cz.garrolix.android.mobile.core.event

/**
 * A device paired to the account [userName]: the credentials the app keeps for it.
 */
data class PairingSuccessEvent(
    val userName: String,
    val password: String,
    val deviceId: String
)
