package cz.garrolix.android.screens.reels

// How often to refresh app API metadata
private const val METADATA_REFRESH = 60 * 1000L

// How often to refresh app API buttons
private const val APP_API_BUTTONS_REFRESH = 60 * 60 * 1000L

/**
 * A plain count, unlike the two refresh intervals above, which are in milliseconds.
 */
private const val RATING_DIALOG_SWIPE_COUNT = 10
