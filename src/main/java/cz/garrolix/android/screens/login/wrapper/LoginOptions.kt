/*
 * Maps each login option to the string id used to look it up.
 */
package cz.garrolix.android.screens.login.wrapper

enum class LoginOptions(val id: String) {
  CREDENTIALS("credentials"),
  DEVICE_PAIRING_CODE("devicePairingCode"),
  FACEBOOK("facebook"),
  GOOGLE("google"),
  SMS("sms")
}
