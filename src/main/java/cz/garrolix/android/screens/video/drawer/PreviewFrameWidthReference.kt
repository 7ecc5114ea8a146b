/*
 * Exposes PlayerControlsFragment.getPreviewFrameWidth as an Int function, read again on every
 * call.
 */
package cz.garrolix.android.screens.video.drawer

internal class PreviewFrameWidthReference(private val receiver: PlayerControlsFragment) : () -> Int {
    override fun invoke(): Int {
        return receiver.getPreviewFrameWidth()
    }
}
