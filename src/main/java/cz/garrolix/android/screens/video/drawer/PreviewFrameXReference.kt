/*
 * Exposes PlayerControlsFragment.getPreviewFrameX as a Float function, read again on every call.
 */
package cz.garrolix.android.screens.video.drawer

internal class PreviewFrameXReference(private val receiver: PlayerControlsFragment) : () -> Float {
    override fun invoke(): Float {
        return receiver.getPreviewFrameX()
    }
}
