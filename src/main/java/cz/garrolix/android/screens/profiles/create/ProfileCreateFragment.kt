package cz.garrolix.android.screens.profiles.create

/**
 * Opacity used for the set-PIN control while it is disabled.
 */
private const val SET_PIN_DISABLED_ALPHA = 0.4f
