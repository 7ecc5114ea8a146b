package cz.garrolix.android.entities.login

/**
 * A device paired to an account (api/create-pairing): its id and the generated password it logs in
 * with, and the account's e-mail.
 */
data class DevicePairing(
    val deviceId: String,
    val password: String,
    val email: String = ""
)
