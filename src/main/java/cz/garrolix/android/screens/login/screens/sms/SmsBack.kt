/*
 * Tells how the SMS screen was left: plain back, or back with a pairing restart.
 */
package cz.garrolix.android.screens.login.screens.sms

enum class SmsBack {
    BACK,
    BACK_RESET_START_PAIRING
}
