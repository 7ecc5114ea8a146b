/*
 * Puts a touch-blocking lock over its children. While locked, it intercepts every touch, so none
 * reach the children, and it uses finger lifts to show an unlock button for a few seconds. A lift
 * over the visible button unlocks the layout and posts false to the bus's lock-screen event. Any
 * other lift restarts the hide timer. The button and the drawer are found among the children after
 * inflation, and setLocked and setMainRxBus drive the state from outside.
 */
package cz.garrolix.android.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.mobile.core.util.MainRxBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FrameLockLayout : FrameLayout {

    private var fab: FloatingActionButton? = null

    private var drawerLayout: DrawerLayout? = null

    /**
     * Drives interception, margin updates and the return value of onTouchEvent, so the layout
     * consumes touches only while this is true.
     */
    private var isLocked: Boolean = false

    private val hideButtonScope = CoroutineScope(Dispatchers.Main)

    private var hideButtonJob: Job? = null

    private var mainRxBus: MainRxBus? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        // Both lookups search this layout's descendants; a missing view stays null, and the steps
        // that use it are skipped.
        fab = findViewById(R.id.unlock)
        drawerLayout = findViewById(R.id.drawer_layout)
        super.onFinishInflate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isLocked
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // While locked, margins are recomputed with changed set to true, which swaps which size
        // difference feeds each margin.
        if (isLocked) {
            setFabMargins(true)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isLocked && event is MotionEvent) {
            if (event.action == MotionEvent.ACTION_UP) {
                setFabMargins(false)
                // rawX and rawY are screen coordinates, matching the getLocationOnScreen values
                // used in isPointInsideView.
                if (fab?.visibility == VISIBLE && isPointInsideView(event.rawX, event.rawY, fab)) {
                    setLocked(false)
                    mainRxBus?.lockScreenEvent?.post(false)
                } else {
                    // Cancelling the previous job first means each lift restarts the full
                    // countdown, so an older timer cannot hide the button early.
                    hideButtonJob?.cancel()
                    hideButtonJob = hideButtonScope.launch {
                        delay(HIDE_AFTER_TOUCH_MS)
                        fab?.setGone()
                    }
                    fab?.setVisible()
                }
            }
        }
        return isLocked
    }

    fun setMainRxBus(mainRxBus: MainRxBus?) {
        this.mainRxBus = mainRxBus
    }

    /**
     * Unlocking cancels any pending hide and hides the button at once; locking does not show it,
     * since that waits for the next lift.
     */
    fun setLocked(locked: Boolean) {
        this.isLocked = locked
        if (!locked){
            hideButtonJob?.cancel()
            fab?.setGone()
        }
    }

    /**
     * The right margin is the width the drawer leaves free plus the horizontal margin, and the
     * bottom margin is the free height plus the vertical margin; changed swaps the two
     * differences. Example: layout 1080x1920, drawer 1000x1800, both margins 16 px, changed false
     * gives right 80+16=96 and bottom 120+16=136.
     */
    private fun setFabMargins(changed: Boolean) {
        val drawer = drawerLayout ?: return
        val leftPadding = if (changed) {
            this.height - drawer.height
        } else {
            this.width - drawer.width
        }
        val paddingBottom = (leftPadding + resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin))
        val screenHeight = if (changed) {
            this.width - drawer.width
        } else {
            this.height - drawer.height
        }
        val paddingHorizontal = (screenHeight + resources.getDimensionPixelSize(R.dimen.activity_vertical_margin))

        val param = fab?.layoutParams as? LayoutParams

        param?.setMargins(0, 0, paddingBottom, paddingHorizontal)

        fab?.layoutParams = param
    }

    /**
     * Bounds are strict, so a point exactly on the button's edge counts as outside; a null view is
     * never hit.
     */
    private fun isPointInsideView(x: Float, y: Float, view: View?): Boolean {
        val location = IntArray(2)
        if (view != null) {
            view.getLocationOnScreen(location)

            val viewX = location[0]
            val viewY = location[1]

            // point within view bounds?
            return x > viewX &&
                    x < viewX + view.width &&
                    y > viewY &&
                    y < viewY + view.height
        }
        return false
    }

    companion object {
        private const val HIDE_AFTER_TOUCH_MS = 4000L
    }

}
