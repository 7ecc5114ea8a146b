/*
 * Defines the settings screen, which hosts SettingsFragment with the toolbar hidden and both
 * drawers locked. It takes no dependencies, so Dagger builds it through the empty @Inject
 * constructor.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.settings.drawer.SettingsFragment

import javax.inject.Inject

class SettingsScreen @Inject constructor() : Screen<SettingsFragment>() {

    override fun getTag(): ScreenType = ScreenType.SETTINGS

    override fun isToolbarDisplayed(): Boolean = false

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isRightDrawerOpenable(): Boolean = false

    override fun newFragmentInstance(): SettingsFragment = SettingsFragment()
}
