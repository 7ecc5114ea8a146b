package cz.garrolix.android.entities.login.sms

import android.os.Parcelable
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.androidapi.model.RequestSmsLoginResponse
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The SMS code screen's argument: the phone number, the server's answer to the code request and the
 * pairing it finishes. [requestedAtMs] is when the code was asked for; a wrapper shown again
 * (same number, resend time not over) keeps it and doesn't announce a new SMS.
 */
@Parcelize
data class SmsCodeWrapper(
    val phone: String,
    val data: RequestSmsLoginResponse,
    val startPairing: StartPairing,
    val requestedAtMs: Long = System.currentTimeMillis()
) : Parcelable {

    @IgnoredOnParcel
    private var shown = false

    /**
     * Seconds until the server allows another SMS, never below 0.
     */
    fun getResentTimeLeft(): Int {
        val elapsedS = ((System.currentTimeMillis() - requestedAtMs) / 1000).toInt()
        return (data.smsRequest.allowResend - elapsedS).coerceAtLeast(0)
    }

    /**
     * True only the first time this wrapper's screen is set up.
     */
    fun shouldShowSmsSentMessage(): Boolean = !shown.also { shown = true }
}
