/*
 * Passes each String argument to PlayerControlsFragment.onClientAdClicked, as a (String) -> Unit
 * function.
 */
package cz.garrolix.android.screens.video.drawer

internal class OnClientAdClickedReference(private val receiver: PlayerControlsFragment) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.onClientAdClicked(p0)
    }
}
