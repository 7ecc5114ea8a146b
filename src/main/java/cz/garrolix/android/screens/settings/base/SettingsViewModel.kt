package cz.garrolix.android.screens.settings.base

// id of the "never" autostop option
private const val AUTOSTOP_NEVER_ID = "null"

/**
 * Two click thresholds: this one is 10, and the debug-message one below is 5.
 */
private const val DEBUG_CLICK_COUNT = 10
private const val DEBUG_MSG_CLICK_COUNT = 5
