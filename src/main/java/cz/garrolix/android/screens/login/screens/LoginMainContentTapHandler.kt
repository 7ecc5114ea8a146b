/*
 * Clears focus on every tap inside the element this pointer handler is attached to;
 * detectTapGestures suspends here, handling taps until the pointer input is cancelled.
 */
package cz.garrolix.android.screens.login.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Tap handler inside LoginMainContent that clears focus
class LoginMainContentTapHandler(
    private val clearFocus: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                clearFocus()
            }
        )
    }
}
