package cz.garrolix.androidapi.request

import cz.garrolix.androidapi.exception.UserAccountException

/**
 * An authenticated call could not get a session: the device has no stored credentials, or the
 * server refused them when logging in again.
 */
class NotLoggedInException @JvmOverloads constructor(
    detailMessage: String? = null,
    cause: Throwable? = null
) : UserAccountException("not logged in", detailMessage) {
    init {
        if (cause != null) initCause(cause)
    }
}
