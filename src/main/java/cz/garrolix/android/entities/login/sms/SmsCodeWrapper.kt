package cz.garrolix.android.entities.login.sms

import android.os.Parcelable
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.androidapi.model.RequestSmsLoginResponse
import kotlinx.parcelize.Parcelize

/**
 * The SMS code screen's argument: the phone number, the server's answer to the code request and the
 * pairing it finishes. [skipTimeS] is set when the screen is opened again for the same number
 * before the resend wait is over: the seconds still to wait, and no new SMS was sent.
 */
@Parcelize
data class SmsCodeWrapper(
    val phone: String,
    val data: RequestSmsLoginResponse,
    val startPairing: StartPairing,
    val skipTimeS: Int = 0
) : Parcelable {

    /**
     * Seconds until another SMS may be asked for: what is left of an earlier wait, else the
     * server's full wait.
     */
    fun getResentTimeLeft(): Int = if (skipTimeS > 0) skipTimeS else data.smsRequest.allowResend

    /**
     * A new SMS went out unless this reopens an earlier request.
     */
    fun shouldShowSmsSentMessage(): Boolean = skipTimeS <= 0
}
