/*
 * Defines the category list screen: no toolbar, both drawers locked, and a ListViewFragment built
 * from the list id, play source and home-screen play data passed in through ListViewScreenFactory.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.category.list.ListViewFragment
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Each assisted parameter carries a name, so Dagger pairs the factory's arguments with these
 * parameters by name. The names must match those in ListViewScreenFactory.
 */
class ListViewScreen @AssistedInject constructor(
    @Assisted("id") private val id: String,
    @Assisted("sourcePlay") private val sourcePlay: SourcePlay,
    @Assisted("homeScreenPlay") private val homeScreenPlay: PlayCollectorData.HomeScreenPlayCollectorData,
) : Screen<ListViewFragment>() {

    override fun getTag(): ScreenType = ScreenType.CATEGORY_LIST

    override fun isToolbarDisplayed(): Boolean = false

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isRightDrawerOpenable(): Boolean = false

    override fun newFragmentInstance(): ListViewFragment {
        return ListViewFragment.newInstance(id, sourcePlay, homeScreenPlay)
    }
}
