package cz.garrolix.androidapi.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * public-api v1/device/request-sms-login: when another code may be asked for, and the form of the
 * code the SMS brings.
 */
@Parcelize
data class RequestSmsLoginResponse(
    val smsRequest: SmsRequest,
    val code: SmsCode
) : Parcelable {

    /**
     * [allowResend] is the wait in seconds before another code may be asked for (the server's
     * "resendIn"); [resendAllowed] whether one may be asked for at all.
     */
    @Parcelize
    data class SmsRequest(
        @Json(name = "resendIn") val allowResend: Int = 0,
        @Json(name = "allowResend") val resendAllowed: Boolean = true,
        val expireIn: Int = 0
    ) : Parcelable

    @Parcelize
    data class SmsCode(
        val length: Int,
        val onlyNumbers: Boolean = true
    ) : Parcelable
}
