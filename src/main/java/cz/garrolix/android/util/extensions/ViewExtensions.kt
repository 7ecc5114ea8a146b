/*
 * Small helpers: a fixed-size loading dialog that can't be cancelled, a snackbar with white
 * background and black text, and a touch listener that also reports a click when the finger lifts.
 */
package cz.garrolix.android.util.extensions

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import cz.garrolix.android.R

/**
 * The caller owns the returned dialog and must dismiss it, since back presses and outside taps
 * won't close it.
 */
fun Context.showLoadingDialog(): AlertDialog {
    // getDimension returns pixels as a float, and toInt truncates them, so 96.6 becomes 96.
    val size = this.resources.getDimension(R.dimen.loading_dialog).toInt()

    val alertDialog = AlertDialog.Builder(this, R.style.LoadingDialogStyle)
        .setView(R.layout.dialog_loading)
        .setCancelable(false)
        .create()

    alertDialog.create()
    alertDialog.window?.setLayout(size, size)
    alertDialog.show()
    return alertDialog
}

fun View.showMessage(errorMessage: String) {
    val snackbar = Snackbar.make(this,
        errorMessage, Snackbar.LENGTH_SHORT)
    val sbView = snackbar.view
    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    // If the snackbar has no such text view, the text keeps its default colour.
    sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.setTextColor(
        ContextCompat.getColor(context, R.color.black))
    snackbar.show()
}

/**
 * performClick runs on every ACTION_UP, even when the finger lifts outside the view. The result of
 * action is returned to the system, and returning true consumes the event, so the view's own touch
 * handling is skipped.
 */
fun View.setOnTouchAction(action: () -> Boolean) {
    setOnTouchListener { v, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            v.performClick()
        }
        action()
    }
}
