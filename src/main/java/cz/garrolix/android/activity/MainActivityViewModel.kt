/*
 * Holds the main screen's UI state as LiveData and one-shot events, and runs the startup work that
 * follows a login. processUserLogin pairs a server-time fetch with an optional session-language
 * change; on success it starts loadApp and a separate playlist fetch. loadApp purges and loads the
 * EPG, fetches user info and the DRM registration result, configures the collector, schedules
 * periodic EPG updates and finally fires restorePlayback. One-off Rx requests go into disposables,
 * while scheduled EPG jobs use epgDisposables so they can be cancelled on their own. Chromecast
 * custom data is turned into a live, timeshift or VOD playback request, and doOnLogout wipes
 * accounts, EPG, preferences, caches and DRM state.
 */
package cz.garrolix.android.activity

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Debug
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.cast.MediaInfo
import cz.garrolix.android.R
import cz.garrolix.android.auth.AccountRepository
import cz.garrolix.android.auth.User
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.CollectorInfo
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.drm.DrmInfo
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.IpProgram
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.mobile.core.util.LogoutType
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.SettingsRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.VodRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.fcm.FirebaseMessagingRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.repository.toChannelMap
import cz.garrolix.android.resourceinfo.CpuInfoUnavailableException
import cz.garrolix.android.resourceinfo.CpuUsageInfo
import cz.garrolix.android.resourceinfo.CpuUsageTracker
import cz.garrolix.android.resourceinfo.HwInfo
import cz.garrolix.android.util.GeneralUtil
import cz.garrolix.android.util.SentryUtil
import cz.garrolix.android.util.ToolbarTitle
import cz.garrolix.android.util.getDesiredLanguageCode
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.android.vast.nielsen.NielsenCollector
import cz.garrolix.androidapi.exception.ErrorResponseException
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@HiltViewModel
class MainActivityViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val epgRepository: EpgRepository,
        private val miscRepository: MiscRepository,
        private val vodRepository: VodRepository,
        internal val userService: UserService,
        private val timeUtil: TimeUtil,
        private val mainRxBus: MainRxBus,
        private val baseRepository: BaseRepository,
        private val playableFactory: PlayableFactory,
        private val drmInfo: DrmInfo,
        private val collectorApi: CollectorApi,
        @Named("isPictureInPictureEnabled") val isPictureInPictureEnabled: Boolean,
        private val hwInfo: HwInfo,
        private val cpuUsageTracker: CpuUsageTracker,
        private val settingsRepository: SettingsRepository,
        private val channelRepository: ChannelRepository,
        private val ipChannelRepository: IpChannelRepository,
        private val pinLockManager: PinLockManager,
        private val accountPreferences: AccountPreferences,
        private val accountRepository: AccountRepository,
        private val profileInfo: ProfileInfo,
        private val nielsenCollector: NielsenCollector,
        private val preferences: Preferences,
        internal val fcmRepository: FirebaseMessagingRepository,
) : ViewModel() {

    /**
     * Holds every one-off request started here; it is cleared only in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Used only for the scheduled EPG purge and segment updates, so stopEpgUpdates can cancel them
     * without touching requests in disposables.
     */
    private val epgDisposables = CompositeDisposable()

    val isToolbarDisplayed = MutableLiveData<Boolean>(Default.isToolbarDisplayed)
    val toolbarTitle = MutableLiveData<ToolbarTitle>(Default.toolbarTitle)
    val toolbarNavigationButtonIcon = MutableLiveData<ToolbarNavigationButtonIcon>(Default.toolbarNavigationButtonIcon)
    val toolbarNavigationButtonAction = MutableLiveData<ToolbarNavigationButtonAction>(Default.toolbarNavigationButtonAction)
    val toolbarIcons = MutableLiveData<Set<ToolbarIcon>>(Default.toolbarIcons)
    val isToolbarOverlapping = MutableLiveData<Boolean>(Default.isToolbarOverlapping)

    val isInFullScreenMode = MutableLiveData<Boolean>(Default.isInFullscreenMode)
    val isInPipMode = MutableLiveData<Boolean>(Default.isInPipMode)
    /**
     * Nothing in this class sets it; the login and loadApp callbacks read it to decide whether to
     * fire UI events.
     */
    var isResumed = false
    /**
     * Fired when cast custom data names a live or program item that cannot be turned into a
     * playable.
     */
    var chromecastTerminatedEvent = SingleLiveEvent.Empty()
    val isLeftDrawerOpenable = MutableLiveData<Boolean>(Default.isLeftDrawerOpenable)
    val isRightDrawerOpenable = MutableLiveData<Boolean>(Default.isRightDrawerOpenable)
    val isDisconnectedOverlayVisible = MutableLiveData<Boolean>(Default.isDisconnectedOverlayVisible)
    val wasOnMobileData = MutableLiveData<Boolean>(Default.isOnMobileData)
    val canDisplayMobileDataWarningDialog = MutableLiveData<Boolean>(Default.canDisplayMobileDataWarningDialog)
    val restorePlayback = SingleLiveEvent.Empty()
    val handleUserInfo = SingleLiveEvent.Data<UserInfo>()

    val playlistRefreshedEvent = SingleLiveEvent.Empty()
    val playlistsErrorEvent = SingleLiveEvent.Data<Throwable>()
    val timedDataError = SingleLiveEvent.Data<Throwable>()
    val showMessageEvent = SingleLiveEvent.Data<ShowMessageEvent>()
    val requestPlaybackEvent = SingleLiveEvent.Data<RequestPlaybackEvent>()
    val logoutEvent = SingleLiveEvent.Empty()
    val shareDialogEvent = SingleLiveEvent.Data<Channel>()
    val channels = MutableLiveData<List<Channel>>()

    var logout = false
    var logoutOnResume = false

    /**
     * Clears both composites so pending Rx callbacks cannot post to LiveData after the view model
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        epgDisposables.clear()
        super.onCleared()
    }

    /**
     * Sets canDisplayMobileDataWarningDialog to true, overriding its default of false, so the
     * warning can be shown after init.
     */
    fun init() {
        pinLockManager.initialPinLock()
        canDisplayMobileDataWarningDialog.value = true

        SentryUtil.setParams(preferences)
    }

    /**
     * Fetches server time and time zone; on failure it only logs, and TimeUtil keeps its current
     * offset.
     */
    fun syncTime() {
        Rx.subscribeSingle(miscRepository.timeAndSetTimeZone, onSuccess = {
            timeUtil.synchronizeTime(it.time, it.dateTimeZone)
        }, onError = {
            Timber.w(it, "Cannot sync time.")
        }, disposables = disposables)
    }

    /**
     * Returns without doing anything when the user has no device id or no password.
     */
    fun removeMobilePairing(user: User) {
        val deviceId = user.deviceId ?: return
        val password = user.password ?: return

        viewModelScope.launch {
            // The FCM token is unregistered only when the device id parses as a Long; for an id
            // like "abc" this step is skipped, but pairing deletion still runs.
            deviceId.toLongOrNull()?.let { fcmRepository.tryUnregisterCurrentFcmToken(it) }
            // Failures while deleting the pairing are ignored
            runCatching {
                val deletePairing = userService.deletePairing(deviceId, password)
                // Awaits the Rx deletion on the IO dispatcher so the blocking network call stays
                // off the main thread.
                withContext(Dispatchers.IO) { deletePairing.await() }
                // Reached only after a successful deletion; a failure is swallowed by runCatching,
                // so no logout event is sent.
                logoutEvent.call()
            }
        }
    }

    /**
     * vodId must be numeric, because toLong throws before any request is made; the trailer flag
     * picks the factory method.
     */
    private fun getChromecastVodEntry(vodId: String, isTrailerFinal: Boolean) {
        Rx.subscribeSingle(vodRepository.getVodEntryChromecast(vodId.toLong()), onSuccess = { vodEntryFull ->
            val playable = if (isTrailerFinal) {
                playableFactory.createVodTrailerPlayable(vodEntryFull)
            } else {
                playableFactory.createVodPlayable(vodEntryFull)
            }
            requestPlaybackEvent.call(RequestPlaybackEvent(playable, PlayContext.VOD_EVENT, PlayCollectorData.SourcePlayCollectorData(SourcePlay.Vod, playable.id)))
        }, onError = {
            showMessageEvent.call(ShowMessageEvent(it))
        }, disposables = disposables)
    }

    /**
     * Unlike getPlaylistsForLogin, the result is not saved; success only reloads channels and
     * posts the playlist-parsed bus event through onPlaylistParsed.
     */
    fun getPlaylists() {
        Timber.d("onNetworkChange - update playlist")
        Rx.subscribeSingle(ipChannelRepository.getPlaylists(), onSuccess = {
            onPlaylistParsed()
        }, onError = { _ ->
            Timber.d("Cannot refresh playlist on network change")
        }, disposables = disposables)
    }

    /**
     * Both sources must succeed for login to complete, since zip fails as soon as either one
     * fails.
     */
    fun processUserLogin(sessionData: SessionData) {
        val loginSingle = Single.zip(miscRepository.timeAndSetTimeZone,
                getLangChangeSingle()
                        .onErrorResumeNext {
                            // A "bad lang" failure is retried once with English forced; any other
                            // language error becomes false, so login still goes on. An error from
                            // the retry fails the zip.
                            if (it.message == "bad lang") {
                                getLangChangeSingle(true)
                            } else {
                                Single.just(false)
                            }
                        }) { time, langChanged -> Pair(time, langChanged) }

        // The language result is ignored; storing appLang as lastAppLangFlag lets a later
        // getLangChangeSingle call skip the change when the desired code still matches.
        Rx.subscribeSingle(loginSingle, onSuccess = { (time, _) ->
            preferences.lastAppLangFlag = preferences.appLang
            timeUtil.synchronizeTime(time.time, time.dateTimeZone)

            sessionData.isLoggingIn = false
            sessionData.isLoggedIn = true

            loadApp()
            getPlaylistsForLogin()
            mainRxBus.vodCategoriesUpdateEvent.post()
        }, onError = {
            Timber.w(it, "Cannot log in: ${it.message}")
            sessionData.isLoggingIn = false
            if (it is ErrorResponseException && isResumed) {
                timedDataError.call(it)
                mainRxBus.userLogoutEvent.post(LogoutType.DISABLE_ACCOUNT)
            }
        }, disposables = disposables)
    }

    /**
     * Saves the playlist data before firing playlistRefreshedEvent, so observers see the stored
     * data.
     */
    private fun getPlaylistsForLogin() {
        Rx.subscribeSingle(ipChannelRepository.getPlaylists(), onSuccess = {
            GeneralUtil.savePlaylistData(it)
            playlistRefreshedEvent.call()
        }, onError = {
            playlistsErrorEvent.call(it)
        }, disposables = disposables)
    }

    private fun loadApp() {
        // Steps run strictly in order: purge, then live segment load, then user info and DRM
        // result together. Any failure stops the chain and is only logged, so restorePlayback is
        // not fired.
        Rx.subscribeSingle(epgRepository.purgeDatabaseIfNeeded().andThen(epgRepository.initialLiveSegmentLoad())
                .andThen(Single.zip(userRepository.getUserInfo(),
                        userRepository.getDrmRegistrationResult()) { userInfo, drmRegistrationResult -> Pair(userInfo, drmRegistrationResult) }),
                onSuccess = { (userInfo, drmRegistrationResult) ->
                    nielsenCollector.setUserData(userInfo.id?.toString(),
                            userInfo.device?.id?.toString(),
                            userInfo.activeProfileId?.toString(),
                            userInfo.email)
                    drmInfo.drmRegistrationResult = drmRegistrationResult
                    if (isResumed) {
                        // When not resumed the user info event is simply not sent; there is no
                        // later retry here.
                        handleUserInfo.call(userInfo)
                    }

                    userInfo.services.collector?.let { collector ->
                        // A non-blank debug URL overrides the collector's HTTPS endpoint
                        val debugCollectorHttpsUrl = preferences.debugCollectorHttpsUrl
                        // For example, a debug URL of "  " trims to empty, so the collector's own
                        // HTTPS endpoint is used.
                        val collectorHttpsUrl = if (debugCollectorHttpsUrl.trim().isNotEmpty()) debugCollectorHttpsUrl else collector.httpsEndpoint

                        // Replaced only when user info includes a collector; otherwise the
                        // previous collectorApi.collector stays as it was.
                        collectorApi.collector = CollectorInfo(
                                enabled = collector.enabled,
                                httpEndpoint = collector.httpEndpoint,
                                httpsEndpoint = collectorHttpsUrl,
                                app = collector.app,
                                clientId = collector.clientId,
                                secret = collector.secret)
                    }

                    scheduleEpgUpdates()
                    mainRxBus.epgParsedEvent.post()

                    restorePlayback.call()
                }, onError = {
            Timber.w(it, "cannot get user info")
        }, disposables = disposables)
    }

    /**
     * Does nothing until the live segment is initialized; clearing old jobs first keeps repeated
     * calls from running two sets of schedules at once.
     */
    fun scheduleEpgUpdates() {
        if (epgRepository.isLiveSegmentInitialized()) {
            stopEpgUpdates()
            epgRepository.scheduleDatabasePurge(epgDisposables)
            epgRepository.scheduleLiveEpgSegmentsUpdate(epgDisposables)
        }
    }

    fun stopEpgUpdates() {
        // clear disposes current jobs but keeps the composite usable, so scheduleEpgUpdates can
        // add new ones afterwards.
        epgDisposables.clear()
    }

    fun loadChannels() {
        Rx.subscribeSingle(channelRepository.getChannels(), onSuccess = {
            channels.value = it
        }, onError = {
            Timber.e(it)
        }, disposables = disposables)
    }

    fun requestChromecastPlayback(mediaInfo: MediaInfo) {
        // Channels are mapped so that a live cast item's custom-data id can be looked up directly.
        Rx.subscribeSingle(channelRepository.getChannels().map { it.toChannelMap() }, onSuccess = {
            processRequestChromecastPlayback(it, mediaInfo)
        }, onError = {
            Timber.e(it)
        }, disposables = disposables)
    }

    fun requestShareDialogData(id: String) {
        Rx.subscribeSingle(channelRepository.getChannelById(id), onSuccess = {
            shareDialogEvent.call(it)
        }, onError = {
            Timber.e(it)
        }, disposables = disposables)
    }

    private fun processRequestChromecastPlayback(channels: Map<String, Channel>, mediaInfo: MediaInfo) {
        // Custom data is the only source of id and type; without it the type stays -1 and nothing
        // is requested.
        val jsonObject: JSONObject? = mediaInfo.customData
        var channel: Channel? = null
        var program: Program? = null
        var id: String? = null
        // -1 marks "unknown"; it stays so when custom data is missing or the id or type cannot be
        // read.
        var videoTypeFinal: Int = -1
        var isTrailerFinal = false

        if (jsonObject != null) {

            Timber.d("jsonObject$jsonObject")

            var error: JSONException? = null
            try {
                // A missing id or type throws, so the remaining keys are not read and the error is
                // logged below.
                id = jsonObject.getString("id")
                videoTypeFinal = jsonObject.getInt("type")
                // The trailer flag is read only when a non-null vodId key is present; otherwise it
                // stays false.
                if (!jsonObject.isNull("vodId")) {
                    isTrailerFinal = jsonObject.getBoolean("trailer")
                }
            } catch (e: JSONException) {
                error = e
            }

            if (error == null) {
                try {
                    if (videoTypeFinal == 0) { // live
                        // An id not found in the map leaves the channel null, which later leads to
                        // chromecastTerminatedEvent.
                        channel = channels[id!!]
                    } else {
                        // The primary id is the part before the first colon, for example "123:456"
                        // gives "123"; an id without a colon is used whole.
                        val primaryId = id!!.split(":")[0]
                        program = IpProgram(id, primaryId)
                    }
                } catch (e: JSONException) {
                    error = e
                }
            }

            if (error != null) {
                Timber.e(error, "JSONException in firstCastVideo")
            }
        }

        // Type 3 treats the id as a VOD id and loads the entry asynchronously instead of building
        // a playable here.
        if (videoTypeFinal == 3) { // VOD
            if (id != null) { // id is vodId in this case
                getChromecastVodEntry(id, isTrailerFinal)
            }
        } else if (program != null || videoTypeFinal == 0) {
            val playable = getPlayable(channel, videoTypeFinal, program)
            if (playable != null) {
                requestPlaybackEvent.call(RequestPlaybackEvent(playable, PlayContext.BROADCAST_EVENT, null))
            } else {
                chromecastTerminatedEvent.call()
            }
        }
    }

    /**
     * Returns null when no channel is known, and for every type other than live (0) and timeshift
     * (1). Live needs no program.
     */
    private fun getPlayable(channel: Channel?, type: Int, program: Program?): Playable? {
        return if (channel == null) {
            null
        } else when (type) {
            0 ->
                playableFactory.createLivePlayable(channel)
            1 ->
                program?.let { playableFactory.createTsPlayable(channel, it) }
            else ->
                null
        }

    }

    /**
     * Returns false without a network call when the stored flag already matches the desired code;
     * otherwise it clears settings and VOD caches before changing the session language.
     */
    private fun getLangChangeSingle(useDefaultLangFallback: Boolean = false): Single<Boolean> {
        val desiredLanguageCode = getDesiredLanguageCode(preferences)
        return if (preferences.lastAppLangFlag == desiredLanguageCode) {
            Single.just(false)
        } else {
            settingsRepository.clearCache()
            vodRepository.clearCache()
            miscRepository.changeSessionLanguage(if (useDefaultLangFallback) {
                // The fallback also saves "en" as appLang, so processUserLogin then records "en"
                // as the last applied language.
                preferences.appLang = "en"
                "en"
            } else {
                desiredLanguageCode
            })
        }
    }

    fun getMemoryInfo(): Debug.MemoryInfo = hwInfo.memoryInfo

    fun getCpuCoreCount(): Int = hwInfo.cpuCoreCount

    /**
     * Callers must handle CpuInfoUnavailableException, because the tracker's value is returned
     * without catching it.
     */
    @Throws(CpuInfoUnavailableException::class)
    fun getCpuUsageInfo(): CpuUsageInfo {
        return cpuUsageTracker.cpuUsageInfo
    }

    /**
     * Reloads channels into the channels LiveData and tells bus listeners that a playlist was
     * parsed.
     */
    fun onPlaylistParsed() {
        loadChannels()
        mainRxBus.playlistParsedEvent.post()
    }

    /**
     * Account handling depends on the logout type; the local cleanup after it runs the same way
     * for both types.
     */
    fun doOnLogout(logoutType: LogoutType) {
        when (logoutType) {
            LogoutType.DISABLE_ACCOUNT -> accountRepository.disableAccounts()
            LogoutType.DELETE_ACCOUNT -> accountRepository.deleteExistingAccountsMobile()
        }
        epgRepository.destroy()
        preferences.resetPreferences()
        baseRepository.clearCache()
        // Clearing the DRM result means it stays null until the next loadApp stores a new one.
        drmInfo.drmRegistrationResult = null
        accountPreferences.clear()
    }

    fun getActiveProfileOrNull(): Profile? {
        // Any exception while reading the active profile yields null instead of propagating.
        return runCatching { profileInfo.activeProfile }.getOrNull()
    }

    /**
     * Returns the launched Job; registration runs in viewModelScope and is cancelled with the view
     * model.
     */
    fun onInitNotificationPermissionGranted() = viewModelScope.launch {
        fcmRepository.tryRegisterCurrentFcmToken()
    }

    /**
     * Initial values for the LiveData fields above, also usable when resetting the UI state.
     */
    class Default {
        companion object {
            const val isToolbarDisplayed = true
            val toolbarTitle = ToolbarTitle(ToolbarTitle.Action.KEEP)
            val toolbarNavigationButtonIcon = ToolbarNavigationButtonIcon.MENU
            val toolbarNavigationButtonAction = ToolbarNavigationButtonAction.OPEN_LEFT_DRAWER
            val toolbarIcons: Set<ToolbarIcon> = mutableSetOf()
            const val isToolbarOverlapping = false
            const val isInFullscreenMode = false
            const val isInPipMode = false
            const val isLeftDrawerOpenable = true
            const val isRightDrawerOpenable = false
            const val isDisconnectedOverlayVisible = false
            const val isOnMobileData = false
            /**
             * False until init sets the LiveData to true.
             */
            const val canDisplayMobileDataWarningDialog = false
        }
    }

    enum class ToolbarNavigationButtonIcon {
        NONE, BACK_ARROW, CROSS, MENU,
    }

    enum class ToolbarNavigationButtonAction {
        NONE, GO_BACK, OPEN_LEFT_DRAWER,
    }

    /**
     * Each icon carries the menu item id used for its toolbar action.
     */
    enum class ToolbarIcon(val action: Int) {
        HOME(R.id.action_home),
        EPG(R.id.action_epg),
        PROGRAMS(R.id.action_programs),
        MENU(R.id.action_menu),
    }

    fun onResume() {
        refreshTimeZone()
    }

    private fun refreshTimeZone() {
        // Runs synchronously on every resume, so the time zone reflects the stored choice, or the
        // default when none is stored.
        timeUtil.usedTimeZone = miscRepository.getUsedTimeZoneOrDefault()
    }
}
