package cz.garrolix.android.screens.left_drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import cz.garrolix.android.common.testing.TestingTag

/**
 * The left drawer's tab strip: a row of icon tabs, one of them active. A tab's position is its
 * index in the order the tabs were added.
 */
class DrawerTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onTabClickListener: ((position: Int) -> Unit)? = null

    /**
     * Position of the active tab; 0 until a tab is activated.
     */
    var currentPosition = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    /**
     * Removes all tabs.
     */
    fun clearTab() {
        removeAllViews()
        currentPosition = 0
    }

    /**
     * Appends a tab with an icon above its text. The testing tag becomes the tab view's tag.
     */
    fun addIconTab(@DrawableRes icon: Int, text: String, testingTag: TestingTag) {
        val position = childCount
        val tab = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            tag = testingTag.id
            addView(ImageView(context).apply {
                setImageResource(icon)
            })
            addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
            })
            setOnClickListener {
                changeActiveTab(position)
            }
        }
        addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * The listener gets the position of each tab that becomes active, by a click or by
     * [changeActiveTab].
     */
    fun setOnTabClickListener(listener: (position: Int) -> Unit) {
        onTabClickListener = listener
    }

    /**
     * Marks the tab at [position] selected, the others unselected, and tells the listener.
     */
    fun changeActiveTab(position: Int) {
        currentPosition = position
        for (index in 0 until childCount) {
            getChildAt(index).isSelected = index == position
        }
        onTabClickListener?.invoke(position)
    }
}
