/*
 * Defines the fixed set of Settings navigation destinations as a sealed hierarchy, where each
 * singleton hands its route string up to ComposeNavigation. Only MarketingMessages carries an
 * argument, declared as "arg.id" in its route definition, so callers must build its concrete route
 * through createRoute and not use the bare route.
 */
package cz.garrolix.android.activity.v2.navigation

import cz.garrolix.android.ui.compose.ComposeNavigation
import cz.garrolix.android.ui.compose.navRouteDefinition

/**
 * Navigation screens for Settings Feature.
 */
sealed class SettingsNavScreen(override val route: String) : ComposeNavigation(route) {

    /** Settings Home Screen */
    data object Home : SettingsNavScreen(RouteId.SETTINGS.id)

    /** Voucher Screen */
    data object Voucher : SettingsNavScreen(RouteId.VOUCHER.id)

    /** Debug Screen */
    data object Debug : SettingsNavScreen(RouteId.DEBUG.id)

    /** Profile Edit Screen */
    data object EditProfile : SettingsNavScreen(RouteId.EDIT_PROFILE.id)

    /** Add Profile Screen */
    data object AddProfile : SettingsNavScreen(RouteId.ADD_PROFILE.id)

    /** Add Device Screen */
    data object AddDevice : SettingsNavScreen(RouteId.ADD_DEVICE.id)

    /** Marketing Messages Screen */
    data object MarketingMessages : SettingsNavScreen(
        navRouteDefinition(RouteId.MARKETING_MESSAGES.id, "arg.id")
    ) {
        /**
         * Passes the declared route template and the given id to createStringArgRoute, so
         * navigating to this screen always needs an id string.
         */
        fun createRoute(id: String): String = createStringArgRoute(route, id)
    }
}
