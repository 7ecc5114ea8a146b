/*
 * Defines the reels screen with no toolbar and both drawers locked. Its fragment comes from
 * ReelsFragment.newInstance. Like the PIN and profile screens, it posts
 * screenOrientationRefreshEvent on MainRxBus before its base creation and after its base
 * destruction.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.reels.ReelsFragment

import javax.inject.Inject

class ReelsScreen @Inject constructor(
    private val mainRxBus: MainRxBus,
) : Screen<ReelsFragment>() {

    override fun getTag(): ScreenType = ScreenType.REELS

    override fun onCreate() {
        mainRxBus.screenOrientationRefreshEvent.post()
        super.onCreate()
    }

    override fun onAfterDestroy() {
        super.onAfterDestroy()
        mainRxBus.screenOrientationRefreshEvent.post()
    }

    override fun isToolbarDisplayed(): Boolean = false

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isRightDrawerOpenable(): Boolean = false

    override fun newFragmentInstance(): ReelsFragment = ReelsFragment.newInstance()

    /**
     * Returns the onboarding flag from the fragment's view model, so the result is true only while
     * onboarding is active, and it is read afresh on each call.
     */
    fun isPortraitLocked(): Boolean {
        return retrieveFragmentInstance().viewModel.isOnboardingActive
    }
}
