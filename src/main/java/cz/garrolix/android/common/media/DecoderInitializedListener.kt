package cz.garrolix.android.common.media

/**
 * Told which decoder the player picked for a track (debug video info).
 */
interface DecoderInitializedListener {
    fun onDecoderInitialized(decoderType: DecoderType, decoderName: String)
}
