package cz.garrolix.android.screens.login.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

// Coroutine body inside LoginMainContent: marks the content scrollable once it can scroll
class LoginMainContentScrollCheck(
    private val scrollState: ScrollState,
    private val isScrollable: MutableState<Boolean>
) {
    fun check() {
        // maxValue stays 0 while content fits; the flag is only set true, never reset.
        if (scrollState.maxValue > 0) {
            isScrollable.value = true
        }
    }
}
