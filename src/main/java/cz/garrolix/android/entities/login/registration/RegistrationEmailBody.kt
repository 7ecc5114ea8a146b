package cz.garrolix.android.entities.login.registration

data class RegistrationEmailBody(
    val email: String,
    val providerId: String?,
    val type: String
)
