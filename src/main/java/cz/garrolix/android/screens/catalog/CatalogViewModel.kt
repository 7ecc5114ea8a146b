package cz.garrolix.android.screens.catalog

/**
 * 60 × 1000 = 60 000 ms, one minute; the data refresh below is 900 000 ms, fifteen minutes.
 */
const val CATALOG_UI_REFRESH_INTERVAL = 60 * 1000L
private const val CATALOG_REFRESH_INTERVAL = 15 * 60 * 1000L
private const val CATALOG_REFRESH_DEBOUNCE = 2000L
