/*
 * Runs the main screen as Compose content, with the older view-based sheets laid over it, and
 * sends logout and deep-link work to injected helpers. MainActivityV2 builds the UI in onCreate,
 * adds the calendar sheet layer on top, starts login, and waits for logout from the Rx bus or from
 * the view model. App keeps remembered state for the bottom bar, detail, settings and search
 * sheets, and player. Tabs, toolbar clicks and MainEventBus flows change that state. A NavHost
 * switches among the five BottomNavScreen routes. Sheets drawn after the Scaffold appear above it.
 */
package cz.garrolix.android.activity.v2

import cz.garrolix.android.activity.common.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cz.garrolix.android.R
import cz.garrolix.android.databinding.BottomSheetCalendarBinding
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import cz.garrolix.android.activity.EntryActivity
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.mobile.core.util.LogoutType
import cz.garrolix.android.mobile.core.util.MainRxBus
import io.reactivex.disposables.Disposable
import cz.garrolix.android.activity.common.MainActivityCommon
import cz.garrolix.android.common.util.transferDeepLinkInto
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.util.MainDeepLinkResolver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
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
import cz.garrolix.android.activity.v2.navigation.BottomNavScreen
import cz.garrolix.android.activity.v2.navigation.BottomNavigation
import cz.garrolix.android.activity.v2.navigation.getMainToolbarItems
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.SettingsEvent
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

@AndroidEntryPoint(BaseActivity::class)
class MainActivityV2: Hilt_MainActivityV2() {
    companion object {
        /**
         * Builds the launch intent. CLEAR_TOP drops any activities above an existing instance of
         * this activity in the task. The uitest extra is read back in onCreate. The incoming
         * intent's deep link is handed on through transferDeepLinkInto.
         */
        fun getIntent(context: Context, intent: Intent, uitest: Boolean) : Intent {
            return Intent(context, MainActivityV2::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("uitest", uitest)
                intent.transferDeepLinkInto(this)
            }
        }
    }

    /**
     * Hilt fills these lateinit fields during super.onCreate, so none of them may be read before
     * that call.
     */
    @Inject lateinit var common: MainActivityCommon
    @Inject lateinit var calendarSheetManager: CalendarSheetManager
    @Inject lateinit var mainDeepLinkResolver: MainDeepLinkResolver
    @Inject lateinit var catalogViewModelFactory: CatalogViewModel.Factory
    @Inject lateinit var mainEventBus: MainEventBus
    @Inject lateinit var mainRxBus: MainRxBus
    @Inject lateinit var accountInfo: AccountInfo

    /**
     * Held so that onDestroy can dispose the bus subscription, which would otherwise keep the
     * activity referenced.
     */
    private var logoutSubscription: Disposable? = null

    /**
     * Activity-scoped view model, shared by the logout handling here and by App.
     */
    private val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        super.onCreate(savedInstanceState)

        common.onCreate()

        // Defaults to false when the extra is absent. For example, a launch that did not go
        // through getIntent composes with uiTest false.
        val uitest = intent.getBooleanExtra("uitest", false)

        setContent {
            App(
                this,
                viewModel,
                mainEventBus,
                calendarSheetManager,
                catalogViewModelFactory,
                uitest
            )
        }

        // The old layout's screen container (MainActivityScreenManager's screens) and calendar sheet (EpgScreen opens it)
        // with its scrim, over the Compose content
        val sheets = layoutInflater.inflate(R.layout.activity_main_v2_sheets, null)
        // addContentView stacks this layer above the content set by setContent, so it must come
        // after that call for the sheets and scrim to cover the Compose UI.
        addContentView(sheets, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val scrim = sheets.findViewById<View>(R.id.backgroundScrim)!!
        scrim.setOnClickListener { calendarSheetManager.hideSheet() }
        // The manager keeps the bound sheet views and the scrim. It is initialised here and
        // released in onDestroy.
        calendarSheetManager.init(BottomSheetCalendarBinding.bind(sheets.findViewById<View>(R.id.bottomSheetEpgCalendar)!!), scrim)

        common.attemptLogin(viewModel)

        // The settings sheet's sign-out posts on the bus, heard as MainActivityV1 hears it: the pairing is deleted
        // first, then the account is reset and the app starts again.
        logoutSubscription = mainRxBus.userLogoutEvent.subscribe { logoutType ->
            val user = accountInfo.toUser()
            // With DELETE_ACCOUNT but no user, or with any other logout type, logout runs at once.
            // For example, DELETE_ACCOUNT with toUser() returning null goes straight to
            // performLogout(DELETE_ACCOUNT).
            if (logoutType == LogoutType.DELETE_ACCOUNT && user != null) viewModel.removeMobilePairing(user) else performLogout(logoutType)
        }
        // Observed with this activity as lifecycle owner. Every emission logs out with
        // DELETE_ACCOUNT, whatever value is carried.
        viewModel.logoutEvent.observe(this, { _ -> performLogout(LogoutType.DELETE_ACCOUNT) })
    }

    /**
     * The view model clears state before EntryActivity starts. finish() then removes this activity
     * from the back stack.
     */
    private fun performLogout(logoutType: LogoutType) {
        viewModel.doOnLogout(logoutType)
        startActivity(Intent(this, EntryActivity::class.java))
        finish()
    }

    /**
     * Replacing the intent also drops its extras. Screens composed later that read
     * activity.intent.extras, such as Home and Vod, then see none.
     */
    override fun onStart() {
        super.onStart()
        // A link is followed once: once resolved, it is taken off the activity's intent, so a
        // return to the foreground does not follow it again.
        if (mainDeepLinkResolver.resolve(intent)) intent = Intent(this, MainActivityV2::class.java)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Releases the bus subscription and the sheet views held by the manager before the common
     * helper is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        logoutSubscription?.dispose()
        calendarSheetManager.clear()
        common.onDestroy()
    }

    /**
     * The activity's stored intent is not replaced here, so the next onStart resolves the earlier
     * intent, not this one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mainDeepLinkResolver.resolve(intent)
    }
}

/**
 * The remembered state lives as long as this composition. A null event hides its sheet, and a
 * non-null one shows it.
 */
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
    // Starts with all five screens, in the order that getAllItems returns them.
    var tabs by remember { mutableStateOf(BottomNavScreen.getAllItems()) }
    var detailState by remember { mutableStateOf<DetailEvent?>(null) }
    var settingsState by remember { mutableStateOf<SettingsEvent?>(null) }
    var searchSheetVisible by remember { mutableStateOf(false) }
    var isBottomNavVisible by remember { mutableStateOf(true) }

    // remember has no keys, so the avatar is read from model.getActiveProfileOrNull() only on first
    // composition. With no active profile, an empty avatar string is passed.
    val commonToolbarItems by remember {
        mutableStateOf(
            getMainToolbarItems(
                profileIconUrl = model.getActiveProfileOrNull()?.avatar ?: "",
                onSearchClick = {
                    searchSheetVisible = true
                },
                onProfileClick = {
                    settingsState = SettingsEvent()
                }
            )
        )
    }

    // The bottom bar slides in and out with isBottomNavVisible, which only the Pvr screen changes.
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        bottomBar = {
            SlideInOutVisibility(
                isVisible = isBottomNavVisible
            ) {
                BottomNavigation(
                    tabs = tabs,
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
                // The graph builder is remembered under uiTest, activity, the factory and the
                // calendar manager, so NavHost keeps the same builder across recompositions until
                // one of those changes.
                composable(route = BottomNavScreen.Home.route) {
                    HomeScreenContent(
                        restoring = uiTest,
                        viewModelStore = activity.viewModelStore,
                        catalogViewModelFactory = catalogViewModelFactory,
                        owner = activity,
                        bundle = activity.intent.extras,
                        showToolbar = true,
                        toolbarItems = commonToolbarItems
                    )
                }

                composable(route = BottomNavScreen.Tv.route) {
                    ChannelScreen(commonToolbarItems = commonToolbarItems)
                }

                composable(route = BottomNavScreen.Epg.route) {
                    EpgScreen(
                        calendarSheetManager = calendarSheetManager,
                        showToggleButton = false,
                        commonToolbarItems = commonToolbarItems
                    )
                }

                composable(
                    route = BottomNavScreen.Pvr.route
                ) {
                    // Pvr receives callbacks that show or hide the bottom bar and that open the
                    // detail sheet.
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
                    // The view model is keyed by the VOD catalog id in the activity's store.
                    // Returning to the tab reuses the same instance, and the factory runs only
                    // when none exists yet.
                    val catalogViewModel = ViewModelProvider.create(
                        activity.viewModelStore,
                        CatalogViewModel.provideFactory(
                            assistedFactory = catalogViewModelFactory,
                            owner = activity,
                            defaultArgs = activity.intent.extras,
                            catalogId = CatalogId.VOD.id,
                            uiTest = uiTest
                        )
                    )[CatalogId.VOD.id, CatalogViewModel::class]
                    CatalogScreen(
                        viewModel = catalogViewModel,
                        toolbarEnabled = true,
                        commonToolbarItems = commonToolbarItems
                    )
                    // The effect keys on a constant, so it runs each time this destination enters
                    // composition. init and onShow can therefore run again on a reused view model,
                    // and onHide runs when the destination leaves.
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
    // Starts visible. After PlayerComponent's callback sets it to false, the component leaves
    // composition, and nothing in App sets it back to true.
    var playerVisible by remember { mutableStateOf(true) }
    if (playerVisible) PlayerComponent {
        playerVisible = false
    }

    SettingsSheet(
        event = settingsState,
        onDismiss = {
            settingsState = null
        }
    )

    // openDetail sets detailState, and the detail sheet, drawn after this one, shows above the
    // search sheet.
    SearchSheet(
        visible = searchSheetVisible,
        openDetail = {
            detailState = it
        },
        onDismiss = {
            searchSheetVisible = false
        }
    )

    DetailSheet(
        event = detailState,
        onDismiss = {
            detailState = null
        },
    )

    // Runs once per composition of App. Both collectors run in the effect's scope and stop when
    // App leaves composition. A marketing message id becomes the settings sheet's argMessageId
    // string.
    LaunchedEffect(Unit) {
        mainEventBus.openMarketingMessageDetailEvent.flow
            .onEach {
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
