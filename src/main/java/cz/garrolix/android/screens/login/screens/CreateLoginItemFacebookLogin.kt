package cz.garrolix.android.screens.login.screens

// Facebook login reference used by createLoginItem
class CreateLoginItemFacebookLogin(
    private val fragment: LoginFragment
) : () -> Unit {
    /**
     * Each call forwards to the fragment given at construction.
     */
    override fun invoke() {
        fragment.onClickFacebookLogin()
    }
}
