package cz.garrolix.android.entities.login.sms

/**
 * Asks the server to send a login code to [phone].
 */
data class RequestSmsLoginBody(
    val deviceId: Long,
    val password: String,
    val phone: String,
    val locale: String
)
