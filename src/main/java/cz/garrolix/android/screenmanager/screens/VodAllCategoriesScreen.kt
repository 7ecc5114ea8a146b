/*
 * Describes the all-categories VOD screen, titled with the translated movies string and using the
 * toolbar icon set that includes home.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.MainActivityScreenManager
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.vod.all_categories.VodAllCategoriesEntriesFragment
import cz.garrolix.android.util.ToolbarTitle
import javax.inject.Inject

class VodAllCategoriesScreen @Inject constructor(
    private val screenManager: MainActivityScreenManager,
    private val stringProvider: StringProvider
) : Screen<VodAllCategoriesEntriesFragment>() {

    override fun getTag() = ScreenType.VOD_ALL_CATEGORIES

    override fun newFragmentInstance() = VodAllCategoriesEntriesFragment.newInstance()

    override fun getToolbarTitle() = ToolbarTitle(stringProvider.tr(Translation.MOVIES))

    override fun getToolbarIcons() = TOOLBAR_ICONS_WITH_HOME

    /**
     * Runs before the screen is created and clears the navigation history. If getScreen finds a
     * player screen, a one-item list holding it goes to clearHistory; otherwise the list is empty.
     */
    override fun onBeforeCreate() {
        val screens = screenManager.getScreen(ScreenType.PLAYER)?.let { listOf(it) } ?: emptyList()
        screenManager.clearHistory(screens)
    }
}
