package cz.garrolix.android.auth

/**
 * The signed-in device's account: its login name and the paired device's credentials.
 */
data class User(
    val deviceId: String?,
    val userName: String?,
    val password: String?
)
