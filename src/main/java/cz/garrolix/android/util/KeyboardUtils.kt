/*
 * Helpers for the on-screen keyboard. One focuses an EditText and asks the input method to show.
 * The other exposes the keyboard height to Compose as state.
 */
package cz.garrolix.android.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

fun showKeyboard(editText: EditText?, activity: Activity?) {
    if (editText == null || activity == null) {
        return
    }
    // The keyboard is requested only if focus was actually taken; the cursor then moves to the end
    // of the text.
    val success = editText.requestFocus()
    if (success) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        editText.setSelection(editText.text.length)
    }
}

/**
 * Tracks the height of the software keyboard as the part of the root view
 * hidden below the visible window frame.
 */
@Composable
fun keyboardHeightState(): State<Int> {
    // Stays 0 until the first global layout pass runs the listener.
    val keyboardHeight = remember { mutableIntStateOf(0) }
    val view = LocalView.current

    val observer = view.viewTreeObserver
    // Keyed on the observer, so the listener is registered again if the view's tree observer
    // changes, and is removed on dispose.
    DisposableEffect(observer) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height
            // For example, a root view 2000 px tall with a visible frame bottom at 1200 gives 800.
            // Negative results are clamped to 0.
            val keypadHeight = screenHeight - r.bottom
            keyboardHeight.intValue = keypadHeight.coerceAtLeast(0)
        }
        observer.addOnGlobalLayoutListener(listener)
        onDispose {
            observer.removeOnGlobalLayoutListener(listener)
        }
    }
    return keyboardHeight
}
