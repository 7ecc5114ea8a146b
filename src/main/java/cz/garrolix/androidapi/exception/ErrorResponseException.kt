package cz.garrolix.androidapi.exception

/**
 * The server refused a call: {"status": 0, "error": code, "errorMessage": text}. [message] is the
 * error code (see ErrorResponseCode), [detailMessage] the server's text for the user.
 */
open class ErrorResponseException @JvmOverloads constructor(
    code: String?,
    val detailMessage: String? = null
) : Exception(code)
