package cz.garrolix.android.screens.login.screens

import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.login.sms.SmsCodeWrapper

// Navigates to the SMS screen when LoginScreenWrapper receives an SMS code
class LoginScreenWrapperSmsCodeHandler(
    private val fragment: LoginFragment
) {
    operator fun invoke(wrapper: SmsCodeWrapper) {
        // The wrapper is passed on unchanged as the SMS screen's navigation argument.
        fragment.safeNavigate(LoginFragmentDirections.actionLoginFragmentToSmsFragment(wrapper))
    }
}
