/*
 * Extension helpers that read a nullable list of login option ids and convert ids to LoginOptions,
 * then to LoginInputType.
 */
@file:JvmName("LoginOptionsKt")

package cz.garrolix.android.screens.login.wrapper

fun String.toLoginOption(): LoginOptions? =
        LoginOptions.values().firstOrNull { it.id == this }

/**
 * The first id counts as the preferred option, and a null or empty list or an unknown id gives
 * null.
 */
fun List<String>?.getPriorityOption() = this?.firstOrNull()?.toLoginOption()

/**
 * For example, two ids give true, while one id or null gives false.
 */
fun List<String>?.containsMoreLoginOptions() = (this?.size ?: 0) > 1

fun List<String>?.containsPairingCode() = this?.contains(LoginOptions.DEVICE_PAIRING_CODE.id) ?: false

fun List<String>?.needsStartPairingCheck(): Boolean =
        this?.any { setOf(LoginOptions.DEVICE_PAIRING_CODE.id, LoginOptions.SMS.id).contains(it) } ?: false

fun List<String>?.needsPairingCodeCheck(): Boolean =
        this?.any { it == LoginOptions.DEVICE_PAIRING_CODE.id } ?: false

/**
 * A null receiver falls through to else and throws, so callers must pass a resolved option.
 */
fun LoginOptions?.toLoginInputType() = when (this) {
  LoginOptions.CREDENTIALS -> LoginInputType.CREDENTIALS
  LoginOptions.DEVICE_PAIRING_CODE -> LoginInputType.DEVICE_PAIRING_CODE
  LoginOptions.FACEBOOK -> LoginInputType.FACEBOOK
  LoginOptions.GOOGLE -> LoginInputType.GOOGLE
  LoginOptions.SMS -> LoginInputType.SMS
  else -> throw UnsupportedOperationException("Invalid login option.")
}
