package cz.garrolix.android.auth

/**
 * The sign-in with an outside service failed (or its permissions were refused).
 */
class OAuthAuthenticationException : Exception("OAuth authentication failed")
