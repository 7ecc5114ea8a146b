// Stand-in for the PreviewLoader interface of com.github.rubensousa:previewseekbar 2.x, which the
// registry does not serve (only 3.x, without the `base` package): loads the preview picture for a
// position of the seek bar.
package com.github.rubensousa.previewseekbar.base

interface PreviewLoader {
    fun loadPreview(currentPosition: Long, max: Long)
}
