package cz.garrolix.android.entities.login

/**
 * The credentials a box gets by finishing a pairing with its MAC address.
 */
data class FinishPairing(
    val deviceId: String? = null,
    val password: String? = null
)
