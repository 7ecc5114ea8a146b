package cz.garrolix.android.screens.login.screens

// Credentials login reference used by createLoginItem
class CreateLoginItemCredentialsLogin(
    private val fragment: LoginFragment
) : () -> Unit {
    /**
     * Each call forwards to the fragment given at construction.
     */
    override fun invoke() {
        fragment.onClickCredentialsLogin()
    }
}
