/*
 * Renders a bottom navigation bar with one item per tab and marks the item whose route equals the
 * route of the current back-stack destination. Clicking an item navigates through safeNavigate,
 * pops back to the graph's start destination, and saves and restores the state of each tab.
 */
package cz.garrolix.android.activity.v2.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.resources.states_focusRing_Dark
import resources.figma.Colors

@Composable
fun BottomNavigation(tabs: List<BottomNavScreen>, navController: NavController) {
    NavigationBar(
        containerColor = Colors.navBars_bg_Dark.copy(alpha = 1.0f)
    ) {
        // Read as state, so any navigation change recomposes the bar and moves the selection.
        val backstackState by navController.currentBackStackEntryAsState()
        val currentRoute = backstackState?.destination?.route

        for (screen in tabs) {
            // This is an exact string comparison, so a tab is selected only when its route equals
            // the destination's route string.
            val selected = currentRoute == screen.route
            NavigationBarItem(
                selected = selected,
                onClick = {
                    navController.safeNavigate(screen.route) {
                        // Popping to the start destination stops the back stack from growing as
                        // the user switches tabs, and saveState keeps the popped screens' state.
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        // launchSingleTop avoids stacking a second copy when the tab is already on
                        // top, and restoreState brings back state saved by an earlier pop.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {
                    val iconTintColor = if (selected) {
                        // The selected item is shown only by icon tint, because the indicator
                        // color below is transparent.
                        Colors.states_focusRing_Dark
                    } else {
                        Colors.gray_500_Dark
                    }

                    Icon(
                        painter = painterResource(id = screen.icon),
                        contentDescription = screen.route,
                        tint = iconTintColor
                    )
                },
                colors = NavigationBarItemDefaults.colors(indicatorColor = Color.Transparent)
            )
        }
    }
}
