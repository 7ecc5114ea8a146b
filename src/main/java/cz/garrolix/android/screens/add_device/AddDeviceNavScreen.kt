/*
 * Lists the navigation destinations of the add-device flow as a closed set, each passing a route
 * built by navRouteDefinition to ComposeNavigation. ExceededLimitPairedDevices and
 * PairingNotAllowed declare an extra route name and offer createRoute to fill in its value.
 */
package cz.garrolix.android.screens.add_device

import cz.garrolix.android.ui.compose.ComposeNavigation
import cz.garrolix.android.ui.compose.navRouteDefinition

sealed class AddDeviceNavScreen(
    override val route: String
) : ComposeNavigation(route) {
    data object AddDevice: AddDeviceNavScreen(navRouteDefinition("AddDevice"))

    data object ScanQrCode: AddDeviceNavScreen(navRouteDefinition("ScanQrCode"))

    data object ExceededLimitPairedDevices: AddDeviceNavScreen(navRouteDefinition("ExceededLimitPairedDevices", "mPairingType")) {
        fun createRoute(arg: String? = null): String {
            // The argument defaults to null, so callers may build the route without a value;
            // createStringArgRoute decides how that is handled.
            return createStringArgRoute(route, arg)
        }
    }

    data object PairingNotAllowed: AddDeviceNavScreen(navRouteDefinition("PairingNotAllowed", "link")) {
        fun createRoute(arg: String? = null): String {
            return createStringArgRoute(route, arg)
        }
    }
}
