package cz.garrolix.android.auth

/**
 * A sign-in with an outside service failed or was refused its permissions.
 */
class OAuthAuthenticationException : Exception()
