package cz.garrolix.android.mobile.core.player

import android.media.MediaCodecList
import android.media.MediaFormat

/**
 * The device's own player (Media3 ExoPlayer): adaptive streams and WebVTT always, H.265 when the
 * device has a decoder for it.
 */
class ExoPlayerInfo : PlayerInfoProvider {

    override fun getPlayerCapabilities(): PlayerCapabilities =
        PlayerCapabilities(h265 = hasHevcDecoder(), webVtt = true, adaptive = true)

    private fun hasHevcDecoder(): Boolean = try {
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
            !info.isEncoder && info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_HEVC, ignoreCase = true) }
        }
    } catch (e: RuntimeException) {
        false
    }
}
