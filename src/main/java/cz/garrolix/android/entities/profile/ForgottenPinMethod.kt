package cz.garrolix.android.entities.profile

/**
 * Ways to reset a forgotten PIN, by the ids the app config lists: the account password, or a new
 * PIN sent by e-mail or SMS.
 */
enum class ForgottenPinMethod(val id: String) {
    PASSWORD("password"),
    EMAIL("email"),
    SMS("sms")
}
