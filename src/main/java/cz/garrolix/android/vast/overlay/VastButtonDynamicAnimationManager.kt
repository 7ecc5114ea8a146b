package cz.garrolix.android.vast.overlay

import android.view.View
import javax.inject.Inject

/**
 * Keeps the ad button clear of the seek bar's preview frame: while the frame shows and would cover
 * the button, the button moves up above it, and back down when the frame hides or moves away.
 */
class VastButtonDynamicAnimationManager @Inject constructor() {

    private var adButton: View? = null
    private var isAdButtonNotHidden: () -> Boolean = { false }
    private var previewFrameWidth: () -> Int = { 0 }
    private var previewFrameX: () -> Float = { 0f }
    private var previewFrameY: () -> Float = { 0f }
    private var seekBarWidth: () -> Int = { 0 }
    private var endTimeWidth: () -> Int = { 0 }
    private var marginPx = 0f
    private var isTv = false
    private var initAdButtonY: Float? = null

    fun setup(
        isTv: Boolean,
        adButton: View,
        isAdButtonNotHidden: () -> Boolean,
        previewFrameWidth: () -> Int,
        previewFrameX: () -> Float,
        previewFrameY: () -> Float,
        seekBarWidth: () -> Int,
        endTimeWidth: () -> Int,
        adButtonMarginDp: Int
    ) {
        this.isTv = isTv
        this.adButton = adButton
        this.isAdButtonNotHidden = isAdButtonNotHidden
        this.previewFrameWidth = previewFrameWidth
        this.previewFrameX = previewFrameX
        this.previewFrameY = previewFrameY
        this.seekBarWidth = seekBarWidth
        this.endTimeWidth = endTimeWidth
        this.marginPx = adButtonMarginDp * adButton.resources.displayMetrics.density
        initAdButtonY = null
    }

    /**
     * Remembers where the button rests before a preview drag moves it.
     */
    fun setInitAdButtonY() {
        val button = adButton ?: return
        if (initAdButtonY == null) initAdButtonY = button.y - button.translationY
    }

    fun onLayoutChange() {
        val button = adButton ?: return
        val restY = initAdButtonY ?: return
        if (!isAdButtonNotHidden() || button.visibility != View.VISIBLE) {
            button.translationY = 0f
            return
        }
        val frameLeft = previewFrameX()
        val frameRight = frameLeft + previewFrameWidth()
        val frameTop = previewFrameY()
        // The button sits at the bar's right end, past the end-time label.
        val buttonRight = (seekBarWidth() + endTimeWidth()).toFloat()
        val buttonLeft = buttonRight - button.width
        val overlaps = frameRight > buttonLeft && frameLeft < buttonRight && frameTop < restY + button.height
        val target = if (overlaps) frameTop - button.height - marginPx - restY else 0f
        if (button.translationY != target) {
            button.animate().translationY(target).setDuration(if (isTv) 0 else ANIMATION_MS).start()
        }
    }

    private companion object {
        const val ANIMATION_MS = 150L
    }
}
