package cz.garrolix.android.common.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * A FrameLayout whose children are cut to the shape of its background (e.g. a rounded-rectangle
 * drawable), so images inside it get the background's corners.
 */
@AndroidEntryPoint(FrameLayout::class)
class MaskedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_MaskedFrameLayout(context, attrs) {

    init {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
    }
}
