package cz.garrolix.android.activity.v2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.activity.v2.navigation.BottomNavScreen
import cz.garrolix.android.activity.v2.navigation.BottomNavigation
import cz.garrolix.android.activity.v2.navigation.getMainToolbarItems
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.SettingsEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.screens.catalog.components.CatalogScreen
import cz.garrolix.android.screens.channels.bottom_navigation.components.ChannelScreen
import cz.garrolix.android.screens.detail.bottom_navigation.DetailSheet
import cz.garrolix.android.screens.epg.components.EpgScreen
import cz.garrolix.android.screens.homescreen.components.HomeScreenContent
import cz.garrolix.android.screens.pvr.bottom_navigation.PvrScreen
import cz.garrolix.android.screens.search.bottom_navigation.components.SearchSheet
import cz.garrolix.android.screens.settings.bottom_navigation.SettingsSheet
import cz.garrolix.android.screens.video.bottom_navigation.PlayerComponent
import cz.garrolix.android.util.extensions.SlideInOutVisibility
import cz.garrolix.android.utils.collector.CatalogId
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.figma.Colors

@Composable
fun App(
    activity: MainActivityV2,
    model: MainActivityViewModel,
    mainEventBus: MainEventBus,
    calendarSheetManager: CalendarSheetManager,
    catalogViewModelFactory: CatalogViewModel.Factory,
    uiTest: Boolean
) {
    val navController = rememberNavController()
    var tabs by remember { mutableStateOf(BottomNavScreen.allItems) }
    var detailState by remember { mutableStateOf<DetailEvent?>(null) }
    var settingsState by remember { mutableStateOf<SettingsEvent?>(null) }
    var searchSheetVisible by remember { mutableStateOf(false) }
    var isBottomNavVisible by remember { mutableStateOf(true) }

    // remember has no keys, so the avatar is read from model.activeProfileOrNull only on first
    // composition. With no active profile, an empty avatar string is passed.
    val commonToolbarItems by remember {
        mutableStateOf(
            getMainToolbarItems(
                activeProfile = model.activeProfileOrNull?.avatar ?: "",
                onSearchClick = {
                    searchSheetVisible = true
                },
                onSettingsClick = {
                    settingsState = SettingsEvent()
                }
            )
        )
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        bottomBar = {
            SlideInOutVisibility(
                isVisible = isBottomNavVisible
            ) {
                BottomNavigation(
                    items = tabs,
                    navController = navController
                )
            }
        },
        containerColor = Colors.navBars_bg_Dark.copy(alpha = 1f),
    ) { contentPadding ->
        val navGraphBuilder: NavGraphBuilder.() -> Unit = remember(
            uiTest,
            activity,
            catalogViewModelFactory,
            calendarSheetManager
        ) {
            {
                composable(route = BottomNavScreen.Home.route) {
                    HomeScreenContent(
                        uiTest = uiTest,
                        viewModelStore = activity.viewModelStore,
                        viewModelFactory = catalogViewModelFactory,
                        savedStateRegistryOwner = activity,
                        extras = activity.intent.extras,
                        isPinchEnabled = true,
                        commonToolbarItems = commonToolbarItems
                    )
                }

                composable(route = BottomNavScreen.Tv.route) {
                    ChannelScreen(commonToolbarItems = commonToolbarItems)
                }

                composable(route = BottomNavScreen.Epg.route) {
                    EpgScreen(
                        calendarSheetManager = calendarSheetManager,
                        hasScheduleButton = false,
                        commonToolbarItems = commonToolbarItems
                    )
                }

                composable(
                    route = BottomNavScreen.Pvr.route
                ) {
                    // These callbacks let the PVR screen hide or show the bottom bar and open the
                    // shared detail sheet.
                    PvrScreen(
                        commonToolbarItems,
                        { isVisible ->
                            isBottomNavVisible = isVisible
                        },
                        { detailEvent ->
                            detailState = detailEvent
                        },
                    )
                }

                composable(
                    route = BottomNavScreen.Vod.route
                ) {
                    // The ViewModel lives in the activity's store under the key CatalogId.VOD.id,
                    // not in the back-stack entry. Leaving and re-entering the Vod tab therefore
                    // returns the same instance, with its state kept.
                    val catalogViewModel = ViewModelProvider.create(
                        activity.viewModelStore,
                        CatalogViewModel.provideFactory(
                            factory = catalogViewModelFactory,
                            owner = activity,
                            defaultArgs = activity.intent.extras,
                            catalogId = CatalogId.VOD.id,
                            uiTest = uiTest
                        )
                    )[CatalogId.VOD.id, CatalogViewModel::class]
                    CatalogScreen(
                        viewModel = catalogViewModel,
                        hasScheduleButton = true,
                        commonToolbarItems = commonToolbarItems
                    )
                    // The constant key runs this once each time the Vod destination enters
                    // composition. So init and onShow repeat on every visit to the tab, and onHide
                    // pairs with each visit when the destination leaves.
                    DisposableEffect(true) {
                        catalogViewModel.init()
                        catalogViewModel.onShow()
                        onDispose {
                            catalogViewModel.onHide()
                        }
                    }
                }
            }
        }

        NavHost(
            navController,
            startDestination = BottomNavScreen.Home.route,
            modifier = Modifier.padding(contentPadding),
            builder = navGraphBuilder
        )
    }
    // The player starts visible. Once dismissed it stays hidden for the life of this composition,
    // because the flag is not saved across configuration changes.
    var playerVisible by remember { mutableStateOf(true) }
    if (playerVisible) PlayerComponent {
        playerVisible = false
    }

    // A null settingsEvent means the sheet is hidden. Dismissing resets it to null, so the next
    // event shows it again.
    SettingsSheet(
        event = settingsState,
        onDismiss = {
            settingsState = null
        }
    )

    SearchSheet(
        isVisible = searchSheetVisible,
        onDetail = {
            detailState = it
        },
        onDismiss = {
            searchSheetVisible = false
        }
    )

    // detailState is set from the PVR screen, search results and the event bus. Whichever writes
    // last decides the detail that is shown.
    DetailSheet(
        detailEvent = detailState,
        onDismiss = {
            detailState = null
        },
    )

    // The Unit key starts both collectors once. launchIn(this) ties them to the effect's scope, so
    // they are cancelled when App leaves composition.
    LaunchedEffect(Unit) {
        mainEventBus.openMarketingMessageDetailEvent.flow
            .onEach {
                // A new SettingsEvent is built for each message, so repeated ids still change the
                // state and reopen the sheet.
                settingsState = SettingsEvent(argMessageId = it.toString())
            }
            .launchIn(this)

        mainEventBus.openDetailEvent.flow
            .onEach {
                detailState = it
            }
            .launchIn(this)
    }
}
