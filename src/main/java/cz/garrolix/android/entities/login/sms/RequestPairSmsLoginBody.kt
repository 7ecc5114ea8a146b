package cz.garrolix.android.entities.login.sms

/**
 * Pairs the device with the code the SMS brought.
 */
data class RequestPairSmsLoginBody(
    val type: String,
    val locale: String,
    val data: RequestPairSmsLoginBodyData
)

data class RequestPairSmsLoginBodyData(
    val deviceId: Long,
    val password: String,
    val phone: String,
    val code: String
)
