package cz.garrolix.android.seekbarpreview.library

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.github.rubensousa.previewseekbar.base.PreviewLoader
import com.github.rubensousa.previewseekbar.base.PreviewView

/**
 * Holds a seek bar ([PreviewView]) and its preview frame (the first [FrameLayout] child): while the
 * user drags, the frame shows above the thumb and follows it, and [previewLoader] loads the picture
 * for the dragged position.
 */
class PreviewSeekLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), PreviewView.OnPreviewChangeListener {

    var previewLoader: PreviewLoader? = null

    /**
     * On a TV the frame moves with focus (D-pad) rather than with touch; only the touch form is
     * handled here.
     */
    var isAndroidTV: Boolean = false

    private var previewView: PreviewView? = null
    private var previewFrame: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        previewView = findChild { it is PreviewView } as? PreviewView
        previewFrame = findChild { it is FrameLayout }
        previewFrame?.visibility = View.INVISIBLE
        previewView?.addOnPreviewChangeListener(this)
    }

    private fun findChild(test: (View) -> Boolean): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (test(child)) return child
        }
        return null
    }

    override fun onStartPreview(previewView: PreviewView) {
        previewFrame?.visibility = View.VISIBLE
    }

    override fun onStopPreview(previewView: PreviewView) {
        previewFrame?.visibility = View.INVISIBLE
    }

    override fun onPreview(previewView: PreviewView, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val seekBar = previewView as? android.widget.SeekBar ?: return
        val frame = previewFrame ?: return
        val max = seekBar.max
        if (max > 0) {
            // The frame's centre follows the thumb, kept inside this layout.
            val track = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
            val thumbX = seekBar.left + seekBar.paddingLeft + track * progress.toFloat() / max
            val maxX = (width - frame.width).coerceAtLeast(0).toFloat()
            frame.x = (thumbX - frame.width / 2f).coerceIn(0f, maxX)
        }
        previewLoader?.loadPreview(progress.toLong(), max.toLong())
    }
}
