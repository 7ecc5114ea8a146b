/*
 * Lists the kinds of login input, plus one entry for more options.
 */
package cz.garrolix.android.screens.login.wrapper

enum class LoginInputType {
  CREDENTIALS,
  DEVICE_PAIRING_CODE,
  FACEBOOK,
  GOOGLE,
  SMS,
  MORE_LOGIN_OPTIONS;

  val isMoreOptions
    get() = this == MORE_LOGIN_OPTIONS

  /**
   * Only CREDENTIALS and SMS return true.
   */
  fun showOrDivider() = this in setOf(CREDENTIALS, SMS)
}
