package cz.garrolix.android.mobile.core.player

/**
 * What a player can play, told to the server (device login, playlist, stream requests) so that it
 * offers fitting streams.
 */
class PlayerCapabilities(
    private val h265: Boolean,
    private val webVtt: Boolean,
    private val adaptive: Boolean
) {
    fun supportsH265(): Boolean = h265
    fun supportsWebVTT(): Boolean = webVtt
    fun supportsAdaptive(): Boolean = adaptive
}
