package cz.garrolix.androidapi.model

/**
 * Width in pixels of the backdrops the server should link; null lets the server choose.
 */
data class BackdropSize(val size: Int?)
