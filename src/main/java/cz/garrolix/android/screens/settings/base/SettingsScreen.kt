/*
 * Builds the settings flow as a Compose navigation graph that starts on the settings home screen.
 * The home screen pushes the other routes onto the same controller, and each of those destinations
 * wraps a full-size fragment with shared enter and exit transitions. An optional incoming event
 * can jump straight to marketing messages when the screen first composes.
 */
package cz.garrolix.android.screens.settings.base

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import cz.garrolix.android.activity.v2.navigation.SettingsNavScreen
import cz.garrolix.android.common.util.orEmpty
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.components.compose.util.enterTransition
import cz.garrolix.android.components.compose.util.exitTransition
import cz.garrolix.android.mobile.core.event.SettingsEvent
import cz.garrolix.android.screens.add_device.AddDeviceRootFragment
import cz.garrolix.android.screens.debug.DebugOptionsFragment
import cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootFragment
import cz.garrolix.android.screens.profiles.ProfileRootFragment
import cz.garrolix.android.screens.profiles.wrapper.ProfileScreenType
import cz.garrolix.android.screens.voucher.VoucherRootFragment

/**
 * The controller defaults to one remembered here. openWebLink is handed to the home screen
 * unchanged, and onDismiss is reached only through the home screen's back action.
 */
@Composable
fun SettingsScreen(
    controller: NavHostController = rememberNavController(),
    event: SettingsEvent? = null,
    openWebLink: (String) -> Unit,
    onDismiss: () -> Unit
) {
    NavHost(
        navController = controller,
        startDestination = SettingsNavScreen.Home.route,
    ) {

        // Forward steps from home go through safeNavigate, while the event-driven jump below calls
        // navigate directly.
        composable(SettingsNavScreen.Home.route) {
            SettingsHomeScreen(
                onNavigate = {
                    controller.safeNavigate(it)
                },
                openWebLink = openWebLink,
                onBack = onDismiss
            )
        }

        // Created once while the graph is defined and shared by every fragment destination below.
        val fragmentModifier = Modifier.fillMaxSize()

        composable(
            route = SettingsNavScreen.AddProfile.route,
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
        ) {
            // The same fragment class serves adding and editing; only the value under this key
            // differs, ADD here and EDIT in the next destination.
            AndroidFragment<ProfileRootFragment>(
                modifier = fragmentModifier,
                arguments = bundleOf(
                    "arg.profiles.screen.init" to ProfileScreenType.ADD
                )
            )
        }

        composable(
            route = SettingsNavScreen.EditProfile.route,
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
        ) {
            AndroidFragment<ProfileRootFragment>(
                modifier = fragmentModifier,
                arguments = bundleOf(
                    "arg.profiles.screen.init" to ProfileScreenType.EDIT
                )
            )
        }

        composable(
            route = SettingsNavScreen.MarketingMessages.route,
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
        ) {
            // This registration passes no arguments and sets no custom back action. The one below
            // uses the same route string with an optional id argument.
            AndroidFragment<MarketingMessagesRootFragment>(
                modifier = fragmentModifier,
                arguments = Bundle.EMPTY
            )
        }

        composable(
            route = SettingsNavScreen.MarketingMessages.route,
            arguments = listOf(
                navArgument("arg.id") {
                    // Declared as a nullable string, so the route resolves without an id. The
                    // entry's arguments, run through orEmpty, go to the fragment as they are.
                    type = NavType.StringType
                    nullable = true
                },
            ),
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
        ) { backstackEntry ->
            AndroidFragment<MarketingMessagesRootFragment>(
                modifier = fragmentModifier,
                arguments = backstackEntry.arguments.orEmpty(),
                onUpdate = { fragment ->
                    fragment.setCustomBack {
                        // The fragment's custom back action pops this destination off the settings
                        // controller, returning to the screen beneath it, such as home.
                        controller.popBackStack()
                    }
                }
            )
        }

        composable(
            route = SettingsNavScreen.AddDevice.route,
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
        ) {
            // The add-device, voucher and debug destinations all start their fragments with an
            // empty bundle.
            AndroidFragment<AddDeviceRootFragment>(
                modifier = fragmentModifier,
                arguments = Bundle.EMPTY
            )
        }

        composable(
            route = SettingsNavScreen.Voucher.route,
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
        ) {
            AndroidFragment<VoucherRootFragment>(
                modifier = fragmentModifier,
                arguments = Bundle.EMPTY
            )
        }

        composable(
            route = SettingsNavScreen.Debug.route,
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
        ) {
            AndroidFragment<DebugOptionsFragment>(
                modifier = fragmentModifier,
                arguments = Bundle.EMPTY
            )
        }

    }

    // Keyed on Unit, so this runs once per entry into composition; a new event passed while the
    // screen stays composed does not navigate again.
    LaunchedEffect(Unit) {
        // With no event or a null message id nothing happens and home stays shown. Otherwise the
        // id is built into the marketing messages route, which is pushed above home.
        event?.argMessageId?.let {
            controller.navigate(SettingsNavScreen.MarketingMessages.createRoute(it))
        }
    }

}
