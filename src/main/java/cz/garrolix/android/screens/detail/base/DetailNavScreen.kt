/*
 * Declares the detail navigation routes: Detail takes an item id, a source id and an optional show
 * id, and DetailPerson takes no arguments.
 */
package cz.garrolix.android.screens.detail.base

import cz.garrolix.android.ui.compose.ComposeNavigation
import cz.garrolix.android.ui.compose.navRouteDefinition
import cz.garrolix.android.utils.collector.SourcePlay

sealed class DetailNavScreen(override val route: String) : ComposeNavigation(route) {
    data object Detail : DetailNavScreen(navRouteDefinition("Detail", "arg.id", "arg.sourcePlayId", "arg.showId")) {
        /**
         * Values are passed in the route's declared argument order, and a null showId is passed as
         * null rather than as the text "null".
         */
        fun createRoute(id: String, source: SourcePlay, showId: Long?): String =
            createStringArgRoute(route, id, source.id, showId?.toString())
    }
    data object DetailPerson : DetailNavScreen(navRouteDefinition("DetailPerson"))
}
