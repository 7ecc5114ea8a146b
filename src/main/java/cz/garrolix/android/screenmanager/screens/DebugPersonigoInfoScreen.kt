/*
 * Defines the screen that hosts DebugPersonigoInfoFragment under the PERSONIGO_INFO tag. It has no
 * toolbar and locks both drawers. It needs no dependencies, so Dagger builds it through its empty
 * @Inject constructor.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.debug.DebugPersonigoInfoFragment

import javax.inject.Inject

class DebugPersonigoInfoScreen @Inject constructor() : Screen<DebugPersonigoInfoFragment>() {

    override fun getTag(): ScreenType = ScreenType.PERSONIGO_INFO

    override fun isToolbarDisplayed(): Boolean = false

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isRightDrawerOpenable(): Boolean = false

    override fun newFragmentInstance(): DebugPersonigoInfoFragment = DebugPersonigoInfoFragment()
}
