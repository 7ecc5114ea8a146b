/*
 * Defines the EPG screen: it reports itself as persistent to the screen manager, locks the left
 * drawer, hides the toolbar and supplies the toolbar icon set that includes home.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.epg.EpgFragment

import javax.inject.Inject

class EpgScreen @Inject constructor() : Screen<EpgFragment>() {

    override fun getTag(): ScreenType = ScreenType.EPG

    override fun isLeftDrawerOpenable(): Boolean = false

    /**
     * Of the screens here, only this one overrides isPersistent to return true.
     */
    override fun isPersistent(): Boolean = true

    override fun getToolbarIcons(): Set<MainActivityViewModel.ToolbarIcon> = TOOLBAR_ICONS_WITH_HOME

    override fun isToolbarDisplayed(): Boolean = false

    override fun newFragmentInstance(): EpgFragment = EpgFragment()
}
