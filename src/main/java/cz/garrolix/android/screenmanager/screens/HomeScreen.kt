/*
 * Defines the home screen, with the app name as toolbar title, the common toolbar icons and a
 * navigation button that opens the left drawer. Its fragment is typed only as Fragment, so show
 * and hide reach it only when it is added and implements CatalogOldNavLifecycle. Creation also
 * reports app load to FirstStreamReporter.
 */
package cz.garrolix.android.screenmanager.screens

import android.content.res.Resources

import androidx.fragment.app.Fragment

import cz.garrolix.android.R
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.collector.reporter.FirstStreamReporter
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.catalog.CatalogOldNavLifecycle
import cz.garrolix.android.screens.homescreen.HomeScreenFragment
import cz.garrolix.android.util.ToolbarTitle

import javax.inject.Inject

class HomeScreen @Inject constructor(
    private val firstStreamReporter: FirstStreamReporter,
    private val resources: Resources
) : Screen<Fragment>() {

    override fun getTag(): ScreenType = ScreenType.HOME

    override fun getToolbarIcons(): Set<MainActivityViewModel.ToolbarIcon> = TOOLBAR_ICONS_COMMON

    override fun getToolbarTitle(): ToolbarTitle = ToolbarTitle(resources.getString(R.string.app_name))

    override fun getToolbarNavigationButtonAction(): MainActivityViewModel.ToolbarNavigationButtonAction =
        MainActivityViewModel.ToolbarNavigationButtonAction.OPEN_LEFT_DRAWER

    override fun newFragmentInstance(): Fragment = HomeScreenFragment.newInstance()

    override fun onCreate() {
        super.onCreate()
        // The report runs after super.onCreate, once the base creation steps are done.
        firstStreamReporter.onAppLoaded()
    }

    override fun onShow() {
        val fragment = retrieveFragmentInstance()
        // A null fragment counts as not added because of the == true check, and the safe cast
        // skips fragments that lack the catalog lifecycle.
        if (fragment?.isAdded == true) {
            (fragment as? CatalogOldNavLifecycle)?.onShow()
        }
    }

    override fun onHide() {
        val fragment = retrieveFragmentInstance()
        if (fragment?.isAdded == true) {
            (fragment as? CatalogOldNavLifecycle)?.onHide()
        }
    }
}
