package cz.garrolix.android.repository.service

/**
 * A paired device's credentials after api/device-login; [token] is the session id it gave.
 */
data class LoginData(
    val deviceId: String,
    val password: String,
    val token: String?
)
