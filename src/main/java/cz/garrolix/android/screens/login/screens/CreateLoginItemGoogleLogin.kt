package cz.garrolix.android.screens.login.screens

// Google login reference used by createLoginItem
class CreateLoginItemGoogleLogin(
    private val fragment: LoginFragment
) : () -> Unit {
    /**
     * Each call forwards to the fragment given at construction.
     */
    override fun invoke() {
        fragment.onClickGoogleLogin()
    }
}
