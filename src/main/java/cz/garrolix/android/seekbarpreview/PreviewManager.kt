package cz.garrolix.android.seekbarpreview

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.github.rubensousa.previewseekbar.base.PreviewLoader
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.seekbarpreview.library.PreviewSeekLayout
import javax.inject.Inject
import timber.log.Timber

/**
 * The seek bar's preview: the picture shown above the thumb while the user drags. The streams
 * carry no thumbnail track, so the preview is the playing item's own picture (channel logo,
 * poster), with the spinner while it loads.
 */
class PreviewManager @Inject constructor() : PreviewLoader {

    private var previewImage: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var layout: PreviewSeekLayout? = null
    private var loadedUrl: String? = null

    /**
     * The playback whose picture the preview shows, set by the player on each UI tick.
     */
    var playback: Playback? = null

    fun connect(previewImage: ImageView, progressBar: ProgressBar, layout: PreviewSeekLayout) {
        this.previewImage = previewImage
        this.progressBar = progressBar
        this.layout = layout
        loadedUrl = null
        progressBar.isVisible = false
    }

    fun disconnect() {
        previewImage = null
        progressBar = null
        layout = null
        loadedUrl = null
    }

    fun showPreview() {
        previewImage?.isVisible = true
    }

    fun hidePreview() {
        previewImage?.isVisible = false
        progressBar?.isVisible = false
    }

    override fun loadPreview(currentPosition: Long, max: Long) {
        val image = previewImage ?: return
        val url = playback?.playable?.poster
        // The same picture serves every position: loaded once per playback.
        if (url == loadedUrl) return
        loadedUrl = url
        runCatching { Glide.with(image).load(url).into(image) }
            .onFailure { Timber.w(it, "#PreviewManager: no preview picture") }
    }
}
