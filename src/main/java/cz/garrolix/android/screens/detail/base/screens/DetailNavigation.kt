/*
 * Hosts the detail area's own navigation graph with two destinations, a content detail and a
 * person detail, and picks the start destination from the initial event type. Each destination
 * gets its view model through Hilt, initializes it inside a launched effect, and collects the view
 * model's event flows in that effect's scope. Navigation requests go to the controller, while
 * playback, toast, snackbar and notification events go to the caller's callbacks. A fatal error
 * toast also calls onBack. getPlayCollectorArg turns the detail route's arguments into
 * play-collector data.
 */
package cz.garrolix.android.screens.detail.base.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import cz.garrolix.android.R
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.components.compose.composable.CustomSnackBar
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.mobile.core.event.DetailEvent.Type
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.screens.detail.base.DetailNavScreen
import cz.garrolix.android.screens.detail.base.screens.detail.DetailScreen
import cz.garrolix.android.screens.detail.base.screens.detail.DetailViewModel
import cz.garrolix.android.screens.detail.base.screens.detail_person.DetailPersonScreen
import cz.garrolix.android.screens.detail.base.screens.detail_person.DetailPersonViewModel
import cz.garrolix.android.screens.detail.base.wrappers.DetailNotification
import cz.garrolix.android.screens.detail.drawer.DetailBackgroundColor
import cz.garrolix.android.ui.compose.getStringNavArg
import cz.garrolix.android.utils.collector.PlayCollectorData.SourcePlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun DetailNavigation(
    controller: NavHostController = rememberNavController(),
    initId: String,
    initType: Type,
    initPlayCollectorData: SourcePlayCollectorData?,
    fullScrolledTop: (Boolean) -> Unit,
    episodeMoreInfoClick: (DetailViewModel, Content, String?) -> Unit,
    onPlayEvent: (RequestPlaybackEvent) -> Unit,
    showToastEvent: (String) -> Unit,
    notificationEvent: (DetailNotification, DetailViewModel) -> Unit,
    onBack: () -> Unit,
) {
    // Only the top corners of the whole host are rounded, so every destination shares the same
    // rounded top edge.
    val cornerRadius = dimensionResource(R.dimen.detail_corner_radius)
    // The when is used as an expression without else, so it must cover every Type value; a new
    // value won't compile until it maps to a start screen.
    val initScreen = when (initType) {
        Type.DETAIL -> DetailNavScreen.Detail
        Type.PERSON -> DetailNavScreen.DetailPerson
    }

    NavHost(
        navController = controller,
        startDestination = initScreen.route,
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
            .background(DetailBackgroundColor.copy(alpha = 1f))
    ) {

        // All three arguments are nullable strings, so the route can be opened without them. A
        // null arg.id means this is the start destination, which falls back to initId.
        composable(
            route = DetailNavScreen.Detail.route,
            arguments = listOf(
                navArgument("arg.id") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("arg.sourcePlayId") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("arg.showId") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        ) { navigation ->

            val arg = getStringNavArg(navigation, "arg.id")
            val viewModel: DetailViewModel = hiltViewModel()

            // A present arg.id means this detail was reached by navigation inside the graph and is
            // initialized from its own arguments. Keying on arg reruns init when the id changes.
            if (arg != null) {
                LaunchedEffect(arg) {
                    val playColData = getPlayCollectorArg(arg, navigation)
                    viewModel.init(arg, playColData)
                }
            } else {
                //normal app launch
                LaunchedEffect(initId) {
                    // initPlayCollectorData only ever reaches the start detail, never a detail
                    // opened through navigation.
                    viewModel.init(initId, initPlayCollectorData)
                }
            }

            DetailScreen(
                viewModel,
                fullScrolledTop,
                episodeMoreInfoClick,
                onBack
            )

            // remember keeps one snackbar state across recompositions of this destination.
            val snackbarState = remember { SnackbarHostState() }

            CustomSnackBar(snackbarState)

            // The key matches the id used for init, so the collectors restart when that id
            // changes. launchIn(this) ties each collection to the effect's scope, which is
            // cancelled when the destination leaves composition.
            LaunchedEffect(arg ?: initId) {
                viewModel.navigateScreenEvent.onEach {
                    controller.safeNavigate(it)
                }.launchIn(this)

                viewModel.playEvent.onEach {
                    onPlayEvent(it)
                }.launchIn(this)

                viewModel.snackbarEvent.onEach {
                    // showSnackbar suspends until the snackbar is dismissed, so further snackbar
                    // events from this flow are handled one after another.
                    snackbarState.showSnackbar(it)
                }.launchIn(this)

                viewModel.planNotifyEvent.onEach {
                    notificationEvent(it, viewModel)
                }.launchIn(this)

                viewModel.errorToastEvent.onEach {
                    showToastEvent(it.message)
                    // A fatal error shows its toast and then leaves the detail through onBack; a
                    // non-fatal one only shows the toast.
                    if (it.isFatal) {
                        onBack()
                    }
                }.launchIn(this)
            }
        }

        // The person route declares no arguments and always initializes from initId and
        // initPlayCollectorData.
        composable(DetailNavScreen.DetailPerson.route) {
            val viewModel: DetailPersonViewModel = hiltViewModel()

            // detail is null until loaded, so the screen starts with an empty title and an empty
            // list.
            val detail by viewModel.detail.collectAsState()

            DetailPersonScreen(
                title = detail?.title ?: "",
                items = detail?.items ?: emptyList(),
                viewModel = viewModel,
                fullScrolledTop = fullScrolledTop,
                onClick = viewModel::openDetail,
                onBack = onBack
            )

            LaunchedEffect(initId) {
                viewModel.navigateScreenEvent.onEach {
                    controller.safeNavigate(it)
                }.launchIn(this)

                viewModel.errorToastEvent.onEach {
                    showToastEvent(it.message)
                    if (it.isFatal) {
                        onBack()
                    }
                }.launchIn(this)

                // init is called in the same effect, after the collectors are launched, and reruns
                // only when initId changes.
                viewModel.init(initId, initPlayCollectorData)
            }

        }
    }


}

/**
 * Returns data only when arg.sourcePlayId is present; for example, sourcePlayId "x" and showId
 * "12" give SourcePlayCollectorData(Unknown("x"), argId, 12). A non-numeric showId becomes null,
 * and a missing sourcePlayId returns null even when showId is set.
 */
private fun getPlayCollectorArg(argId: String, navigation: NavBackStackEntry): SourcePlayCollectorData? {
    val sourcePlayId = getStringNavArg(navigation, "arg.sourcePlayId")?.let {
        SourcePlay.Unknown(it)
    }
    if (sourcePlayId != null) {
        val showId = getStringNavArg(navigation, "arg.showId")?.toLongOrNull()
        return SourcePlayCollectorData(
            sourcePlay = sourcePlayId,
            id = argId,
            showId = showId
        )
    }
    return null
}
