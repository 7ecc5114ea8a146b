/*
 * Exposes PlayerControlsFragment.isAdButtonNotHidden as a no-argument Boolean function, read again
 * on every call.
 */
package cz.garrolix.android.screens.video.drawer

internal class AdButtonNotHiddenReference(private val receiver: PlayerControlsFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.isAdButtonNotHidden()
    }
}
