/*
 * Paints ad stretches and a programme-start mark over the track, and forwards the bar's own change
 * callbacks to preview listeners. Segments and the beginning come in progress units, and setting
 * them triggers a redraw. onDraw places each value by its share of max across the padded track.
 */
package cz.garrolix.android.vast.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.github.rubensousa.previewseekbar.base.PreviewView

/**
 * The player's seek bar: draws the ad segments over the track and marks where the programme
 * begins, and reports preview drags ([PreviewView]).
 */
class SegmentedSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyle), PreviewView {

    private var segments: List<SeekBarSegment> = emptyList()
    private var beginningMs: Long? = null
    private val listeners = mutableListOf<PreviewView.OnPreviewChangeListener>()
    private val adPaint = Paint().apply { color = Color.YELLOW }
    private val watchedAdPaint = Paint().apply { color = Color.argb(128, 255, 255, 0) }
    private val beginningPaint = Paint().apply { color = Color.WHITE }

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A copy is iterated, so a listener may add another during the callback without
                // disturbing the loop.
                listeners.toList().forEach { it.onPreview(this@SegmentedSeekBar, progress, fromUser) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listeners.toList().forEach { it.onStartPreview(this@SegmentedSeekBar) }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listeners.toList().forEach { it.onStopPreview(this@SegmentedSeekBar) }
            }
        })
    }

    override fun addOnPreviewChangeListener(listener: PreviewView.OnPreviewChangeListener) {
        // Duplicates are ignored, so each listener hears each event once.
        if (listener !in listeners) listeners.add(listener)
    }

    fun setupSegments(segments: List<SeekBarSegment>?) {
        this.segments = segments.orEmpty()
        invalidate()
    }

    /**
     * Where the programme begins in the stream (ms), null when the stream starts with it.
     */
    fun setupBeginning(offsetMs: Long?) {
        // Zero or a negative offset draws no mark, the same as null.
        beginningMs = offsetMs?.takeIf { it > 0 }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val max = max
        // With a max of 0 the division below would fail, so only the plain bar is drawn.
        if (max <= 0) return
        val left = paddingLeft.toFloat()
        val track = (width - paddingLeft - paddingRight).toFloat()
        // half is a tenth of the height, so segments fill the middle fifth: a 50 px bar draws from
        // 20 to 30.
        val half = height / 10f
        val top = height / 2f - half
        val bottom = height / 2f + half
        segments.forEach { segment ->
            val paint = if ((segment.type as? SeekBarSegment.Type.Ad)?.isWatched == true) watchedAdPaint else adPaint
            // With a 1000 px track and max 60000, a 15000–30000 segment spans 250 to 500 px past
            // the left padding.
            canvas.drawRect(left + track * segment.start / max, top, left + track * segment.end / max, bottom, paint)
        }
        beginningMs?.let {
            val x = left + track * it / max
            // The mark is 2 px wide and twice the segments' height.
            canvas.drawRect(x - 1f, top - half, x + 1f, bottom + half, beginningPaint)
        }
    }
}
