package cz.garrolix.android.auth

/**
 * The outside sign-in services: [asString] is the service name the server takes as accessService,
 * [requestCode] the activity-result code of the service's sign-in screen.
 */
enum class OAuthService(val asString: String, val requestCode: Int) {
    GOOGLE("google", 9001),
    FACEBOOK("facebook", 64206)
}
