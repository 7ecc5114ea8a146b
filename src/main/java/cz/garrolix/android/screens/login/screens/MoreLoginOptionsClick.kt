package cz.garrolix.android.screens.login.screens

// More login options reference used by createMoreLoginOptionsItem
class MoreLoginOptionsClick(
    private val fragment: LoginFragment
) : () -> Unit {
    /**
     * Each call forwards to the fragment given at construction.
     */
    override fun invoke() {
        fragment.moreLoginOptionsOnClick()
    }
}
