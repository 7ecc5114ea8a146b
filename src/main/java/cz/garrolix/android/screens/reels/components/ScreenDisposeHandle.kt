/*
 * On Compose effect disposal, tells the reels view model that the screen was destroyed.
 */
package cz.garrolix.android.screens.reels.components

import androidx.compose.runtime.DisposableEffectResult
import cz.garrolix.android.screens.reels.ReelsViewModel

class ScreenDisposeHandle(
    private val viewModel: ReelsViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onDestroyScreen()
    }
}
