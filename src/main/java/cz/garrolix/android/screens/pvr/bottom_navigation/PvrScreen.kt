/*
 * Hosts the recordings section's own nested navigation, with a home list and a per-series season
 * detail page. Movie taps on the home list go straight to openDetail. Series taps navigate to the
 * season detail route built from the series id and title. The detail destination reads those two
 * values back as nullable string arguments, and its back action pops only this nested stack,
 * returning to home.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import cz.garrolix.android.activity.v2.navigation.PvrNavScreen
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.components.compose.util.enterTransition
import cz.garrolix.android.components.compose.util.exitTransition
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.screens.add_device.components.ToolbarItem
import cz.garrolix.android.screens.pvr.bottom_navigation.home.PvrHomeScreen
import cz.garrolix.android.screens.pvr.bottom_navigation.season_detail.SeasonDetailScreen
import cz.garrolix.android.ui.compose.getStringNavArg

@Composable
fun PvrScreen(
    commonToolbarItems: List<ToolbarItem> = emptyList(),
    toggleBottomNavVisibility: (Boolean) -> Unit,
    openDetail: (detailEvent: DetailEvent) -> Unit,
) {
    // The controller is remembered locally, so this back stack is separate from any outer
    // navigation, and popBackStack below only leaves season detail.
    val controller = rememberNavController()
    NavHost(
        navController = controller,
        startDestination = PvrNavScreen.Home.route
    ) {
        composable(route = PvrNavScreen.Home.route) {
            PvrHomeScreen(
                commonToolbarItems = commonToolbarItems,
                toggleBottomNavVisibility = toggleBottomNavVisibility,
                onClickMovie = openDetail,
                onClickSeries = { seriesId: String, seriesTitle: String ->
                    controller.safeNavigate(
                        PvrNavScreen.SeasonDetail.createRoute(
                            seriesId,
                            seriesTitle
                        )
                    )
                }
            )
        }
        // "arg.id" and "arg.title" are the keys read back in the content lambda below. Both are
        // nullable strings, so a route without them still opens the page.
        composable(
            route = PvrNavScreen.SeasonDetail.route,
            arguments = listOf(
                navArgument("arg.id") {
                    nullable = true
                    type = NavType.StringType
                },
                navArgument("arg.title") {
                    nullable = true
                    type = NavType.StringType
                },
            ),
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
        ) { entry ->
            val seriesId = entry.getStringNavArg("arg.id") ?: ""
            // Missing arguments fall back to empty strings, so SeasonDetailScreen always gets
            // non-null id and title.
            val seriesTitle = entry.getStringNavArg("arg.title") ?: ""
            SeasonDetailScreen(
                id = seriesId,
                title = seriesTitle,
                onBack = { controller.popBackStack() }
            )
        }
    }
}
