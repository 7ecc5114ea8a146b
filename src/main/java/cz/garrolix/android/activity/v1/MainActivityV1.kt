/*
 * Hosts the app's main screen. It builds the navigation drawers, toolbar, bottom sheets and screen
 * stack, then keeps them in step with MainActivityViewModel LiveData, MainRxBus subscriptions and
 * MainEventBus flows. Playback requests from the bus or the view model pass through
 * requestPlaybackEvent, which applies the Wi-Fi and mobile-data rules before it reuses or pushes a
 * VideoScreen and hands the playable to that screen's fragment. Lifecycle callbacks work in pairs:
 * onResume starts the heartbeat, volume observer, resource monitor and EPG updates, and onPause
 * stops them. onDestroy releases sheets, receivers, Chromecast and collectors. Picture-in-picture,
 * Chromecast switching, screen locking and orientation are handled here too, linked through shared
 * flags such as screenLocked, screenOrientationLocked and the view model's isInPipMode.
 */
package cz.garrolix.android.activity.v1

import cz.garrolix.android.activity.common.BaseActivity
import android.animation.LayoutTransition
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.cast.framework.CastState

import cz.garrolix.android.ChromecastHandler
import cz.garrolix.android.R
import cz.garrolix.android.activity.EntryActivity
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.activity.common.MainActivityCommon
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.media.autostop.AutostopPlaybackManager
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.getDpToPxInt
import cz.garrolix.android.common.util.setTopMargin
import cz.garrolix.android.common.util.transferDeepLinkInto
import cz.garrolix.android.databinding.ActivityMainBinding
import cz.garrolix.android.entities.playable.VodTrailerPlayable
import cz.garrolix.android.fragment.CrashDialogFragment
import cz.garrolix.android.fragment.MobileDataDialogFragment
import cz.garrolix.android.fragment.NotAllowedDialogFragment
import cz.garrolix.android.fragment.ShareDialogFragment
import cz.garrolix.android.media.PipAction
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.mobile.core.event.ShowMobileDataDialogEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.LogoutType
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.preferences.CollectorPreferences
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileBus
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.screenmanager.MainActivityMenuManager
import cz.garrolix.android.screenmanager.MainActivityScreenManager
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screenmanager.screens.AddDeviceScreen
import cz.garrolix.android.screenmanager.screens.AddDeviceScreenFactory
import cz.garrolix.android.screenmanager.screens.CategoryScreenFactory
import cz.garrolix.android.screenmanager.screens.EpgScreen
import cz.garrolix.android.screenmanager.screens.ListViewScreenFactory
import cz.garrolix.android.screenmanager.screens.MarketingMessagesScreenFactory
import cz.garrolix.android.screenmanager.screens.PinCheckScreen
import cz.garrolix.android.screenmanager.screens.PinCheckScreenFactory
import cz.garrolix.android.screenmanager.screens.ProfilesScreen
import cz.garrolix.android.screenmanager.screens.ReelsScreen
import cz.garrolix.android.screenmanager.screens.SettingsScreen
import cz.garrolix.android.screenmanager.screens.VideoScreen
import cz.garrolix.android.screenmanager.screens.VodAllCategoriesScreen
import cz.garrolix.android.screenmanager.screens.VoucherScreen
import cz.garrolix.android.screenmanager.screens.MarketingMessagesScreen
import cz.garrolix.android.screens.action_buttons.ActionButtonsManager
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.android.screens.detail.drawer.DetailSheetManager
import cz.garrolix.android.screens.permission.PermissionContext
import cz.garrolix.android.screens.permission.PermissionSheetManager
import cz.garrolix.android.screens.rate_app.RatingSheetManager
import cz.garrolix.android.screens.video.drawer.VideoFragment
import cz.garrolix.android.ui.sheet.SheetManager
import cz.garrolix.android.util.AutostopPlaybackMobileUtil
import cz.garrolix.android.util.BackgroundPlaybackUtil
import cz.garrolix.android.util.CollectorPlaybackUtil
import cz.garrolix.android.util.ConfigUtil
import cz.garrolix.android.util.HwResourcesInfoFormatter
import cz.garrolix.android.util.MainDeepLinkResolver
import cz.garrolix.android.util.MessageHandler
import cz.garrolix.android.util.NotificationPermissionUtil
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.android.util.ToolbarTitle
import cz.garrolix.android.util.extensions.showMessage
import cz.garrolix.android.util.isTablet
import cz.garrolix.android.util.registerDefaultPermissionResult
import cz.garrolix.android.vast.fullscreen.VastFullscreenChangedManager
import cz.garrolix.android.vast.mute.VastMuteChangedManager
import cz.garrolix.android.vast.nielsen.NielsenCollector
import cz.garrolix.android.vast.volume.VolumeChangedObserver
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.androidapi.exception.ErrorResponseException

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

@AndroidEntryPoint(BaseActivity::class)
class MainActivityV1 : Hilt_MainActivityV1() {

    companion object {
        /**
         * Boolean extra read from each new intent in onNewIntent; when it is true, the following
         * onResume skips the Chromecast disconnect check once.
         */
        private const val AUDIO_NOTIFICATION_INTENT_KEY = "audioNotification"

        /**
         * Create an intent for the activity, transferring deep link data from the given intent.
         */
        fun getIntent(context: Context, intent: Intent, uitest: Boolean): Intent {
            // If an instance already runs in the task, CLEAR_TOP closes the activities above it.
            // The uitest extra is read back in onCreate to skip the notification permission
            // prompt, and deep link data from the incoming intent is copied into this one.
            return Intent(context, MainActivityV1::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("uitest", uitest)
                intent.transferDeepLinkInto(this)
            }
        }
    }

    @Inject
    lateinit var accountInfo: AccountInfo
    @Inject
    lateinit var actionButtonsManager: ActionButtonsManager
    @Inject
    lateinit var addDeviceScreenFactory: AddDeviceScreenFactory
    @Inject
    lateinit var autostopPlaybackManager: AutostopPlaybackManager
    @Inject
    lateinit var autostopPlaybackMobileUtil: AutostopPlaybackMobileUtil
    @Inject
    lateinit var backgroundPlaybackUtil: BackgroundPlaybackUtil
    @Inject
    lateinit var calendarSheetManager: CalendarSheetManager
    @Inject
    lateinit var categoryScreenFactory: CategoryScreenFactory
    @Inject
    lateinit var chromecastHandler: ChromecastHandler
    @Inject
    lateinit var collectorApi: CollectorApi
    @Inject
    lateinit var collectorPlaybackUtil: CollectorPlaybackUtil
    @Inject
    lateinit var collectorPreferences: CollectorPreferences
    @Inject
    lateinit var common: MainActivityCommon
    @Inject
    lateinit var configUtil: ConfigUtil
    @Inject
    lateinit var detailSheetManager: DetailSheetManager
    /**
     * get() is called each time an EPG screen has to be pushed onto screenManager in
     * toggleEpgVisibility.
     */
    @Inject
    lateinit var epgScreenProvider: Provider<EpgScreen>
    @Inject
    lateinit var fullscreenChangedManager: VastFullscreenChangedManager
    @Inject
    lateinit var heartBeatManager: HeartBeatManager
    @Inject
    lateinit var hwResourcesInfoFormatter: HwResourcesInfoFormatter
    /**
     * Queried with get() when picture-in-picture ends; a true value makes
     * handleAutostopOnPipModeCancelled return without touching the autostop timer.
     */
    @Inject
    @Named("isChromecastActive")
    lateinit var isChromecastActiveProvider: Provider<Boolean>
    @Inject
    lateinit var listViewScreenFactory: ListViewScreenFactory
    @Inject
    lateinit var mainDeepLinkResolver: MainDeepLinkResolver
    @Inject
    lateinit var mainRxBus: MainRxBus
    @Inject
    lateinit var mainEventBus: MainEventBus
    @Inject
    lateinit var marketingMessagesScreenFactory: MarketingMessagesScreenFactory
    @Inject
    lateinit var mediaController: MediaController
    @Inject
    lateinit var menuManager: MainActivityMenuManager
    @Inject
    lateinit var messageHandler: MessageHandler
    @Inject
    lateinit var muteChangedManager: VastMuteChangedManager
    @Inject
    lateinit var netInfo: NetInfo
    @Inject
    lateinit var nielsenCollector: NielsenCollector
    @Inject
    lateinit var notificationPermissionUtil: NotificationPermissionUtil<Unit>
    @Inject
    lateinit var notificationUtils: NotificationUtils
    /**
     * Passed to every PipAction built in refreshPictureInPictureActions.
     */
    @Inject
    @Named("packageName")
    lateinit var packageNameStr: String
    @Inject
    lateinit var permissionSheetManager: PermissionSheetManager
    @Inject
    lateinit var pinCheckScreenFactory: PinCheckScreenFactory
    @Inject
    lateinit var pinLockManager: PinLockManager
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var profileBus: ProfileBus
    @Inject
    lateinit var screenManager: MainActivityScreenManager
    @Inject
    lateinit var sessionData: SessionData
    @Inject
    lateinit var ratingSheetManager: RatingSheetManager
    @Inject
    lateinit var reelsScreenProvider: Provider<ReelsScreen>
    @Inject
    lateinit var restartWrapper: RestartWrapper
    @Inject
    lateinit var settingsScreenProvider: Provider<SettingsScreen>
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var videoScreenProvider: Provider<VideoScreen>
    @Inject
    lateinit var vodAllCategoriesScreenProvider: Provider<VodAllCategoriesScreen>
    @Inject
    lateinit var volumeChangedObserver: VolumeChangedObserver

    /**
     * Inflated in onCreate before any view work; every handler and observer that reads it assumes
     * onCreate has already run.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Scoped to the activity's ViewModelStore, so flags kept on it, such as logout, logoutOnResume
     * and isResumed, outlive a configuration-change recreation of this activity.
     */
    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * Created in onCreate and synced in onPostCreate; it is nullable, so syncState is skipped if
     * the toggle was never built.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * True from onCreate until the first onStop, so the onStart that follows creation skips the
     * login retry and playlist refresh that later starts perform.
     */
    private var justCreated = false
    /**
     * Set from every new intent and consumed by the next onResume, which then resets it to false.
     */
    private var isLaunchedFromAudioNotification = false
    /**
     * Read from the uitest extra in onCreate; when true, the delayed notification permission
     * prompt is not scheduled.
     */
    private var uiTest = false

    /**
     * Registered in onCreate, handed to notificationPermissionUtil for each request and set to
     * null in onDestroy.
     */
    private var notificationResult : ActivityResultLauncher<String>? = null

    /**
     * True when the orientation preference fixes landscape or portrait (values 2 and 3) or when
     * lockScreenOrientation has pinned the current rotation; while it is true,
     * lockScreenOrientation does nothing.
     */
    private var screenOrientationLocked = false
    /**
     * Loop that refreshes the resource overlay once a second; it is cancelled in onPause and
     * replaced on each onResume that has the overlay enabled.
     */
    private var hwMonitorJob: Job? = null
    /**
     * Pending toolbar re-layout; each new toolbar title cancels it before deciding whether a new
     * one is needed.
     */
    private var refreshToolbarTitleJob: Job? = null

    /**
     * Holds every subscription from subscribeRxBusEvents plus the resource-monitor calls. It is
     * cleared in onDestroy and in performLogout, after which bus events no longer reach this
     * activity.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Reconnection poll started while offline; it is cancelled when the network returns, on
     * onPause, and before every restart.
     */
    private var networkAvailabilityCheckJob: Job? = null

    /**
     * A getter, so a new list is built on each access. The list order is the order in which
     * onUpdate, hideSheet and clear reach the sheets.
     */
    private val globalSheets: List<SheetManager<*>>
        get() = listOf(
            calendarSheetManager, ratingSheetManager, permissionSheetManager, detailSheetManager, actionButtonsManager
        )

    /**
     * Order matters here. Injected fields exist only after super.onCreate, the binding must be
     * inflated before observers and sheets touch its views, and setContentView must come before
     * the toolbar becomes the support action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")

        super.onCreate(savedInstanceState)
        common.onCreate()
        // Read before anything else uses it, because the notification check at the end of onCreate
        // depends on it.
        uiTest = intent.getBooleanExtra("uitest", false)

        binding = ActivityMainBinding.inflate(layoutInflater)

        // Registered during onCreate, before the activity is started, which is when result
        // launchers have to be registered.
        notificationResult = registerDefaultPermissionResult(this, mainRxBus, stringProvider, this)

        // The view model is initialised before any observer is attached. LiveData observers added
        // below only receive values once the activity is started, by which time the content view
        // is set.
        viewModel.init()
        collectBusEvents()
        subscribeRxBusEvents()
        observeData()
        setupChromecast()

        // Makes the first onStart return early; onStop clears the flag so later starts do their
        // full work.
        justCreated = true

        // lock screen orientation based on preferences
        setOrientation()

        // Runs on the inflated binding before setContentView, so the scrims and sheet managers are
        // ready when the first bus event arrives.
        setUpSheets(binding)

        // set content view, set toolbar
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        binding.mainToolbar.setTitle(R.string.app_name)
        // The toolbar tag carries a TestingTag id so UI tests can read the menu state.
        binding.mainToolbar.tag = TestingTag.MENU_CLOSED.id

        // Gives the frame access to the bus; lockScreenEvent later locks and unlocks this same
        // frame.
        binding.mainFrame.setMainRxBus(mainRxBus)

        // setup the navigation drawer
        drawerToggle = object : MainActivityV1DrawerToggle(
            this,
            binding,
            binding.drawerLayout,
            binding.mainToolbar,
            R.string.open_desc,
            R.string.close_desc

        ) {
            // Exceptions from the base slide handling are logged instead of propagating out of the
            // drawer callback.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                try {
                    super.onDrawerSlide(drawerView, slideOffset)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        // The non-null assertion holds because the toggle was assigned just above.
        binding.drawerLayout.addDrawerListener(drawerToggle!!)

        // show initial screen
        screenManager.initialize()

        // prepare vast mute change event
        muteChangedManager.register(this)

        // prepare vast fullscreen change event
        fullscreenChangedManager.register(this)

        // Starts login on creation; onStart repeats this only on later starts and only when
        // neither logged in nor logging in.
        common.attemptLogin(viewModel)
        configUtil.checkPreferences()

        // show the crash dialog if the collector crash flag is set
        handleCollectorCrashReport()

        // Lets the Chromecast handler pick up a session that already exists when the activity is
        // created.
        chromecastHandler.onChromecastResumed()

        showNoSupportDialogIfNeeded()

        // Paired with unregisterReceiver in onDestroy. The system sends
        // ACTION_AUDIO_BECOMING_NOISY when audio output is about to move to the speaker, for
        // example when headphones are unplugged, and this is forwarded as musicNoisyEvent.
        registerReceiver(soundOutputReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))

        nielsenCollector.init(this)

        // Create notification channels
        notificationUtils.createChannels()

        // UI test runs skip the delayed permission prompt so that no system dialog covers the
        // screen under test.
        if(uiTest.not()) {
            // Check for notifications permissions
            checkForNotificationPermission()
        }

        // The platform util is set before the first reschedule and cleared in onDestroy.
        // reschedule gets false here, the same value handleAutostopOnPipModeCancelled passes while
        // the activity is started.
        autostopPlaybackManager.setPlatformUtil(autostopPlaybackMobileUtil)
        autostopPlaybackManager.reschedule(false)
    }

    /**
     * The framework calls this only for configuration changes the activity handles itself; each
     * global sheet recomputes its layout through onUpdate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBottomSheets()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored for the next onResume, which then leaves the current cast session alone once.
        isLaunchedFromAudioNotification = intent.getBooleanExtra(AUDIO_NOTIFICATION_INTENT_KEY, false)

        // getIntent() is not replaced with the new intent, so this call resolves the new deep
        // link, while refreshPlaylist and hasDeepLink keep resolving the intent the activity was
        // launched with.
        mainDeepLinkResolver.resolve(intent)
    }

    /**
     * Connects the view model's LiveData and the heartbeat flow to views and handlers; every
     * observer is bound to this activity's lifecycle and stops when it is destroyed.
     */
    private fun observeData() {
        viewModel.shareDialogEvent.observe(this, { channel ->
            ShareDialogFragment.newInstance(channel)
                .show(supportFragmentManager, null)
        })

        viewModel.chromecastTerminatedEvent.observe(this, {
            chromecastHandler.onChromecastTerminated()
        })

        viewModel.logoutEvent.observe(this, { _ ->
            performLogout(LogoutType.DELETE_ACCOUNT)
        })

        viewModel.showMessageEvent.observe(this, { message ->
            messageHandler.handle(message)
        })

        viewModel.requestPlaybackEvent.observe(this, { event ->
            requestPlaybackEvent(event)
        })

        // Only the INACTIVE and DISABLED codes produce a long toast; any other message returns
        // from the observer without a message.
        viewModel.timedDataError.observe(this, { error ->
            val resMsg = when(error.message) {
                ErrorResponseCode.INACTIVE.id -> stringProvider.tr(Translation.USER_ACCOUNT_IS_NOT_ACTIVATED)
                ErrorResponseCode.DISABLED.id -> stringProvider.tr(Translation.DEVICE_IS_DISABLED)
                else -> return@observe
            }
            Toast.makeText(this, resMsg, Toast.LENGTH_LONG).show()
        })

        // logout starts as true, so any playlist failure ends in logout unless the NOT_ALLOWED
        // branch below resets it. Example: a NETWORK_NOT_ALLOWED error while resumed shows the
        // partner-network toast and still posts DISABLE_ACCOUNT.
        viewModel.playlistsErrorEvent.observe(this, { exception ->
            viewModel.logout = true
            Timber.w(exception, "cannot get playlist")

            // Code-specific handling runs only for ErrorResponseException and only while resumed;
            // when the activity is paused, every failure falls straight through to the logout
            // post.
            if (exception is ErrorResponseException && viewModel.isResumed) {
                when (exception.message) {
                    ErrorResponseCode.NETWORK_NOT_ALLOWED.id -> {
                        Toast.makeText(
                            this,
                            stringProvider.tr(Translation.YOU_ARE_NOT_IN_A_PARTNER_NETWORK),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // NOT_ALLOWED defers the logout: the dialog is shown now, and the next
                    // onResume sees logoutOnResume and posts DISABLE_ACCOUNT.
                    ErrorResponseCode.NOT_ALLOWED.id -> {
                        viewModel.logout = false
                        viewModel.logoutOnResume = true

                        NotAllowedDialogFragment().show(supportFragmentManager, "not_allowed_dialog")
                    }
                }
            }

            if (viewModel.logout) {
                mainRxBus.userLogoutEvent.post(LogoutType.DISABLE_ACCOUNT)
            }
        })

        viewModel.playlistRefreshedEvent.observe(this, {
            refreshPlaylist()
        })

        // Each drawer side is locked or unlocked independently through handleDrawerOpenableChange.
        viewModel.isLeftDrawerOpenable.observe(this, { isOpenable ->
            handleDrawerOpenableChange(isOpenable, Gravity.START)
        })

        viewModel.isRightDrawerOpenable.observe(this, { isOpenable ->
            handleDrawerOpenableChange(isOpenable, Gravity.END)
        })

        viewModel.isToolbarDisplayed.observe(this, { isDisplayed ->
            binding.mainToolbar.visibility = if (isDisplayed) View.VISIBLE else View.GONE
        })

        // A deep link in the launch intent takes precedence over restoring the previous playback.
        viewModel.restorePlayback.observe(this, {
            if (!hasDeepLink()) {
                restorePlaybackState()
            }
        })

        handleToolbarTitleChange()
        handleToolbarNavigationButtonChange()
        handleToolbarNavigationButtonActionChange()

        viewModel.toolbarIcons.observe(this, {
            invalidateOptionsMenu()
        })

        handleToolbarOverlappingChange()

        // The title is re-translated on each change. The overlay stays hidden while the player is
        // on top, even when disconnected.
        viewModel.isDisconnectedOverlayVisible.observe(this, { isVisible ->
            binding.viewOverlayConnectionLoading.disconnectedOverlayTitle.text =
                stringProvider.tr(Translation.NO_INTERNET_CONNECTION)

            binding.viewOverlayConnectionLoading.disconnectedOverlayRoot.visibility =
                if (isVisible && !isPlayerOnTop()) View.VISIBLE else View.GONE
        })

        handleFullscreenModeChange()
        handlePipModeChange()

        // Every change in the heartbeat message count redraws the profile icon, so the red dot
        // drawn in setProfileIcon follows the count.
        heartBeatManager.messageCount
            .onEach {
                loadProfileIcon()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Work started here is undone in onPause. An early return for a deferred logout skips
     * everything after it, including the volume observer, heartbeat, Nielsen session and EPG
     * scheduling.
     */
    override fun onResume() {
        Timber.d("onResume")
        super.onResume()
        viewModel.onResume()

        // Paired with clearDeviceLoginErrorHandler in onPause, so a device-login error logs out
        // with DISABLE_ACCOUNT only between resume and pause.
        userService.setDeviceLoginErrorHandler { _ -> this.performLogout(LogoutType.DISABLE_ACCOUNT) }

        // Recomputed on each resume because the preference or the top screen may have changed
        // while the activity was in the background.
        setOrientation()

        viewModel.isResumed = true
        // Set by a NOT_ALLOWED playlist failure; the flag is cleared before posting, so the logout
        // is posted once.
        if (viewModel.logoutOnResume) {
            viewModel.logoutOnResume = false
            mainRxBus.userLogoutEvent.post(LogoutType.DISABLE_ACCOUNT)
            return
        } else {
            // Re-evaluates mobile-data state and starts the reconnection poll if the device is
            // offline.
            onNetworkChange(netInfo.isConnected)

            // switch back from chromecast
            if (isLaunchedFromAudioNotification) {
                isLaunchedFromAudioNotification = false
            } else {
                val castContext = chromecastHandler.castContext
                if (castContext == null || castContext.castState == CastState.NOT_CONNECTED) {
                    this.switchFromChromecast()
                    chromecastHandler.chromecastPlayer.remoteMediaClient = null
                }
            }

            viewModel.syncTime()

            // The overlay is shown or hidden on every resume, so turning the preference off hides
            // stale text.
            binding.resourcesInfoText.visibility = if (preferences.isDisplayResourcesInfo) View.VISIBLE else View.GONE
            if (preferences.isDisplayResourcesInfo) {
                // Cancels an earlier loop first, so only one monitor runs at a time.
                hwMonitorJob?.cancel()
                hwMonitorJob = lifecycleScope.launch {
                    // isActive belongs to the coroutine, so the loop ends when onPause cancels the
                    // job or when lifecycleScope is cancelled on destroy.
                    while (isActive) {
                        delay(1000)
                        // Each tick formats CPU usage with the core count on the first line and
                        // memory on the second. Example: a formatted CPU string X on a device
                        // reporting 8 cores becomes "X (8 cores)" followed by a newline and the
                        // memory text.
                        Rx.subscribeObservable(Observable.fromCallable {
                            val cpuInfo = viewModel.getCpuUsageInfo()
                            val memInfo = viewModel.getMemoryInfo()
                            val cpuInfoFormatted = hwResourcesInfoFormatter.formatCpuInfo(cpuInfo)
                            val memInfoFormatted = hwResourcesInfoFormatter.formatMemoryInfo(memInfo, preferences.isDisplayMemoryDetails)
                            val cpuCores = viewModel.getCpuCoreCount().toString() + " cores"
                            cpuInfoFormatted + " (" + cpuCores + ")" + "\n" + memInfoFormatted
                        }, { str: String ->
                            binding.resourcesInfoText.text = str
                        }, null, {
                            // On failure the overlay shows a fixed error text instead of stale
                            // numbers; the loop keeps going and may recover on the next tick.
                            binding.resourcesInfoText.text = "Error retrieving resources usage"
                        }, disposables = viewDisposables)
                    }
                }
            }
        }

        // Each volume change goes both to the Nielsen collector and to the flow bus; observation
        // stops in onPause.
        volumeChangedObserver.startObserving {
            nielsenCollector.onVolumeChanged(it)
            mainEventBus.onVolumeChanged.post(it)
        }

        // Paired with heartBeatManager.clear in onPause and onDestroy.
        heartBeatManager.start()

        nielsenCollector.onSessionStart()

        // Paired with stopEpgUpdates in onPause, so EPG updates are scheduled only while the
        // activity is resumed.
        viewModel.scheduleEpgUpdates()

        autostopPlaybackManager.onAppResumed()
    }

    override fun onPause() {
        // Posting false runs the lockScreenEvent handler, which clears screenLocked, unlocks
        // mainFrame and reapplies the orientation preference, so a screen lock is released when
        // the activity pauses.
        mainRxBus.lockScreenEvent.post(false)

        // Entering PiP also pauses the activity, so the PiP flag is cleared only when this pause
        // is not caused by PiP.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            viewModel.isInPipMode.value = false
        }

        // While isResumed is false, playlist errors skip their code-specific dialogs and toasts.
        viewModel.isResumed = false

        // Stops the resource monitor; onResume starts a new one if the overlay is still enabled.
        hwMonitorJob?.cancel()
        hwMonitorJob = null

        // Stops the reconnection poll, so network recovery while paused is picked up by the
        // onNetworkChange call in the next onResume.
        networkAvailabilityCheckJob?.cancel()
        networkAvailabilityCheckJob = null

        volumeChangedObserver.stopObserving()

        // Clears the handler set in onResume.
        userService.clearDeviceLoginErrorHandler()
        heartBeatManager.clear()

        viewModel.stopEpgUpdates()

        super.onPause()
    }

    /**
     * Runs only while the intro flag is unset. The flag is set before the request, so a later
     * onCreate skips the prompt even if the user never answers. The 3 second delay runs in
     * lifecycleScope, so it is dropped if the activity is destroyed first.
     */
    private fun checkForNotificationPermission() {
        if (!preferences.baseNotificationRequestDisplayFlag) {
            lifecycleScope.launch {
                delay(3_000)
                preferences.setIntroNotificationRequestAsDisplayed()
                requestNotificationPermissionIfNeeded()
            }
        }
    }

    /**
     * The callback tells the view model that the initial permission was granted; the launcher
     * registered in onCreate receives the system result.
     */
    private fun requestNotificationPermissionIfNeeded() {
        notificationPermissionUtil.requestNotificationPermissionIfNeeded(
            this,
            PermissionContext.GENERAL,
            Unit,
            {
                viewModel.onInitNotificationPermissionGranted()
            },
            notificationResult
        )
    }

    /**
     * Runs only when mediaController still holds a playback. The VideoScreen is pushed first, and
     * its fragment's view model is then asked to restore that playback.
     */
    private fun restorePlaybackState() {
        mediaController.playback?.also { playback ->
            val screen = videoScreenProvider.get()
            screenManager.addScreen(screen)
            screen.retrieveFragmentInstance().viewModel.restorePlayback(playback)
        }
    }

    /**
     * The dialog appears only while canDisplayMobileDataWarningDialog is true. Pressing OK clears
     * that flag before running the caller's action, so later requests skip the dialog until
     * onNetworkChange re-arms it on a switch to mobile data.
     */
    private fun showMobileDataDialogEvent(event: ShowMobileDataDialogEvent) {
        if (viewModel.canDisplayMobileDataWarningDialog.value == true) {
            // Optional hook run just before the warning is shown, whether as a dialog or as the
            // PiP view.
            event.onBeforeDialogDisplayedListener?.invoke()
            MobileDataDialogFragment().apply {
                setOnOkClickListener {
                    viewModel.canDisplayMobileDataWarningDialog.value = false
                    event.okButtonOnClickListener()
                }
            }.also {
                // In PiP the inline warning view is shown instead of a dialog. Refreshing the PiP
                // actions makes them resolve to PipAction.Disabled while that view is visible, and
                // leaving PiP turns the view back into the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                    binding.mobileDataWarningPipView.root.setVisible()
                    mainRxBus.pipActionsRefreshEvent.post()
                } else {
                    screenManager.showDialog(it, MobileDataDialogFragment.TAG)
                }
            }
        }
    }

    /**
     * Does nothing until the options menu with action_menu exists and a profile is active.
     * Glide.with throws for a destroyed activity, so it is wrapped in runCatching and the failure
     * is logged.
     */
    private fun loadProfileIcon() {
        binding.mainToolbar.menu.findItem(R.id.action_menu)?.let { menuItem ->
            viewModel.getActiveProfileOrNull()?.also { activeProfile ->
                val size = resources.getDimension(R.dimen.profile_image_size_menu).toInt()
                runCatching { Glide.with(this) }
                    .onSuccess {
                        // The avatar is loaded as a bitmap at the menu profile-image size and
                        // cropped to a circle before setProfileIcon gets it.
                        it.asBitmap()
                        .load(activeProfile.avatar)
                        .apply(RequestOptions().override(size, size))
                        .transform(CircleCrop())
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(icon: Bitmap, transition: Transition<in Bitmap>?) {
                                setProfileIcon(icon, menuItem)
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {
                                // do nothing
                            }
                        })
                    }
                    .onFailure {
                        Timber.e(it)
                    }
            }
        }
    }

    /**
     * When the heartbeat count is positive, a red dot is drawn onto the loaded bitmap at offsets
     * and a radius taken from dimension resources, before the bitmap becomes the menu icon. A null
     * count is treated as 0, which means no dot.
     */
    private fun setProfileIcon(icon: Bitmap, menuItem: MenuItem) {
        val messageCount = heartBeatManager.messageCount.value ?: 0
        if (messageCount > 0) {
            val dotPositionHorizontal = resources.getDimension(R.dimen.profile_image_dot_position_horizontal)
            val dotPositionVertical = resources.getDimension(R.dimen.profile_image_dot_position_vertical)
            val dotOuterRadius = resources.getDimension(R.dimen.profile_image_dot_radius)
            Canvas(icon).apply {
                Paint().apply {
                    color = ContextCompat.getColor(
                        this@MainActivityV1,
                        R.color.error_500_Dark
                    )
                }.also {
                    drawCircle(dotPositionHorizontal, dotPositionVertical, dotOuterRadius, it)
                }
            }
        }
        menuItem.icon = BitmapDrawable(resources, icon)
    }

    /**
     * Checks run in a fixed order: the Wi-Fi-only preference, then the mobile-data warning, then
     * the screen change, then the delayed drawer close and fullscreen.
     */
    private fun requestPlaybackEvent(event: RequestPlaybackEvent) {
        val playable = event.playable

        // With Wi-Fi-only on and the device on mobile data, the request is dropped and a warning
        // message is posted instead.
        if (preferences.isPlaybackOnWifiOnly && netInfo.isOnMobileData) {
            mainRxBus.showMessageEvent.post(ShowMessageEvent(ShowMessageEvent.Type.WARNING, stringProvider.tr(Translation.NO_WIFI_CONNECTION_DETECTED)))
            return
        }

        // The warning dialog wraps a callback that re-posts the same event. After OK clears
        // canDisplayMobileDataWarningDialog, the re-posted event passes this check and plays.
        if (viewModel.canDisplayMobileDataWarningDialog.value == true && netInfo.isOnMobileData && preferences.isMobileDataWarnings) {
            mainRxBus.showMobileDataDialogEvent.post(ShowMobileDataDialogEvent {
                mainRxBus.requestPlaybackEvent.post(event)
            })
            return
        }

        // A player already on top is reused. Otherwise navigation history is cleared before the
        // new VideoScreen is pushed.
        val screen = if (isPlayerOnTop()) {
            screenManager.getTopScreen() as VideoScreen
        } else {
            val videoScreen = videoScreenProvider.get()
            screenManager.clearHistory()
            screenManager.addScreen(videoScreen)

            videoScreen
        }
        val fragment = screen.retrieveFragmentInstance()

        // isRequestedPlaybackChange is passed through to the fragment's view model alongside the
        // playable and collector data.
        fragment.viewModel.play(
            playable, event.playContext, event.playCollectorData,
            event.isRequestedPlaybackChange
        )
        // Drawers are closed 300 ms later so the closing does not overlap the fragment transition.
        lifecycleScope.launch {
            // delay closing drawer after transition between fragments
            delay(300)
            binding.drawerLayout.closeDrawers()
        }

        if (event.forceFullscreen) {
            // delay entering fullscreen until the transition between fragments is done
            lifecycleScope.launch {
                // Fullscreen is requested a full second later so the player fragment has finished
                // its transition first.
                delay(1000)
                mainRxBus.forceFullscreenModeInVideoEvent.post()
            }
        }
    }

    /**
     * Locking closes that drawer at once without animation, so a drawer is not left open when
     * LOCKED_CLOSED is applied.
     */
    private fun handleDrawerOpenableChange(isOpenable: Boolean, gravityCompat: Int) {
        val lockMode = if (isOpenable) {
            DrawerLayout.LOCK_MODE_UNLOCKED
        } else {
            binding.drawerLayout.closeDrawer(gravityCompat, false)
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        }

        binding.drawerLayout.setDrawerLockMode(lockMode, gravityCompat)
    }

    /**
     * Each update cancels a pending re-layout. When the new title drops a subtitle that is
     * currently shown, the launched coroutine runs until yield and resumes after the title and
     * subtitle assignments below, then asks the toolbar to lay itself out again.
     */
    private fun handleToolbarTitleChange() {
        viewModel.toolbarTitle.observe(this, { toolbarTitle ->
            refreshToolbarTitleJob?.cancel()
            when (toolbarTitle.state) {
                ToolbarTitle.State.REMOVE -> {
                    // REMOVE clears both lines; any other state besides CHANGE leaves the toolbar
                    // untouched.
                    binding.mainToolbar.title = null
                    binding.mainToolbar.subtitle = null
                }
                ToolbarTitle.State.CHANGE -> {
                    if (toolbarTitle.subtitle == null && binding.mainToolbar.subtitle != null) {
                        refreshToolbarTitleJob = lifecycleScope.launch {
                            // let the new title be applied first, then re-layout the toolbar
                            yield()
                            binding.mainToolbar.requestLayout()
                        }
                    }

                    binding.mainToolbar.title = toolbarTitle.title
                    binding.mainToolbar.subtitle = toolbarTitle.subtitle
                }
                else -> {}
            }
        })
    }

    /**
     * Any icon value outside the three mapped ones removes the navigation icon; mapped icons are
     * tinted white with SRC_ATOP.
     */
    private fun handleToolbarNavigationButtonChange() {
        viewModel.toolbarNavigationButtonIcon.observe(this, {
            when (it) {
                MainActivityViewModel.ToolbarNavigationButtonIcon.BACK_ARROW -> R.drawable.ic_toolbar_back_arrow
                MainActivityViewModel.ToolbarNavigationButtonIcon.CROSS -> R.drawable.ic_toolbar_cancel
                MainActivityViewModel.ToolbarNavigationButtonIcon.MENU -> R.drawable.ic_toolbar_menu
                else -> null
            }.also {
                if (it == null) {
                    binding.mainToolbar.navigationIcon = null
                } else {
                    binding.mainToolbar.setNavigationIcon(it)
                    binding.mainToolbar.navigationIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(binding.root.context, R.color.white),
                        BlendModeCompat.SRC_ATOP
                    )
                }
            }
        })
    }

    /**
     * Unmapped actions install a null listener, which removes any earlier click handler.
     */
    private fun handleToolbarNavigationButtonActionChange() {
        viewModel.toolbarNavigationButtonAction.observe(this, {
            when (it) {
                MainActivityViewModel.ToolbarNavigationButtonAction.GO_BACK -> {
                    View.OnClickListener {
                        // Routes the toolbar back button through the same priority chain as the
                        // system back key.
                        onBackPressed()
                    }
                }
                MainActivityViewModel.ToolbarNavigationButtonAction.OPEN_LEFT_DRAWER -> {
                    View.OnClickListener {
                        binding.drawerLayout.openDrawer(Gravity.START)
                    }
                }
                else -> null
            }.also {
                binding.mainToolbar.setNavigationOnClickListener(it)
            }
        })
    }

    /**
     * A copy of the current layout params is edited and reassigned, which makes the container lay
     * itself out again. Passing 0 to addRule removes that rule, so overlapping pins the content to
     * the parent's top and the other case places it below the toolbar.
     */
    private fun handleToolbarOverlappingChange() {
        viewModel.isToolbarOverlapping.observe(this, {
            RelativeLayout.LayoutParams(binding.contentFragmentContainer.layoutParams).apply {
                if (it) {
                    addRule(RelativeLayout.BELOW, 0)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                } else {
                    addRule(RelativeLayout.BELOW, R.id.main_toolbar)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                }
            }.also {
                binding.contentFragmentContainer.layoutParams = it
            }
        })
    }

    /**
     * PiP takes precedence: while isInPipMode is true, fullscreen changes are ignored.
     */
    private fun handleFullscreenModeChange() {
        viewModel.isInFullScreenMode.observe(this, { isFullscreenEnabled ->
            if (viewModel.isInPipMode.value == true) {
                return@observe
            }

            if (isFullscreenEnabled) {
                handleFullscreenMode()
            } else {
                handleNormalMode()
            }
        })
    }

    /**
     * Toolbar and both drawers are turned off at once. The window changes are posted to mainFrame,
     * so they run on a later main-thread pass after these LiveData updates. Navigation bars are
     * hidden only when the player is on top in landscape, and a swipe brings them back for a
     * moment.
     */
    private fun handleFullscreenMode() {
        // hide the toolbar and lock both drawers
        viewModel.isToolbarDisplayed.value = false
        viewModel.isLeftDrawerOpenable.value = false
        viewModel.isRightDrawerOpenable.value = false

        binding.mainFrame.post {
            setContainerWrapperLayoutTransitionFlag()

            if (isPlayerOnTop() && this.isLandscapeActive()) {
                setTransparentNavigationBar(true)

                val windowInsetsController = WindowInsetsControllerCompat(window, binding.mainFrame)
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * Toolbar and left drawer states are restored from the top screen, and the right drawer state
     * is recomputed through the bus handler that reads isRightDrawerOpenable.
     */
    private fun handleNormalMode(forceTrigger: Boolean = false) {
        viewModel.isToolbarDisplayed.value = screenManager.getTopScreen().isToolbarDisplayed()
        viewModel.isLeftDrawerOpenable.value = screenManager.getTopScreen().isLeftDrawerOpenable()
        mainRxBus.rightDrawerOpenableChangedEvent.post()

        binding.mainFrame.post {
            setContainerWrapperLayoutTransitionFlag()

            // Equivalent to forceTrigger or not (player on top and landscape). Example: a player
            // on top in portrait restores the bars, and a player in landscape keeps them hidden.
            if (forceTrigger || !isPlayerOnTop() || (isPlayerOnTop() && !isLandscapeActive())) {
                setTransparentNavigationBar(false)

                val windowInsetsController = WindowInsetsControllerCompat(window, binding.mainFrame)
                windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
            }
        }
    }

    /**
     * Layout change animations run only when the player is not on top.
     */
    private fun setContainerWrapperLayoutTransitionFlag() {
        binding.containerWrapper.layoutTransition = if (!this.isPlayerOnTop()) LayoutTransition() else null
    }

    private fun isLandscapeActive(): Boolean =
            this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Toolbar visibility and the fragment's PiP state change only with the player on top. Entering
     * PiP hides every sheet and closes the drawers, and the sheet wrapper stays gone for the whole
     * PiP session.
     */
    private fun handlePipModeChange() {
        viewModel.isInPipMode.observe(this, { isPipModeEnabled ->
            if (isPlayerOnTop()) {
                viewModel.isToolbarDisplayed.value = !isPipModeEnabled
                videoFragment.viewModel.isInPipModeState.value = isPipModeEnabled
            }

            if (isPipModeEnabled) {
                hideBottomSheets()
                binding.drawerLayout.closeDrawers()
            }

            binding.sheetWrapper.visibility = if (isPipModeEnabled) View.GONE else View.VISIBLE
        })
    }

    /**
     * The three callbacks are assigned before chromecastHandler.init(). On a successful connect
     * with no player screen, the receiver's current media is requested locally, and with a player
     * screen the player switches to the cast device. A failed connect or a disconnect only
     * rebuilds the options menu.
     */
    private fun setupChromecast() {
        chromecastHandler.chromecastConnectedCallback = object : ChromecastHandler.ChromecastConnectedCallback {
            override fun onChromecastConnected(success: Boolean) {
                if (success) {
                    if (!screenManager.hasScreen(ScreenType.PLAYER)) {
                        this@MainActivityV1.initCastOutsideVideo()
                    } else {
                        this@MainActivityV1.switchToChromecast()
                    }
                } else {
                    this@MainActivityV1.invalidateOptionsMenu()
                }
            }
        }

        chromecastHandler.chromecastSessionEndingCallback = object : ChromecastHandler.ChromecastSessionEndingCallback {
            override fun onChromecastSessionEnding() {
                this@MainActivityV1.switchFromChromecast()
            }
        }

        chromecastHandler.chromecastDisconnectedCallback = object : ChromecastHandler.ChromecastDisconnectedCallback {
            override fun onChromecastDisconnected() {
                this@MainActivityV1.invalidateOptionsMenu()
            }
        }

        chromecastHandler.init()
    }

    /**
     * Synced after the state restore that follows onCreate, so the toggle icon matches a drawer
     * state that was restored.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()
    }

    /**
     * On phones, portrait is forced while profiles, PIN check, a visible detail sheet or a
     * portrait-locked reels screen is on top; tablets fall through to the preference. That forced
     * case leaves screenOrientationLocked as it was.
     */
    private fun setOrientation() {
        val topScreen = screenManager.getTopScreen()

        when {
            topScreen is ProfilesScreen || topScreen is PinCheckScreen || detailSheetManager.isBeingVisible || ((topScreen as? ReelsScreen)?.isPortraitLocked() ?: false) -> {
                if (!isTablet()) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    return
                }
            }
        }

        // Preference values: 0 user and 1 sensor leave the orientation unlocked, while 2 landscape
        // and 3 portrait lock it. A non-numeric value only logs, and both the requested
        // orientation and the lock flag stay as they were.
        when (preferences.screenOrientation.toIntOrNull()) {
            0 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                screenOrientationLocked = false
            }
            1 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                screenOrientationLocked = false
            }
            2 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                screenOrientationLocked = true
            }
            3 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                screenOrientationLocked = true
            }
            else -> {
                Timber.e("orientation.toIntOrNull is null.")
            }
        }
    }

    /**
     * Flow collectors run in lifecycleScope and end when the activity is destroyed.
     */
    private fun collectBusEvents() {
        mainEventBus.openDetailEvent.flow
            .onEach {
                // The event may ask for all sheets to be hidden before the detail sheet opens over
                // them.
                if (it.hideAllSheets) {
                    hideBottomSheets()
                }
                detailSheetManager.showSheet(DetailSheetManager.Payload(it), true)
            }
            .launchIn(lifecycleScope)

        mainEventBus.openMarketingMessageDetailEvent.flow
            .onEach {
                screenManager.addScreen(marketingMessagesScreenFactory.create(it))
            }
            .launchIn(lifecycleScope)

        mainEventBus.openAddDeviceEvent.flow
            .onEach {
                screenManager.addScreen(addDeviceScreenFactory.create(it))
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Every subscription goes into viewDisposables. They stay live through pause and stop and end
     * only on onDestroy or performLogout.
     */
    private fun subscribeRxBusEvents() {
        viewDisposables.addAll(
            notificationPermissionUtil.subscribeOnIntroPermission {
                requestNotificationPermissionIfNeeded()
            },
            mainRxBus.toggleEpgVisibility.subscribe {
                toggleEpgVisibility()
            },
            mainRxBus.permissionBottomSheetClosedEvent.subscribe {
                notificationPermissionUtil.discardPendingData()
            },
            mainRxBus.snackBarMessageEvent.subscribe {
                binding.root.showMessage(it)
            },
            mainRxBus.hideActionsBottomSheetEvent.subscribe {
                actionButtonsManager.hideSheet()
            },
            mainRxBus.showRateAppBottomSheetEvent.subscribe {
                ratingSheetManager.showSheet()
            },
            mainRxBus.hideRateAppBottomSheetEvent.subscribe {
                ratingSheetManager.hideSheet()
            },
            mainRxBus.refreshRateAppBottomSheetEvent.subscribe {
                ratingSheetManager.reload()
            },
            mainRxBus.showPermissionBottomSheetEvent.subscribe {
                permissionSheetManager.showSheet()
            },
            mainRxBus.hidePermissionBottomSheetEvent.subscribe {
                permissionSheetManager.hideSheet()
            },
            profileBus.activeProfileMessage.subscribe {
                loadProfileIcon()
            },
            mainRxBus.screenOrientationRefreshEvent.subscribe {
                setOrientation()
            },
            mainRxBus.userLogoutEvent.subscribe { logoutType ->
                collectorApi.sendPendingMessages { _ ->
                    Timber.d("onUserLogout")
                    val user = accountInfo.toUser()
                    val userName = user?.userName
                    // With a known user name, DISABLE_ACCOUNT logs out directly and DELETE_ACCOUNT
                    // asks the view model to remove the mobile pairing. Without a user, with a
                    // null name or with the literal text null, the logout runs with the given
                    // type.
                    if (user != null && userName != null && userName != "null") {
                        when (logoutType) {
                            LogoutType.DISABLE_ACCOUNT -> performLogout(LogoutType.DISABLE_ACCOUNT)
                            LogoutType.DELETE_ACCOUNT -> viewModel.removeMobilePairing(user)
                        }
                    } else {
                        performLogout(logoutType)
                    }
                }
            },
            mainRxBus.networkChangeEvent.subscribe {
                this@MainActivityV1.onNetworkChange(it)
            },
            mainRxBus.showMessageEvent.subscribe {
                // Bus messages are funnelled into the view model event, so the showMessageEvent
                // observer handles them in one place.
                viewModel.showMessageEvent.call(it)
            },
            mainRxBus.requestPlaybackEvent.subscribe {
                this@MainActivityV1.requestPlaybackEvent(it)
            },
            mainRxBus.playbackChangedEvent.subscribe {
                binding.rightDrawerProgramsWrapper.setVisible()
            },
            mainRxBus.requestShareDialog.subscribe {
                viewModel.requestShareDialogData(it)
            },
            mainRxBus.onCategoryClickedEvent.subscribe {
                screenManager.addScreen(
                    if (it.id == "-2") {
                        vodAllCategoriesScreenProvider.get()
                    } else {
                        categoryScreenFactory.create(
                            it.id,
                            it.name,
                            it.categoryPositionInCatalog,
                            it.catalogId,
                            it.clearNavHistory
                        )
                    }
                )
                closeDrawerWithDelay()
            },
            mainRxBus.changeFullScreenModeEvent.subscribe {
                // postValue is used, so the fullscreen observer runs on a later main-thread pass,
                // not inside this callback.
                viewModel.isInFullScreenMode.postValue(it)
            },
            mainRxBus.lockScreenEvent.subscribe {
                // While locked, mainFrame is locked, back and the volume and menu keys are
                // swallowed, and the current orientation is pinned. Unlocking reapplies the
                // preference through setOrientation.
                screenLocked = it
                binding.mainFrame.setLocked(it)
                if (it) {
                    lockScreenOrientation()
                    Timber.i("Screen was locked")
                } else {
                    setOrientation()
                    Timber.i("Screen was unlocked")
                }
            },
            mainRxBus.showPinDialogEvent.subscribe {
                screenManager.addScreen(pinCheckScreenFactory.create(it))
            },
            mainRxBus.toolbarTitleChangedEvent.subscribe {
                // The title always comes from whichever screen is on top when the event arrives.
                viewModel.toolbarTitle.postValue(screenManager.getTopScreen().getToolbarTitle())
            },
            mainRxBus.pipActionsRefreshEvent.subscribe {
                Timber.d("#pip Received refresh event")

                // PiP params are only updated on Android O and later and only when PiP is enabled
                // in the view model.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && viewModel.isPictureInPictureEnabled) {
                    setPictureInPictureParams(refreshPictureInPictureActions())
                }
            },
            mainRxBus.playbackCompletedEvent.subscribe { playback ->
                if (playback !is Optional.Some) return@subscribe

                val value = playback.value
                val shouldFinish = value is VodPlayback && value.playable is VodTrailerPlayable
                        && isPlayerOnTop()

                if (shouldFinish) screenManager.goBack()
            },
            mainRxBus.showMobileDataDialogEvent.subscribe {
                showMobileDataDialogEvent(it)
            },
            mainRxBus.toolbarIconsChangedEvent.subscribe {
                viewModel.toolbarIcons.postValue(screenManager.getTopScreen().getToolbarIcons())
            },
            mainRxBus.openLeftDrawerEvent.subscribe {
                binding.drawerLayout.openDrawer(Gravity.START)
            },
            mainRxBus.rightDrawerOpenableChangedEvent.subscribe {
                // Also triggered by handleNormalMode, so leaving fullscreen restores the right
                // drawer from the top screen.
                viewModel.isRightDrawerOpenable.value = screenManager.getTopScreen().isRightDrawerOpenable()
            },
            mainRxBus.openReelsEvent.subscribe {
                screenManager.addScreen(reelsScreenProvider.get())
            },
            mainRxBus.openListViewEvent.subscribe { (key, sourcePlay, collectorData) ->
                screenManager.addScreen(
                    listViewScreenFactory.create(
                        key,
                        sourcePlay,
                        collectorData
                    )
                )
            },
            mainRxBus.onChildLockSuccessEvent.subscribe {
                // After a correct child-lock PIN, the protected menu id is opened without a
                // MenuItem, so the home branch and the framework fallback in openMenuItem are
                // skipped.
                openMenuItem(it, null)
            },
            mainRxBus.goHomeEvent.subscribe {
                screenManager.goHome()
            },
            mainRxBus.goBackEvent.subscribe {
                screenManager.goBack()
            },
        )
    }

    /**
     * Leaving the app with a PiP-capable video on top enters PiP. If entering throws, isInPipMode
     * records false. The Android O check follows the player checks.
     */
    override fun onUserLeaveHint() {
        if (isPlayerOnTop() && videoFragment.canEnterPipMode() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && viewModel.isPictureInPictureEnabled) {
            viewModel.isInPipMode.value = runCatching {
                enterPictureInPictureMode(refreshPictureInPictureActions())
            }.getOrDefault(false)
        }
    }

    /**
     * Skipped on the first start after creation. On later starts a login is retried when neither
     * logged in nor logging in, then the playlist and launch deep link are refreshed and the PiP
     * actions rebuilt.
     */
    override fun onStart() {
        Timber.d("onStart")
        super.onStart()
        if (justCreated) {
            return
        }

        Timber.d("isLoggedIn: " + sessionData.isLoggedIn + " isLoggingIn: " + sessionData.isLoggingIn)
        if (!sessionData.isLoggedIn && !sessionData.isLoggingIn) {
            common.attemptLogin(viewModel)
        }

        refreshPlaylist()
        mainRxBus.pipActionsRefreshEvent.post()
    }

    override fun onStop() {
        // Clearing isLoggingIn on stop lets the next onStart retry a login that did not finish.
        sessionData.isLoggingIn = false
        super.onStop()
        // From here on every onStart does the full login, playlist and PiP refresh.
        justCreated = false
    }

    /**
     * Undoes the registrations made in onCreate: sheets are cleared, the noisy receiver and mute
     * manager are unregistered, Chromecast is terminated, bus subscriptions are disposed, the
     * collector gets its shutdown, and the heartbeat and Nielsen collector are released.
     */
    override fun onDestroy() {
        Timber.d("onDestroy")
        super.onDestroy()
        common.onDestroy()
        autostopPlaybackManager.setPlatformUtil(null)

        notificationResult = null
        globalSheets.forEach { it.clear() }
        // Registered unconditionally in onCreate, so unregistering here matches that registration.
        unregisterReceiver(soundOutputReceiver)
        muteChangedManager.unregister(this)
        chromecastHandler.onChromecastTerminated()
        viewDisposables.clear()
        pinLockManager.clear()
        collectorPlaybackUtil.sendShutDownToCollector()
        heartBeatManager.clear()
        nielsenCollector.release()
    }

    private fun onHomeButtonSelected(item: MenuItem) {
        Timber.i("Home button selected by user")
        // The home item is hidden before navigating home.
        item.isVisible = false
        mainRxBus.homeButtonEvent.post()
        screenManager.goHome()
    }

    /**
     * With a PIN-protected profile, items in TOOLBAR_ICONS_CHILD_LOCKED first open a PIN screen
     * and return false. After a correct PIN, onChildLockSuccessEvent replays the id through
     * openMenuItem.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val isChildProtectionActive = viewModel.getActiveProfileOrNull()?.pinBlock ?: false
        val menuItemId = item.itemId

        if (isChildProtectionActive && menuItemId in Screen.TOOLBAR_ICONS_CHILD_LOCKED) {
            val pinAction = PinArgs.ChildLock(menuItemId)
            mainRxBus.showPinDialogEvent.post(pinAction)
            return false
        }
        return openMenuItem(menuItemId, item)
    }

    /**
     * Unknown ids go to the framework only when a real MenuItem exists; replays from the PIN flow
     * return false for them.
     */
    private fun openMenuItem(menuItemId: Int, item: MenuItem?) : Boolean{
        if (menuItemId == R.id.action_home && item != null) {
            onHomeButtonSelected(item)
            return true
        }
        if (menuItemId == R.id.action_epg) {
            toggleEpgVisibility()
            return true
        }
        if (menuItemId == R.id.action_menu) {
            screenManager.addScreen(settingsScreenProvider.get())
            return true
        }
        return if(item != null) {
            super.onOptionsItemSelected(item)
        } else {
            false
        }
    }

    /**
     * Resolves the launch intent again after the view model handles the parsed playlist, so a deep
     * link waiting for playlist data can now open.
     */
    private fun refreshPlaylist() {
        Timber.d("refreshPlaylist")
        viewModel.onPlaylistParsed()
        mainDeepLinkResolver.resolve(intent)
    }

    /**
     * Asks the resolver about the launch intent with its second argument set to true.
     */
    private fun hasDeepLink(): Boolean = mainDeepLinkResolver.resolve(intent, true)

    /**
     * Three cases: an EPG on top is suspended; otherwise a suspended EPG is woken; a new EPG
     * screen is pushed only when wakeScreen returns false.
     */
    private fun toggleEpgVisibility() {
        if (screenManager.isScreenOnTop(ScreenType.EPG)) {
            screenManager.suspendTopScreen()
        } else if (!screenManager.wakeScreen(ScreenType.EPG)) {
            screenManager.addScreen(epgScreenProvider.get())
        }
    }

    /**
     * Runs in a fresh MainScope, not lifecycleScope, so it is not cancelled when finish destroys
     * the activity. It stops casting, drops bus subscriptions, lets the view model clean up, opens
     * EntryActivity with a fade, destroys the screen stack and finishes.
     */
    private fun performLogout(logoutType: LogoutType) {
        MainScope().launch {
            chromecastHandler.onChromecastTerminated()
            viewDisposables.clear()
            viewModel.doOnLogout(logoutType)
            startActivity(Intent(this@MainActivityV1, EntryActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            screenManager.destroy()
            finish()
        }
    }

    /**
     * wasOnMobileData tracks moves between mobile data and other networks. Example: the flag is
     * false and the device connects over mobile data, so the flag becomes true, the warning dialog
     * is re-armed and the player is told. Back on another network, the flag is cleared and the
     * player is told again. A null flag matches neither branch.
     */
    private fun onNetworkChange(isConnected: Boolean) {
        Timber.d("MainActivity.onNetworkChange(): isConnected = $isConnected")

        if (isConnected) {
            if (netInfo.isOnMobileData) {
                if (viewModel.wasOnMobileData.value == false) {
                    viewModel.wasOnMobileData.postValue(true)
                    viewModel.canDisplayMobileDataWarningDialog.value = true
                    showMobileDataDialog()
                }
            } else if (viewModel.wasOnMobileData.value == true) {
                viewModel.wasOnMobileData.value = false
                showMobileDataDialog()
            }

            // Playlists are reloaded on every reconnection, but only for a logged-in session.
            if (sessionData.isLoggedIn) {
                viewModel.getPlaylists()
            }

            // When this runs from inside the poll itself, cancelling its own job ends the loop at
            // the next delay.
            networkAvailabilityCheckJob?.cancel()
        } else {
            networkAvailabilityCheckJob?.cancel()
            // Polls once a second while offline and calls back with true on reconnection, which
            // then cancels this poll.
            networkAvailabilityCheckJob = lifecycleScope.launch {
                while (isActive) {
                    delay(1000)
                    if (netInfo.isConnected) {
                        onNetworkChange(true)
                    }
                }
            }
        }

        // postValue, so the overlay observer updates on a later main-thread pass.
        viewModel.isDisconnectedOverlayVisible.postValue(!isConnected)
    }

    /**
     * Skipped when the orientation is already locked. Otherwise display rotation 180 or 270 maps
     * the current orientation to the reverse variant, and 0 or 90 to the normal one. Example:
     * rotation 270 in landscape gives REVERSE_LANDSCAPE.
     */
    private fun lockScreenOrientation() {
        if (!screenOrientationLocked) {
            val currentOrientation = resources.configuration.orientation
            when (windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_180, Surface.ROTATION_270 -> {
                    when (currentOrientation) {
                        Configuration.ORIENTATION_LANDSCAPE ->
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        Configuration.ORIENTATION_PORTRAIT ->
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    }
                }
                Surface.ROTATION_0, Surface.ROTATION_90 -> {
                    when (currentOrientation) {
                        Configuration.ORIENTATION_LANDSCAPE -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        Configuration.ORIENTATION_PORTRAIT -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
            // The flag is reset only when setOrientation applies preference 0 or 1 on unlock.
            screenOrientationLocked = true
        }
    }

    private fun closeDrawerWithDelay() {
        lifecycleScope.launch {
            delay(300)
            binding.drawerLayout.closeDrawers()
        }
    }

    /**
     * A single action is built: pause when playing and resumable, stop when playing but not
     * resumable, play when paused or stopped. The disabled action is used when no stream is
     * active, the mobile-data warning view is showing or the state is any other.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun refreshPictureInPictureActions(): PictureInPictureParams {
        val action = if (mediaController.isPlayerStreamActive && binding.mobileDataWarningPipView.root.visibility == View.GONE) {
            when (mediaController.state) {
                PlayerState.PLAYING -> {
                    if (mediaController.playback?.playable?.canBeResumed == true) {
                        PipAction.Pause(this, packageNameStr)
                    } else {
                        PipAction.Stop(this, packageNameStr)
                    }
                }
                PlayerState.PAUSED,
                PlayerState.PAUSED_LIVE,
                PlayerState.STOPPED -> PipAction.Play(this, packageNameStr)
                else -> null
            }
        } else {
            null
        } ?: PipAction.Disabled(this, packageNameStr)

        return PictureInPictureParams.Builder()
            .setActions(listOf(action.getRemoteAction()))
            .build()
    }

    /**
     * Entering PiP registers the non-exported receiver for the three PiP broadcast actions and
     * reschedules autostop. Leaving settles autostop, clears isInPipMode, turns a warning shown
     * during PiP into a dialog whose OK resumes playback, and unregisters the receiver. The catch
     * covers an unregister without a matching register.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if(isInPictureInPictureMode) {
            Timber.d("#pip registered")

            val filter = IntentFilter()
            filter.addAction("cz.garrolix.android.PIP_PLAY")
            filter.addAction("cz.garrolix.android.PIP_PAUSE")
            filter.addAction("cz.garrolix.android.PIP_STOP")

            ContextCompat.registerReceiver(this, pipActionReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

            autostopPlaybackManager.rescheduleOnPipMode()
        } else {
            try {
                Timber.d("#pip unregistered")

                handleAutostopOnPipModeCancelled()

                viewModel.isInPipMode.value = false

                if (binding.mobileDataWarningPipView.root.isVisible) {
                    binding.mobileDataWarningPipView.root.setGone()
                    showMobileDataDialogEvent(ShowMobileDataDialogEvent {
                        mainRxBus.resumePlaybackEvent.post()
                    })
                }

                unregisterReceiver(pipActionReceiver)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Ignored while casting. If the activity is no longer started and the playback is not
     * persistent, autostop is told PiP was cancelled. Otherwise it reschedules with true only when
     * not started. Example: closing PiP while started gives reschedule(false).
     */
    private fun handleAutostopOnPipModeCancelled() {
        if (isChromecastActiveProvider.get()) return

        val isStarted = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        val shouldStop = !isStarted && !backgroundPlaybackUtil.isCurrentPlaybackPersistent()
        if (shouldStop) autostopPlaybackManager.onPipModeCancelled()
        else autostopPlaybackManager.reschedule(!isStarted)
    }

    /**
     * Registered only while in PiP. PAUSE and STOP both pause, and PLAY resumes; other actions and
     * a null intent are ignored.
     */
    private val pipActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            when (intent.action) {
                "cz.garrolix.android.PIP_PLAY" -> {
                    Timber.d("#pip Should resume")
                    mediaController.resume()
                }
                "cz.garrolix.android.PIP_PAUSE",
                "cz.garrolix.android.PIP_STOP" -> {
                    Timber.d("#pip Should pause")
                    mediaController.pause()
                }
            }
        }
    }

    /**
     * Registered for the whole lifetime of the activity; it turns the system's
     * audio-becoming-noisy broadcast into musicNoisyEvent.
     */
    private val soundOutputReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                mainRxBus.musicNoisyEvent.post()
            }
        }
    }

    /**
     * Every touch calls pinLockManager.tickle and reschedules autostop before normal dispatch,
     * including touches on a locked screen.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        pinLockManager.tickle()
        autostopPlaybackManager.reschedule()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Set only by the lockScreenEvent handler; it gates back handling and the volume and menu
     * keys.
     */
    private var screenLocked = false
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (screenLocked) {
            // While locked, back is handed to mainFrame's touch handler with a null event instead
            // of navigating.
            binding.mainFrame.onTouchEvent(null)
            return
        }

        when {
            ratingSheetManager.isOpened() -> ratingSheetManager.hideSheet()
            permissionSheetManager.isOpened() -> permissionSheetManager.hideSheet()
            calendarSheetManager.isOpened() -> calendarSheetManager.hideSheet()
            actionButtonsManager.isOpened() -> actionButtonsManager.hideSheet()
            detailSheetManager.isOpened() -> detailSheetManager.onBackPressed()
            binding.drawerLayout.isDrawerOpen(Gravity.START) || binding.drawerLayout.isDrawerOpen(Gravity.END) -> {
                binding.drawerLayout.closeDrawers()
            }
            screenManager.isScreenOnTop(ScreenType.SETTINGS) -> {
                // A fragment returning false from onBackPressed did not handle back itself, so its
                // screen is popped.
                if (!(screenManager.getTopScreen() as SettingsScreen).retrieveFragmentInstance().onBackPressed()) {
                    screenManager.goBack()
                }
            }
            screenManager.isScreenOnTop(ScreenType.ADD_DEVICE) -> {
                if (!(screenManager.getTopScreen() as AddDeviceScreen).retrieveFragmentInstance().onBackPressed()) {
                    screenManager.goBack()
                }
            }
            screenManager.isScreenOnTop(ScreenType.MARKETING_MESSAGES) -> {
                if (!(screenManager.getTopScreen() as MarketingMessagesScreen).retrieveFragmentInstance().onBackPressed()) {
                    screenManager.goBack()
                }
            }
            screenManager.isScreenOnTop(ScreenType.PROFILES) -> {
                if (!(screenManager.getTopScreen() as ProfilesScreen).retrieveFragmentInstance().onBackPressed()) {
                    screenManager.goBack()
                }
            }
            screenManager.isScreenOnTop(ScreenType.PIN_CHECK) -> {
                if (!(screenManager.getTopScreen() as PinCheckScreen).retrieveFragmentInstance().onBackPressed()) {
                    screenManager.goBack()
                }
            }
            screenManager.isScreenOnTop(ScreenType.VOUCHER) -> {
                if (!(screenManager.getTopScreen() as VoucherScreen).retrieveFragmentInstance().onBackPressed()) {
                    screenManager.goBack()
                }
            }
            screenManager.isScreenOnTop(ScreenType.EPG) -> {
                toggleEpgVisibility()
            }
            // With the audio and subtitle panel open, back closes only that panel and keeps the
            // player.
            isPlayerOnTop() && videoFragment.isAudioSubtitlesVisible() -> {
                videoFragment.hideSubtitleAudioFragment()
            }
            else -> {
                if (!screenManager.goBack()) {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * While locked, volume and menu key presses are consumed; onKeyUp consumes the menu release
     * too.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (screenLocked && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_MENU)) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (screenLocked && keyCode == KeyEvent.KEYCODE_MENU) {
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    /**
     * loadProfileIcon needs the action_menu item, which exists only after the menu is inflated, so
     * it is called here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        menuManager.updateMenu(menu)
        loadProfileIcon()
        return super.onCreateOptionsMenu(menu)
    }

    private fun switchToChromecast() {
        if (isPlayerOnTop()) {
            // Only a player on top can move its playback to the cast device.
            videoFragment.viewModel.switchToChromecast()
        }
    }

    /**
     * The player is paused and moved back to the main player, then released unless a player screen
     * is on top to use it.
     */
    private fun switchFromChromecast() {
        Timber.d("switchFromChromecast")
        mediaController.pause()
        mediaController.changeToMainPlayer()
        if (!isPlayerOnTop()) {
            mediaController.releasePlayer()
        }
    }

    private fun showMobileDataDialog() {
        if (isPlayerOnTop()) {
            videoFragment.viewModel.showMobileDataDialog()
        }
    }

    /**
     * Casts the top screen's fragment. Every caller checks isPlayerOnTop first, since any other
     * top screen would make the cast fail.
     */
    internal val videoFragment: VideoFragment
        get() = screenManager.getTopScreen().retrieveFragmentInstance() as VideoFragment

    internal fun isPlayerOnTop(): Boolean {
        return screenManager.isScreenOnTop(ScreenType.PLAYER)
    }

    /**
     * Requests local handling of whatever media the receiver is playing; it does nothing when
     * there is no remote client or media info.
     */
    private fun initCastOutsideVideo() {
        chromecastHandler.chromecastPlayer.remoteMediaClient?.mediaInfo?.let {
            viewModel.requestChromecastPlayback(it)
        }
    }

    /**
     * The flag is cleared before the dialog is shown, so each crash report appears once.
     */
    private fun handleCollectorCrashReport() {
        if (!collectorPreferences.isCrash) return

        Timber.d("CrashDialogFragment")
        collectorPreferences.isCrash = false

        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val crashDialog = CrashDialogFragment()
        crashDialog.show(fragmentTransaction, CrashDialogFragment.TAG)
    }

    private fun setTransparentNavigationBar(shouldSetTransparent: Boolean) {
        window?.apply {
            when (shouldSetTransparent) {
                // FLAG_LAYOUT_NO_LIMITS lets the window extend under the navigation bar in
                // fullscreen, and it is cleared when leaving fullscreen.
                true -> addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                else -> clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    /**
     * leftScrim hides every sheet, while rightScrim, inside the detail sheet, hides all but the
     * detail sheet. The sheet wrapper gets a 16 dp top margin on tablets and none on phones.
     */
    private fun setUpSheets(binding: ActivityMainBinding) {
        binding.drawerLayout.setScrimColor(
            ContextCompat.getColor(
                this,
                R.color.modals_sheetCover_Dark
            )
        )

        binding.sheetWrapper.setTopMargin(if (binding.root.context.isTablet()) getDpToPxInt(16f) else 0)

        val leftScrim = binding.backgroundScrim.scrim
        val rightScrim = binding.bottomSheetDetail.innerScrim.scrim

        leftScrim.setOnClickListener {
            hideBottomSheets()
        }

        rightScrim.setOnClickListener {
            hideBottomSheets(exception = detailSheetManager)
        }

        calendarSheetManager.init(binding.bottomSheetEpgCalendar, leftScrim)
        ratingSheetManager.init(binding.bottomSheetRateApp, leftScrim, rightScrim)
        permissionSheetManager.init(binding.bottomSheetPermission, leftScrim, rightScrim)
        detailSheetManager.init(supportFragmentManager, binding.bottomSheetDetail, leftScrim)
        actionButtonsManager.init(binding.bottomSheetActionButtons, leftScrim, rightScrim)
    }

    private fun updateBottomSheets() {
        globalSheets.forEach { it.onUpdate() }
    }

    private fun hideBottomSheets(exception: SheetManager<*>? = null) {
        globalSheets.forEach {
            // The exception is skipped by equality, so every other sheet is hidden.
            if (exception != null && it == exception) return@forEach
            it.hideSheet()
        }
    }

    private fun showNoSupportDialogIfNeeded() {
    }
}
