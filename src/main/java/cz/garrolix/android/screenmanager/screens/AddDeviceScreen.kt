/*
 * Defines the add-device screen for the screen manager. It shows no toolbar and neither drawer can
 * be opened, and its fragment is built from the pairing code passed in through
 * AddDeviceScreenFactory.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.add_device.AddDeviceRootFragment

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@Suppress("SpellCheckingInspection")
class AddDeviceScreen @AssistedInject constructor(
    @Assisted private val pairingCode: String?
) : Screen<AddDeviceRootFragment>() {

    override fun getTag(): ScreenType = ScreenType.ADD_DEVICE

    override fun isToolbarDisplayed(): Boolean = false

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isRightDrawerOpenable(): Boolean = false

    /**
     * A null pairingCode is handed to the fragment unchanged.
     */
    override fun newFragmentInstance(): AddDeviceRootFragment = AddDeviceRootFragment.newInstance(pairingCode)
}
