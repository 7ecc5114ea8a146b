/*
 * Dagger generates this factory; create supplies the assisted pairing code to AddDeviceScreen.
 */
package cz.garrolix.android.screenmanager.screens

import dagger.assisted.AssistedFactory

@AssistedFactory
interface AddDeviceScreenFactory {

    fun create(pairingCode: String?): AddDeviceScreen
}
