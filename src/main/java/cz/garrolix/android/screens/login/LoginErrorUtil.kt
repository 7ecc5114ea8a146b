/*
 * Turns a login failure into a single Operation that tells the caller which message or screen to
 * show. handleError gives SmsLoginException its own handling first, then checks connectivity, then
 * the OAuth exception type, and finally maps the LoginErrorType that ErrorManager derives from the
 * exception message. Texts come from StringProvider through tr, so each Operation carries
 * ready-to-show strings.
 */
package cz.garrolix.android.screens.login

import cz.garrolix.android.auth.OAuthAuthenticationException
import cz.garrolix.android.auth.OAuthCredentials
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.androidapi.exception.DeviceLimitReachedException
import cz.garrolix.androidapi.exception.SmsLoginException

import javax.inject.Inject

class LoginErrorUtil @Inject constructor(
    private val errorManager: ErrorManager,
    private val netInfo: NetInfo,
    private val stringProvider: StringProvider
) {

    /**
     * Result of handleError; only DisplayErrorMessage carries a plain message, the other cases
     * request a dedicated screen or a blocked state.
     */
    sealed class Operation {

        data class DisplayErrorMessage(val message: String, val title: String? = null) : Operation()
        data class DisplayDeviceLimitReachedScreen(val message: String) : Operation()
        data class DisplayOAuthScreen(val credentials: OAuthCredentials?) : Operation()
        data class SmsBlocked(val title: String?) : Operation()
        data object DisplayConfirmUnpairScreen : Operation()

        /**
         * Yields null for every case except DisplayErrorMessage, so callers can read a text
         * without matching on the subtype.
         */
        fun resolveMessage(): String? {
            return (this as? DisplayErrorMessage)?.message
        }

    }

    fun handleError(throwable: Throwable?, oAuthCredentials: OAuthCredentials? = null): Operation {
        // Null when throwable is null, which leads to the final else branch unless the device is
        // offline.
        val errorType = throwable?.let { errorManager.resolveErrorLogin(it.message) }
        // Checked before connectivity, so an SMS login error keeps its server text even with no
        // network.
        if (throwable is SmsLoginException) {
            // The blocked type puts the server message, possibly null, in the title; other types
            // show it as the message, falling back to the generic error text.
            return if (throwable.error.type == "blocked") {
                Operation.SmsBlocked(title = throwable.error.message)
            } else {
                Operation.DisplayErrorMessage(throwable.error.message ?: tr(stringProvider, Translation.ERROR))
            }
        }
        // Order matters: being offline wins over everything below, and an
        // OAuthAuthenticationException wins over whatever type its message maps to.
        return when {
            isDeviceDisconnected() -> Operation.DisplayErrorMessage(tr(stringProvider, Translation.NETWORK_IS_NOT_AVAILABLE))
            throwable is OAuthAuthenticationException -> Operation.DisplayErrorMessage(tr(stringProvider, Translation.ERROR_DURING_LOGIN))
            errorType == LoginErrorType.NOT_LOGGED -> Operation.DisplayErrorMessage(tr(stringProvider, Translation.AUTH_NOT_LOGGED))
            errorType == LoginErrorType.BAD_LOGIN -> Operation.DisplayErrorMessage(tr(stringProvider, Translation.INCORRECT_CREDENTIALS_LONG), tr(stringProvider, Translation.INCORRECT_CREDENTIALS_SHORT))
            errorType == LoginErrorType.INACTIVE -> Operation.DisplayErrorMessage(tr(stringProvider, Translation.USER_ACCOUNT_IS_NOT_ACTIVATED))
            errorType == LoginErrorType.DEVICE_LIMIT_REACHED -> {
                // Server text is used only if the exception really is DeviceLimitReachedException;
                // another exception mapped to this type gets the generic error.
                val message = (throwable as? DeviceLimitReachedException)?.errorMsg ?: tr(stringProvider, Translation.ERROR)
                Operation.DisplayDeviceLimitReachedScreen(message)
            }
            errorType == LoginErrorType.PAIRING_LIMIT_REACHED -> Operation.DisplayConfirmUnpairScreen
            errorType == LoginErrorType.INVALID_TOKEN -> Operation.DisplayErrorMessage("${tr(stringProvider, Translation.ERROR_DURING_LOGIN)} ${tr(stringProvider, Translation.INVALID_TOKEN)}")
            errorType == LoginErrorType.OVER_LIMIT -> Operation.DisplayErrorMessage(tr(stringProvider, Translation.LOGIN_ACCOUNT_ASSIGNED_DIFFERENT))
            // Credentials pass through unchanged, null when handleError was called without them.
            errorType == LoginErrorType.NOT_LINKED -> Operation.DisplayOAuthScreen(oAuthCredentials)
            errorType == LoginErrorType.BAD_TYPE -> Operation.DisplayErrorMessage("${tr(stringProvider, Translation.ERROR)} ${tr(stringProvider, Translation.ATTEMPT_TO_SIGN_IN_FROM_BAD_DEVICE_TYPE)}")
            else -> Operation.DisplayErrorMessage(tr(stringProvider, Translation.ERROR))
        }
    }

    private fun isDeviceDisconnected(): Boolean {
        return !netInfo.isConnected
    }

}
