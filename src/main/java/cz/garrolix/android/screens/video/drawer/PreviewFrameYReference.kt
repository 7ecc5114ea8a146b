/*
 * Exposes PlayerControlsFragment.getPreviewFrameY as a Float function, read again on every call.
 */
package cz.garrolix.android.screens.video.drawer

internal class PreviewFrameYReference(private val receiver: PlayerControlsFragment) : () -> Float {
    override fun invoke(): Float {
        return receiver.getPreviewFrameY()
    }
}
