package cz.garrolix.android.common.media

/**
 * The outcome of asking a player to play a stream: started (with what the player hands back), or
 * refused for [PlayResultError].
 */
sealed class PlayResult {
    data class Success(val data: Any?) : PlayResult()
    data class Failure(val error: PlayResultError) : PlayResult()
}

enum class PlayResultError {
    /**
     * A DRM stream, but the device's DRM registration (license data) is not known.
     */
    DRM_REGISTRATION_INFO_NOT_AVAILABLE
}
