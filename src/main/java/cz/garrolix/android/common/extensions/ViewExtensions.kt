@file:JvmName("ViewExtensions")

package cz.garrolix.android.common.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * Visible or invisible (keeping its space in the layout).
 */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Shows [text], or hides the view when the text is null or empty.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        setGone()
    } else {
        this.text = text
        setVisible()
    }
}

/**
 * The view's top and bottom margins together (0 outside a MarginLayoutParams parent).
 */
fun View.getVerticalMargin(): Int {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
    return params.topMargin + params.bottomMargin
}

/**
 * Tints the image with the colour [colorRes] laid over it (the image's alpha kept).
 */
fun ImageView.setOverlayColorFilter(context: Context, @ColorRes colorRes: Int) {
    colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP)
}

/**
 * Makes the paint darken and desaturate what is drawn through it (a "shadowed", inactive look).
 */
fun Paint.setShadowFilter(): Paint {
    val matrix = ColorMatrix().apply { setSaturation(0.3f) }
    val darken = ColorMatrix().apply { setScale(0.5f, 0.5f, 0.5f, 1f) }
    matrix.postConcat(darken)
    colorFilter = ColorMatrixColorFilter(matrix)
    color = Color.WHITE
    return this
}

/**
 * Leaves [space] pixels between neighbouring items (not before the first nor after the last).
 */
fun RecyclerView.setSpaceBetweenItems(space: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || position == 0) return
            val vertical = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
                ?.orientation != RecyclerView.HORIZONTAL
            if (vertical) outRect.top = space else outRect.left = space
        }
    })
}
