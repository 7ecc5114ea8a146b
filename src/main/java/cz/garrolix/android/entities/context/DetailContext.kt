package cz.garrolix.android.entities.context

/**
 * Where a detail was opened from, which changes what the series call returns.
 */
enum class DetailContext {
    DEFAULT,
    SERIES_FROM_PVR
}
