/*
 * Defines the PIN check screen, which hides the toolbar, locks the left drawer and builds
 * PinCheckRootFragment from the assisted PinArgs. It posts a screen orientation refresh event on
 * MainRxBus both when it is created and after it is destroyed.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.pin.PinCheckRootFragment

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class PinCheckScreen @AssistedInject constructor(
    private val mainRxBus: MainRxBus,
    @Assisted private val data: PinArgs,
) : Screen<PinCheckRootFragment>() {

    override fun getTag(): ScreenType = ScreenType.PIN_CHECK

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isToolbarDisplayed(): Boolean = false

    override fun newFragmentInstance(): PinCheckRootFragment = PinCheckRootFragment.newInstance(data)

    override fun onCreate() {
        // The post comes before super.onCreate, while the closing post in onAfterDestroy comes
        // after super.
        mainRxBus.screenOrientationRefreshEvent.post()
        super.onCreate()
    }

    override fun onAfterDestroy() {
        super.onAfterDestroy()
        mainRxBus.screenOrientationRefreshEvent.post()
    }
}
