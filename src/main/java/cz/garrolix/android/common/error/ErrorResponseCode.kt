package cz.garrolix.android.common.error

/**
 * Error codes of the operator API. A failed call becomes an ErrorResponseException whose message is
 * the code's [id].
 */
enum class ErrorResponseCode(val id: String) {
    BAD_PIN("bad pin"),
    MISSING_SERVICE("missing service"),
    NETWORK_NOT_ALLOWED("network not allowed"),
    NOT_ALLOWED("not allowed"),
    INACTIVE("inactive"),
    DISABLED("disabled"),
    OVER_LIMIT("over limit")
}
