package cz.garrolix.android.common.error

/**
 * What went wrong on signing in, resolved from the operator API's error code [id]
 * (ErrorManager.resolveErrorLogin). LoginActivity receives it as the ordinal in its "error" extra,
 * so new entries go at the end.
 */
enum class LoginErrorType(val id: String) {
    NOT_LOGGED("not logged in"),
    BAD_LOGIN("bad login"),
    INACTIVE("inactive"),
    DEVICE_LIMIT_REACHED("device limit"),
    PAIRING_LIMIT_REACHED("pairing limit reached"),
    INVALID_TOKEN("invalid token"),
    OVER_LIMIT("over limit"),
    NOT_LINKED("not linked"),
    BAD_TYPE("bad type")
}
