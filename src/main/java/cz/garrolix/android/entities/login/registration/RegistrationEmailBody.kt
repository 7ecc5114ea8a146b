/*
 * Request body for a registration e-mail: address, provider id and type.
 */
package cz.garrolix.android.entities.login.registration

data class RegistrationEmailBody(
    val email: String,
    val providerId: Long,
    val type: String
)
