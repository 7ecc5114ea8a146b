package cz.garrolix.android.auth

/**
 * An outside identity service the user can sign in with: [asString] is its name for the API
 * (create-pairing, link-account), [requestCode] the activity-result code of its sign-in screen
 * (Facebook's is the one its SDK's login uses).
 */
enum class OAuthService(val asString: String, val requestCode: Int) {
    FACEBOOK("facebook", 64206),
    GOOGLE("google", 9001)
}
