package cz.garrolix.android.auth

/**
 * How a sign-in with an outside service ended; [credentials] on SUCCESS.
 */
data class OAuthAuthenticationResponse(
    val status: Status,
    val credentials: OAuthCredentials? = null
) {
    enum class Status {
        SUCCESS,
        CANCELLED,
        AUTHENTICATION_ERROR,
        PERMISSIONS_ERROR
    }
}
