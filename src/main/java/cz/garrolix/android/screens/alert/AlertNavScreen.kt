/*
 * Declares the navigation route for the alert screen and builds a concrete route string from an
 * optional string argument. Each route has a prefix and one argument named "arg.id".
 */
package cz.garrolix.android.screens.alert

import cz.garrolix.android.ui.compose.ComposeNavigation
import cz.garrolix.android.ui.compose.navRouteDefinition

sealed class AlertNavScreen(
    override val route: String,
) : ComposeNavigation(route) {

    data object Alert : AlertNavScreen(
        route = navRouteDefinition(prefix = "Alert", "arg.id"),
    ) {
        /**
         * The route is built from the route pattern defined above and the given argument, which
         * may be null.
         */
        fun createRoute(arg: String? = null): String = createStringArgRoute(route, arg)
    }

}
