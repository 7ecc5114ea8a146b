package cz.garrolix.android.videoinfo

/**
 * Told whenever the video info of the player changes (debug video info).
 */
fun interface VideoInfoChangeListener {
    fun onVideoInfoChanged(videoInfo: VideoInfo)
}
