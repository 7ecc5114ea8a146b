/*
 * Defines the category grid screen: it hides the toolbar, locks both drawers and builds
 * CategoryFragment from four assisted values. It acts at three lifecycle points. Before creation
 * it can clear the navigation history, keeping only the player screen if the manager has one. On
 * show and hide it posts to the vodEntries events on MainRxBus, and the show event carries the
 * category id.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.MainActivityScreenManager
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.category.grid.CategoryFragment

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class CategoryScreen @AssistedInject constructor(
    private val mainRxBus: MainRxBus,
    private val screenManager: MainActivityScreenManager,
    @Assisted("categoryId") private val categoryId: String,
    @Assisted("categoryName") private val categoryName: String,
    @Assisted("categoryPositionInCatalog") private val categoryPositionInCatalog: Int,
    @Assisted("catalogId") private val catalogId: String,
    @Assisted private val clearNavHistory: Boolean,
) : Screen<CategoryFragment>() {

    override fun getTag(): ScreenType = ScreenType.CATEGORY_GRID

    override fun isToolbarDisplayed(): Boolean = false

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isRightDrawerOpenable(): Boolean = false

    override fun newFragmentInstance(): CategoryFragment {
        return CategoryFragment.newInstance(categoryId, categoryName, categoryPositionInCatalog, catalogId)
    }

    override fun onBeforeCreate() {
        if (clearNavHistory) {
            val playerScreen = screenManager.getScreen(ScreenType.PLAYER)
            // listOfNotNull drops a null player screen, so the kept list is empty when the manager
            // returns none.
            screenManager.clearHistory(listOfNotNull(playerScreen))
        }
    }

    override fun onShow() {
        mainRxBus.vodEntriesScreenOnShow.post(categoryId)
    }

    override fun onHide() {
        mainRxBus.vodEntriesScreenOnHide.post()
    }
}
