/*
 * Lists ten named login states; the enum carries no data or behaviour of its own.
 */
package cz.garrolix.android.screens.login.wrapper

enum class LoginState {
    IDLE,
    REGULAR_PAIRING_PROCESSING_INITIATED,
    REGULAR_PAIRING_PROCESSING_IN_PROGRESS,
    OAUTH_SIGNING_IN_PROCESSING,
    OAUTH_PAIRING_PROCESSING,
    OAUTH_PAIRING_PROCESSING_OVERWRITE,
    PENDING_FINISH_LINKING,
    FINISH_LINKING,
    LINKING,
    OVERWRITE
}
