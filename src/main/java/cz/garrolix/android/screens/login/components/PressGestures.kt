package cz.garrolix.android.screens.login.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Calls [onLongPress] with the press position once a press has been held for the system long-press
 * timeout plus [delay] ms; a press lifted or cancelled before that does nothing.
 */
suspend fun PointerInputScope.detectPressGestures(delay: Long, onLongPress: (Offset) -> Unit) {
    awaitEachGesture {
        val down = awaitFirstDown()
        val released = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis + delay) {
            waitForUpOrCancellation()
            true
        }
        if (released == null) onLongPress(down.position)
    }
}
