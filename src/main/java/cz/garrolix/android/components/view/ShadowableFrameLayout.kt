package cz.garrolix.android.components.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

import cz.garrolix.android.common.extensions.setShadowFilter

/**
 * ShadowableFrameLayout is an extension of FrameLayout
 * that has functions to apply a shadow effect to the view
 */
open class ShadowableFrameLayout : FrameLayout {

    private val shadowPaint = Paint().setShadowFilter()

    /**
     * This is null until setShadowed is first called, and dispatchDraw treats null as unshadowed.
     */
    protected var appliedShadowState: Boolean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Applies [shadowPaint] to the entire view if is required (if [isShadowAppliedToEntireView] returns true)
     * and shadow is applied
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (isShadowAppliedToEntireView() && appliedShadowState == true) {
            // Children are drawn into one offscreen layer, and that layer is composited through
            // the shadow paint on restore. The filter therefore affects the whole subtree as a
            // single image.
            canvas.saveLayer(null, shadowPaint, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    /**
     * Change the shadow state and call the corresponding shadow/unshadow
     * functions (e.g. update background, reset background...)
     */
    fun setShadowed(isShadowed: Boolean) {
        // The state is stored before the hooks run, so overrides and the redraw both see the new
        // value.
        appliedShadowState = isShadowed
        if (isShadowed) {
            onShadowed()
        } else {
            onUnshadowed()
        }
    }

    /**
     * Shadow function that will be called when shadow is applied
     */
    open fun onShadowed() {
        if (isShadowAppliedToEntireView()) {
            // A redraw is required for dispatchDraw to pick up the new state. Subclasses returning
            // false must refresh themselves.
            invalidate()
        }
    }

    /**
     * Unshadow function that will be called when shadow is not applied or is removed
     */
    open fun onUnshadowed() {
        if (isShadowAppliedToEntireView()) {
            invalidate()
        }
    }

    /**
     * Returns whether the shadow effect is applied to the entire view (via [dispatchDraw])
     * or subclass handles the shadow effect (e.g. different effects for different children)
     *
     * Default value is true - can be overridden if the subclass need to handle shadow effects individually
     */
    open fun isShadowAppliedToEntireView(): Boolean {
        // Returning false disables the offscreen layer and the automatic invalidation.
        return true
    }

}
