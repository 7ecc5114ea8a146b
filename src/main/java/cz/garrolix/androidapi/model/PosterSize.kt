package cz.garrolix.androidapi.model

/**
 * Width in pixels of the posters the server should link; null lets the server choose.
 */
data class PosterSize(val size: Int?)
