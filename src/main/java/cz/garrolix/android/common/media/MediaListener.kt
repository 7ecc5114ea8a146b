package cz.garrolix.android.common.media

/**
 * A player's state changes, as the app's player reports them.
 */
interface MediaListener {
    fun onBuffering()
    fun onPrepared()
    fun onPaused()
    fun onCompletion()
}
