package cz.garrolix.androidapi.exception

/**
 * An error of the account or of the device's credentials rather than of the call ("bad login",
 * "not logged in", "inactive", "disabled").
 */
open class UserAccountException @JvmOverloads constructor(
    code: String?,
    detailMessage: String? = null
) : ErrorResponseException(code, detailMessage)
