package cz.garrolix.android.common.media.exoplayer.controller

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import cz.garrolix.android.common.media.SurfaceRenderViewProvider
import cz.garrolix.android.drm.DrmInfo
import cz.garrolix.android.entities.reels.ReelsItem
import javax.inject.Inject
import javax.inject.Named

/**
 * The reels' player: its own ExoPlayer (the "reels" one, repeating the current item) holding the
 * reels' live streams as one queue, so a swipe only moves to another item of the queue. It draws
 * into the screen's PlayerView, not the app's render view.
 */
@OptIn(UnstableApi::class)
class QueueExoVideoController @Inject constructor(
    private val appContext: Context,
    @Named("reels") player: ExoPlayer,
    private val queueHlsMediaSourceFactory: HlsMediaSource.Factory,
    drmInfo: DrmInfo
) : ExoVideoController(player, queueHlsMediaSourceFactory, drmInfo, SurfaceRenderViewProvider(null)) {

    private var queue: List<ReelsItem> = emptyList()

    /**
     * True once a queue was handed to the player.
     */
    var isQueueInitialized: Boolean = false
        private set

    /**
     * Replaces the player's items with the streams of [items] (in their order); an item without a
     * stream URL plays nothing. Playback is not started here.
     */
    fun setQueue(items: List<ReelsItem>) {
        queue = items
        player.setMediaSources(items.map { it.toMediaSource() })
        isQueueInitialized = true
    }

    /**
     * Prepares the queue and plays from its current item.
     */
    fun playQueue() {
        player.playWhenReady = true
        player.prepare()
    }

    /**
     * Moves to the queue's item [index] from its live position and plays it; [hasDrm] tells
     * whether its stream needs the DRM registration (the item's media carries it already).
     */
    fun playAtQueue(index: Int, hasDrm: Boolean) {
        if (index !in queue.indices) return
        if (player.currentMediaItemIndex != index || player.mediaItemCount != queue.size) {
            player.seekToDefaultPosition(index)
        }
        player.playWhenReady = true
        prepare(hasDrm)
    }

    private fun ReelsItem.toMediaSource(): MediaSource {
        val url = playable.channel.url.orEmpty()
        val mediaItem = createMediaItem(url, hasDrm())
        return if (url.contains("m3u8")) {
            queueHlsMediaSourceFactory.createMediaSource(mediaItem)
        } else {
            DefaultMediaSourceFactory(appContext).createMediaSource(mediaItem)
        }
    }
}
