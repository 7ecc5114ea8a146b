/*
 * Defines the PVR navigation destinations: a plain home route, and a season-detail route template
 * that takes id and title arguments, with a builder that fills them in.
 */
package cz.garrolix.android.activity.v2.navigation

import cz.garrolix.android.ui.compose.ComposeNavigation
import cz.garrolix.android.ui.compose.navRouteDefinition

sealed class PvrNavScreen(override val route: String) : ComposeNavigation(route) {

    data object Home: PvrNavScreen(RouteId.PVR.id)

    data object SeasonDetail : PvrNavScreen(navRouteDefinition(RouteId.PVR_SEASON_LIST.id, NAV_ARG_ID, NAV_ARG_TITLE)) {
        fun createRoute(id: String, title: String): String {
            return createStringArgRoute(route, id, title)
        }
    }
}
