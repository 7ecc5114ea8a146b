// Stand-in for the PreviewView interface of com.github.rubensousa:previewseekbar 2.x, which the
// registry does not serve (only 3.x, without the `base` package): a seek bar that tells its
// listeners when the user starts, moves and stops a preview drag.
package com.github.rubensousa.previewseekbar.base

interface PreviewView {

    fun addOnPreviewChangeListener(listener: OnPreviewChangeListener)

    interface OnPreviewChangeListener {
        fun onStartPreview(previewView: PreviewView)

        fun onStopPreview(previewView: PreviewView)

        fun onPreview(previewView: PreviewView, progress: Int, fromUser: Boolean)
    }
}
