package cz.garrolix.android.common.media

/**
 * The device that plays: this one, or a Chromecast the app casts to.
 */
enum class DeviceType {
    MAIN,
    CHROMECAST
}
