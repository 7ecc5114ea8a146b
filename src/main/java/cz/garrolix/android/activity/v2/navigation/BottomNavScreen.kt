/*
 * Defines the fixed bottom-navigation destinations, each a route id paired with its drawable icon.
 * App uses the routes for NavHost destinations and the list order for the tabs.
 */
package cz.garrolix.android.activity.v2.navigation

import androidx.annotation.DrawableRes
import cz.garrolix.android.R

sealed class BottomNavScreen(val route: String, @DrawableRes val icon: Int) {
    data object Home   : BottomNavScreen(RouteId.HOME.id, R.drawable.ic_navigation_home)
    data object Tv     : BottomNavScreen(RouteId.TV.id,   R.drawable.ic_navigation_tv)
    data object Epg    : BottomNavScreen(RouteId.EPG.id,  R.drawable.ic_navigation_epg)
    data object Pvr    : BottomNavScreen(RouteId.PVR.id,  R.drawable.ic_navigation_pvr)
    data object Vod    : BottomNavScreen(RouteId.VOD.id,  R.drawable.ic_navigation_movies)

    companion object {
        /**
         * Each call returns a new list. The element order is the tab order App passes to
         * BottomNavigation.
         */
        fun getAllItems() = listOf(Home, Tv, Epg, Pvr, Vod)
    }
}
