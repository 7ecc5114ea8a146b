/*
 * Defines the debug options screen: no toolbar, both drawers locked, and a new
 * DebugOptionsFragment created on every newFragmentInstance call, with nothing injected.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.debug.DebugOptionsFragment

import javax.inject.Inject

class DebugScreen @Inject constructor() : Screen<DebugOptionsFragment>() {

    override fun getTag(): ScreenType = ScreenType.DEBUG

    override fun isToolbarDisplayed(): Boolean = false

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isRightDrawerOpenable(): Boolean = false

    override fun newFragmentInstance(): DebugOptionsFragment = DebugOptionsFragment()
}
