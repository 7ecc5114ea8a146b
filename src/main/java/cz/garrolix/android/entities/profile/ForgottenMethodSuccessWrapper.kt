/*
 * Pairs a PIN reset method with the server's answer, possibly null.
 */
package cz.garrolix.android.entities.profile

data class ForgottenMethodSuccessWrapper(
    val method: ForgottenPinMethod,
    val response: ForgottenPinResponse?
)
