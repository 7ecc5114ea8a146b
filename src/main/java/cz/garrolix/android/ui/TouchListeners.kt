package cz.garrolix.android.ui

import android.view.View
import java.util.ArrayList

/**
 * Manages a list of touch listeners, and makes itself the single touch event listener
 * for a specific view. Intended to allow more than one listener to react to view touches.
 */
class TouchListeners(private val myView: View?) {
    private val listeners: MutableList<View.OnTouchListener> = ArrayList<View.OnTouchListener>()

    fun addListener(listener: View.OnTouchListener?) {
        if (listener == null) {
            return
        }

        listeners.add(listener)

        // This replaces any other touch listener on myView. Every listener runs even after one
        // returns true, and the event is consumed if any did.
        myView?.setOnTouchListener { view, motionEvent ->
            var returnValue = false
            for (listener in listeners) {
                if (listener.onTouch(view, motionEvent)) returnValue = true
            }
            returnValue
        }
    }
}
