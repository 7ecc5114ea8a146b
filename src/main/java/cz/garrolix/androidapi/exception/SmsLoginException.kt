package cz.garrolix.androidapi.exception

/**
 * An SMS sign-in call (public-api) refused: {"status": 0, "error": {"type", "message"}}, type being
 * "blocked", "expired" or "bad code".
 */
class SmsLoginException(val error: SmsError) : Exception(error.message) {

    data class SmsError(
        val type: String? = null,
        val message: String? = null
    )
}
