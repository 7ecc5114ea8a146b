package cz.garrolix.android.videoinfo

/**
 * What the player knows of the video it shows: the picture size, the selected track's bitrate and
 * frame rate, its codec (mime type), and how many frames it dropped.
 */
data class VideoInfo(
    val width: Int?,
    val height: Int?,
    val bitrate: Int?,
    val frameRate: Float?,
    val mimeType: String?,
    val droppedFrames: Int
)
