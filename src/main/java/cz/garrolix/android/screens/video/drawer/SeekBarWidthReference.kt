/*
 * Exposes PlayerControlsFragment.getSeekBarWidth as an Int function, read again on every call.
 */
package cz.garrolix.android.screens.video.drawer

internal class SeekBarWidthReference(private val receiver: PlayerControlsFragment) : () -> Int {
    override fun invoke(): Int {
        return receiver.getSeekBarWidth()
    }
}
