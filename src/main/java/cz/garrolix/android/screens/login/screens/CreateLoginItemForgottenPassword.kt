package cz.garrolix.android.screens.login.screens

// Forgotten password reference used by createLoginItem
class CreateLoginItemForgottenPassword(
    private val fragment: LoginFragment
) : () -> Unit {
    /**
     * Each call forwards to the fragment given at construction.
     */
    override fun invoke() {
        fragment.onClickForgottenPassword()
    }
}
