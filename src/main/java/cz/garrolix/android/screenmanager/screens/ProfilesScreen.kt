/*
 * Defines the profiles screen: toolbar hidden, left drawer locked, and a ProfileRootFragment
 * created on demand. Like PinCheckScreen, it posts screenOrientationRefreshEvent on MainRxBus
 * before its base onCreate runs and again after its base onAfterDestroy has run, so the two posts
 * bracket the screen's lifetime.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.profiles.ProfileRootFragment

import javax.inject.Inject

class ProfilesScreen @Inject constructor(
    private val mainRxBus: MainRxBus,
) : Screen<ProfileRootFragment>() {

    override fun getTag(): ScreenType = ScreenType.PROFILES

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isToolbarDisplayed(): Boolean = false

    override fun newFragmentInstance(): ProfileRootFragment = ProfileRootFragment.newInstance()

    override fun onCreate() {
        mainRxBus.screenOrientationRefreshEvent.post()
        super.onCreate()
    }

    override fun onAfterDestroy() {
        super.onAfterDestroy()
        mainRxBus.screenOrientationRefreshEvent.post()
    }
}
