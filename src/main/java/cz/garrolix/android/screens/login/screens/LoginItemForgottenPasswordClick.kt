package cz.garrolix.android.screens.login.screens

// Forgotten password click reference used inside LoginItem
class LoginItemForgottenPasswordClick(
    private val fragment: LoginFragment
) : () -> Unit {
    /**
     * Each call reaches the fragment given at construction, never a later one.
     */
    override fun invoke() {
        fragment.onClickForgottenPassword()
    }
}
