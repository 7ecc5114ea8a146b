package cz.garrolix.android.entities.login.registration

/**
 * The answer to a registration e-mail request: whether the mail went out.
 */
data class RegistrationEmail(
    val status: Int? = null,
    val message: String? = null
) {
    val isSuccess: Boolean
        get() = status == 1
}
