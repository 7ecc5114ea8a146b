package cz.garrolix.androidapi.model

/**
 * api/verify-pin: whether the PIN is the account's.
 */
data class IsPinValidResponse(val valid: Boolean = false)
