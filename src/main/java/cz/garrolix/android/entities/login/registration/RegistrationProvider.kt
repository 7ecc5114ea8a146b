package cz.garrolix.android.entities.login.registration

/**
 * The providers a new account can be registered with.
 */
data class RegistrationProvider(
    val providers: List<Provider> = emptyList()
) {
    data class Provider(
        val id: Long,
        val name: String? = null
    )
}
