/*
 * Exposes PlayerControlsFragment.isAutoRotateEnabled as a function, and a null result is passed on
 * unchanged.
 */
package cz.garrolix.android.screens.video.drawer

internal class AutoRotateEnabledReference(private val receiver: PlayerControlsFragment) : () -> Boolean? {
    override fun invoke(): Boolean? {
        return receiver.isAutoRotateEnabled()
    }
}
