package cz.garrolix.android.common.error

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Turns failures into the texts the screens show. A server error (ErrorResponseException) carries
 * its ErrorResponseCode id as its message; anything else is a network failure (IOException) or an
 * unexpected one.
 */
@Singleton
class ErrorManager @Inject constructor(
    private val stringProvider: StringProvider
) {

    /**
     * [isErrorResponse] tells whether [throwable] is a server error, whose message is then read as
     * an error code.
     */
    fun translateError(throwable: Throwable, isErrorResponse: Boolean): String {
        if (!isErrorResponse) {
            return if (throwable is IOException) {
                tr(stringProvider, Translation.NO_INTERNET_CONNECTION)
            } else {
                tr(stringProvider, Translation.ERROR)
            }
        }
        return when (throwable.message) {
            ErrorResponseCode.BAD_PIN.id -> tr(stringProvider, Translation.WRONG_PIN)
            ErrorResponseCode.OVER_LIMIT.id -> tr(stringProvider, Translation.TOO_MANY_PIN_ENTRY_ATTEMPTS_WERE_MADE)
            ErrorResponseCode.INACTIVE.id -> tr(stringProvider, Translation.USER_ACCOUNT_IS_NOT_ACTIVATED)
            ErrorResponseCode.DISABLED.id -> tr(stringProvider, Translation.DEVICE_IS_DISABLED)
            ErrorResponseCode.NETWORK_NOT_ALLOWED.id -> tr(stringProvider, Translation.YOU_ARE_NOT_IN_A_PARTNER_NETWORK)
            ErrorResponseCode.NOT_ALLOWED.id -> tr(stringProvider, Translation.DEVICE_NOT_ALLOWED)
            ErrorResponseCode.MISSING_SERVICE.id -> tr(stringProvider, Translation.THIS_PROGRAM_IS_NOT_PURCHASED)
            else -> tr(stringProvider, Translation.ERROR)
        }
    }

    /**
     * As [translateError], but a server error of a voucher call reads "voucher could not be
     * activated".
     */
    fun translateErrorVoucher(throwable: Throwable, isErrorResponse: Boolean): String {
        if (!isErrorResponse) return translateError(throwable, false)
        return tr(stringProvider, Translation.VOUCHER_COULD_NOT_BE_ACTIVATED)
    }

    /**
     * The sign-in error of the server code [message], or null for any other code.
     */
    fun resolveErrorLogin(message: String?): LoginErrorType? =
        LoginErrorType.entries.firstOrNull { it.id == message }
}
