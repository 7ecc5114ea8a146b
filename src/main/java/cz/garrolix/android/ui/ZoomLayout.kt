/*
 * A FrameLayout that pinch-zooms and drags its first child by setting that child's scale and
 * translation. A touch listener tracks the gesture mode, passes every event to a
 * ScaleGestureDetector whose onScale callback updates the scale, then clamps the translation so
 * the scaled child cannot be dragged past the container edges. Short taps are forwarded as clicks
 * to the parent view, and panStartListener fires once per gesture when a drag travels past the
 * click threshold. The current translation lives in dx/dy and is committed to prevDx/prevDy when a
 * drag ends, so the next drag resumes from it.
 */
package cz.garrolix.android.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.OnScaleGestureListener
import android.view.View
import android.widget.FrameLayout
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class ZoomLayout : FrameLayout, OnScaleGestureListener {

    private enum class Mode {
        NONE,
        DRAG,
        ZOOM
    }

    private var mode: Mode = Mode.NONE
    private var scale: Float = 1f
    /**
     * Zero means no zoom direction is recorded and the next factor is accepted; a factor whose
     * sign differs from this one resets it to zero instead of scaling.
     */
    private var lastScaleFactor: Float = 0f

    /** Coords where the touch started */
    private var startX = 0f
    private var startY = 0f

    /** Touch start coords shifted by the previous displacement, used for dragging when zoomed */
    private var startXZoomed = 0f
    private var startYZoomed = 0f

    /** Coords of the image's displacement from the center */
    private var dx = 0f
    private var dy = 0f
    /**
     * Translation committed at the end of the last drag; a new drag measures from the down point
     * minus this, e.g. prevDx 50 and down at x 200 give startXZoomed 150, so moving to x 230 sets
     * dx to 80.
     */
    private var prevDx = 0f
    private var prevDy = 0f

    /**
     * Cleared by a second pointer or a pinch start and restored on ACTION_UP, so any gesture that
     * involved a pinch never ends as a click.
     */
    private var allowClick = true
    private var panStartEventSent = false

    var panStartListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    fun reset() {
        initValues()
        applyScaleAndTranslation()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init(context: Context) {
        initValues()

        val scaleDetector = ScaleGestureDetector(context, this)

        setOnTouchListener(OnTouchListener { _: View?, event: MotionEvent ->
            val imageWidthScaled = child().width * scale
            val imageHeightScaled = child().height * scale
            val scaledImageIsWiderThanContainer = imageWidthScaled > width
            val scaledImageIsHigherThanContainer = imageHeightScaled > height

            var sendClick = false

            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> { // the initiation of drag or zoom
                    startX = event.x
                    startY = event.y
                    // At scale 1 the mode stays NONE, so moves are ignored and the release counts
                    // as a click.
                    if (scale > MIN_ZOOM) {
                        mode = Mode.DRAG
                        startXZoomed = event.x - prevDx
                        startYZoomed = event.y - prevDy
                    }
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    allowClick = false
                    mode = Mode.ZOOM
                }
                MotionEvent.ACTION_MOVE -> if (mode == Mode.DRAG) {
                    if (scaledImageIsWiderThanContainer) {
                        dx = event.x - startXZoomed
                    }
                    if (scaledImageIsHigherThanContainer) {
                        dy = event.y - startYZoomed
                    }

                    // Fires at most once per gesture, and only after the finger has moved more
                    // than MAX_PAN_LENGTH_FOR_CLICK pixels from the down point with no pinch
                    // involved.
                    if (!panStartEventSent && allowClick && getLengthFromStart(event) > MAX_PAN_LENGTH_FOR_CLICK) {
                        panStartListener?.invoke()
                        panStartEventSent = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    mode = Mode.NONE
                    panStartEventSent = false

                    // Click has not been so long or within MAX_PAN_LENGTH_FOR_CLICK
                    val originalAllowClick = allowClick
                    allowClick = true

                    val pointerDownLength = getLengthFromStart(event)
                    // For example, at scale 2 a release 10 px from the down point is a click,
                    // while a 40 px release commits dx and dy as the new resting position.
                    if (originalAllowClick && (scale <= MIN_ZOOM || pointerDownLength <= MAX_PAN_LENGTH_FOR_CLICK)) {
                        sendClick = true
                    } else {
                        prevDx = dx
                        prevDy = dy
                    }
                }
                MotionEvent.ACTION_POINTER_UP -> mode = Mode.NONE
            }

            // The detector runs after the mode switch, so a scale changed here is already used by
            // the clamping below for this same event.
            scaleDetector.onTouchEvent(event)

            if (sendClick) {
                // Rolling back to the committed translation undoes the small drag that preceded
                // the click.
                dx = prevDx
                dy = prevDy
                applyScaleAndTranslation()
                (parent as? View)?.performClick()
            } else if (mode == Mode.DRAG && scale >= MIN_ZOOM || mode == Mode.ZOOM) {
                // Stops a scrolling parent from taking over the gesture while zooming or dragging.
                parent.requestDisallowInterceptTouchEvent(true)
                // Free space around the unscaled child inside this layout
                val horizontalSpace = width - child().width
                val verticalSpace = height - child().height
                // The limit is half the amount by which the scaled child exceeds the container;
                // with a container 1000 wide, a child 800 wide and scale 2, it is (800 - 400) / 2
                // * 2 - 100 = 300, and it is never negative.
                val maxDx = max((child().width - (child().width / scale)) / 2 * scale - horizontalSpace / 2, 0f).toDouble()
                val maxDy = max((child().height - (child().height / scale)) / 2 * scale - verticalSpace / 2, 0f).toDouble()
                dx = min(max(dx.toDouble(), -maxDx), maxDx).toFloat()
                dy = min(max(dy.toDouble(), -maxDy), maxDy).toFloat()
                applyScaleAndTranslation()
            }
            true
        })
    }

    private fun initValues() {
        mode = Mode.NONE
        scale = 1f
        lastScaleFactor = 1f
        startX = 0f
        startY = 0f
        startXZoomed = 0f
        startYZoomed = 0f
        dx = 0f
        dy = 0f
        prevDx = 0f
        prevDy = 0f
        allowClick = true
        panStartEventSent = false
    }

    override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
        allowClick = false
        return true
    }

    override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
        val scaleFactor = scaleDetector.scaleFactor

        // Do not allow shift from zooming-in to zooming-out and vice versa
        if (lastScaleFactor == 0f ||
            sign(scaleFactor.toDouble()) == sign(lastScaleFactor.toDouble())) {
            scale *= scaleFactor
            // The scale is clamped to MIN_ZOOM..MAX_ZOOM; for example, scale 6 times factor 1.5
            // gives 9, which is stored as 8.
            scale = max(MIN_ZOOM.toDouble(), min(scale.toDouble(), MAX_ZOOM.toDouble())).toFloat()
            lastScaleFactor = scaleFactor
        } else {
            lastScaleFactor = 0f
        }
        return true
    }

    override fun onScaleEnd(scaleDetector: ScaleGestureDetector) = Unit

    private fun applyScaleAndTranslation() {
        child().scaleX = scale
        child().scaleY = scale

        child().translationX = dx
        child().translationY = dy
    }

    /**
     * Requires a child at index 0; only that child is zoomed and moved.
     */
    private fun child(): View {
        return getChildAt(0)
    }

    /**
     * Straight-line distance in pixels from the ACTION_DOWN point, compared against
     * MAX_PAN_LENGTH_FOR_CLICK.
     */
    private fun getLengthFromStart(motionEvent: MotionEvent): Float {
        return hypot(
            (motionEvent.x - startX).toDouble(),
            (motionEvent.y - startY).toDouble()
        ).toFloat()
    }
}
