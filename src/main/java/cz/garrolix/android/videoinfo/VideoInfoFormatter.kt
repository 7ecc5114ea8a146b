package cz.garrolix.android.videoinfo

import javax.inject.Inject

/**
 * The debug overlay's texts of the video: its size, bitrate, frame rate and dropped frames, and
 * the decoders in use.
 */
class VideoInfoFormatter @Inject constructor() {

    private var videoCodec: String? = null
    private var audioCodec: String? = null

    fun formatVideoInfo(videoInfo: VideoInfo): String = buildString {
        append(videoInfo.mimeType ?: "-")
        if (videoInfo.width != null && videoInfo.height != null) append(" ${videoInfo.width}x${videoInfo.height}")
        videoInfo.bitrate?.let { append(" ${it / 1000} kbps") }
        videoInfo.frameRate?.let { append(" %.2f fps".format(it)) }
        append(" dropped ${videoInfo.droppedFrames}")
    }

    /**
     * The decoders picked so far, video first; each new name replaces its kind's.
     */
    fun formatCodecInfo(decoderName: String, isVideo: Boolean): String {
        if (isVideo) videoCodec = decoderName else audioCodec = decoderName
        return listOfNotNull(videoCodec?.let { "video: $it" }, audioCodec?.let { "audio: $it" }).joinToString("\n")
    }

    fun resetCodecInfo() {
        videoCodec = null
        audioCodec = null
    }
}
