/*
 * Builds the settings screen state: on creation it loads the profile list, seven titled groups of
 * setting rows and an optional partner logo, and exposes them as Compose state that the UI reads.
 * Each row carries its own callback, so toggles and pickers write straight to Preferences and can
 * trigger side effects such as token invalidation, an EPG purge flag or an app restart.
 * Navigation, back presses and notification permission requests leave the view model as one-shot
 * SharedFlow events that the screen has to collect. Profile switching, language changes and the
 * hidden debug-mode unlock on the version row reach beyond preferences into repositories and the
 * restart wrapper.
 */
package cz.garrolix.android.screens.settings.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.R
import cz.garrolix.android.activity.v2.navigation.RouteId
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.common.extensions.awaitIO
import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.common.extensions.call
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.subtitles.SubtitleConfigurationManager
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.common.util.getAsNotEmpty
import cz.garrolix.android.common.util.getPackageInfoCompat
import cz.garrolix.android.components.compose.composable.SectionGroup
import cz.garrolix.android.components.compose.composable.SectionItem
import cz.garrolix.android.entities.PairingMethod
import cz.garrolix.android.mobile.core.util.LogoutType
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.SettingsRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.fcm.FirebaseMessagingRepository
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.repository.translations.getActiveAutoStopEntries
import cz.garrolix.android.repository.translations.getAutoStopEntries
import cz.garrolix.android.repository.translations.getScreenOrientationEntries
import cz.garrolix.android.repository.translations.getSubtitleBackgroundColorEntries
import cz.garrolix.android.repository.translations.getSubtitleTextColorEntries
import cz.garrolix.android.repository.translations.getSubtitleTextPositionEntries
import cz.garrolix.android.repository.translations.getSubtitleTextSizeEntries
import cz.garrolix.android.repository.translations.getTranslatedEntries
import cz.garrolix.android.screens.profiles.adapter.ProfileWrapper
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper
import cz.garrolix.android.screens.settings.base.wrapper.SettingsQualitiesWrapper
import cz.garrolix.android.screens.settings.base.wrapper.emptySettingsQualitiesWrapper
import cz.garrolix.android.util.ConfigUtil
import cz.garrolix.android.util.getDesiredLanguageCode
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.androidapi.request.ApiSession
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

// id of the "never" autostop option
private const val AUTOSTOP_NEVER_ID = "null"

/**
 * Number of taps on the version row that turns debug mode on; taps beyond it only repeat the
 * "already enabled" toast.
 */
private const val DEBUG_CLICK_COUNT = 10
/**
 * From this tap count onward each tap shows a countdown toast, so with 10 and 5 the fifth tap
 * reports 5 more clicks and the ninth reports 1.
 */
private const val DEBUG_MSG_CLICK_COUNT = 5

/**
 * The view model's lifecycle owns the Rx subscription and every coroutine launched in
 * viewModelScope; the constructor only stores dependencies and passes four of them to
 * BaseSettingsViewModel, while the init block starts loading.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext internal val appContext: Context,
    internal val subtitleConfigurationManager: SubtitleConfigurationManager,
    internal val firebaseMessagingRepository: FirebaseMessagingRepository,
    private val appUpdateCheckUtil: AppUpdateCheckUtil,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    @Named("isPictureInPictureEnabled") private val isPictureInPictureEnabled: Boolean,
    private val heartBeatManager: HeartBeatManager,
    private val mediaController: MediaController,
    private val miscRepository: MiscRepository,
    private val stringProvider: StringProvider,
    internal val restartWrapper: RestartWrapper,
    private val userRepository: UserRepository,
    private val profileManager: ProfileManager,
    private val toastFactory: ToastFactory,
    internal val preferences: Preferences,
    internal val accountInfo: AccountInfo,
    private val apiSession: ApiSession,
    internal val mainRxBus: MainRxBus,
    private val timeUtil: TimeUtil,
    configUtil: ConfigUtil,
) : BaseSettingsViewModel(appContext, stringProvider, preferences, configUtil) {

    /**
     * Subscription made in init; it is kept so onCleared can dispose it, otherwise the bus would
     * keep calling into a cleared view model.
     */
    private var disposable: Disposable? = null

    /**
     * Disposes the bus subscription before the base cleanup; setting the field to null makes a
     * repeated call a no-op.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
        super.onCleared()
    }

    /**
     * Each label is held in mutableStateOf behind a read-only getter, so Compose observes it while
     * only this class can change it; the labels are translated once, when the view model is
     * created.
     */
    private val toolbarTitleState = mutableStateOf(tr(stringProvider, Translation.SETTINGS))
    val toolbarTitle: String get() = toolbarTitleState.value

    private val profilesTitleItemState = mutableStateOf(tr(stringProvider, Translation.PROFILES))
    val profilesTitleItem: String get() = profilesTitleItemState.value

    /**
     * Rows of the profile picker, replaced as a whole by load; assigning a new list is what makes
     * Compose recompose.
     */
    private val profileItemsState = mutableStateOf(emptyList<ProfileWrapper>())
    var profileItems: List<ProfileWrapper>
        get() = profileItemsState.value
        set(value) {
            profileItemsState.value = value
        }

    /**
     * Section groups rendered by the screen; the list stays empty until load has built every
     * group, so the UI first draws no rows.
     */
    private val itemsState = mutableStateOf(emptyList<SectionGroup>())
    var items: List<SectionGroup>
        get() = itemsState.value
        set(value) {
            itemsState.value = value
        }

    /**
     * URL of the partner logo, or null when user info has no partner logo or could not be fetched.
     */
    private val logoItemState = mutableStateOf<String?>(null)
    var logoItem: String?
        get() = logoItemState.value
        set(value) {
            logoItemState.value = value
        }

    private val restartDialogTitleState = mutableStateOf(tr(stringProvider, Translation.RESTART_REQUIRED))
    val restartDialogTitle: String get() = restartDialogTitleState.value

    private val restartDialogDescriptionState = mutableStateOf(tr(stringProvider, Translation.THE_APP_WILL_BE_RESTARTED))
    val restartDialogDescription: String get() = restartDialogDescriptionState.value

    /**
     * Uses the platform's own OK string, unlike the other dialog labels, which come from the
     * translation provider.
     */
    private val restartDialogOkButtonState = mutableStateOf(appContext.getString(android.R.string.ok))
    val restartDialogOkButton: String get() = restartDialogOkButtonState.value

    private val restartDialogCancelButtonState = mutableStateOf(tr(stringProvider, Translation.CANCEL))
    val restartDialogCancelButton: String get() = restartDialogCancelButtonState.value

    private val logoutDialogTitleState = mutableStateOf(tr(stringProvider, Translation.DELETE_PAIRING))
    val logoutDialogTitle: String get() = logoutDialogTitleState.value

    private val logoutDialogDescriptionState = mutableStateOf(tr(stringProvider, Translation.DO_YOU_REALLY_WANT_TO_DELETE_YOUR_PAIRING))
    val logoutDialogDescription: String get() = logoutDialogDescriptionState.value

    private val logoutDialogConfirmButtonState = mutableStateOf(tr(stringProvider, Translation.CONFIRM))
    val logoutDialogConfirmButton: String get() = logoutDialogConfirmButtonState.value

    private val logoutDialogCancelButtonState = mutableStateOf(tr(stringProvider, Translation.CANCEL))
    val logoutDialogCancelButton: String get() = logoutDialogCancelButtonState.value

    /**
     * These event flows have no replay and no buffer, so emit suspends until the current
     * collectors take the value, and an event emitted while nothing collects is dropped; the
     * screen must be collecting before the events fire.
     */
    internal val _notifPermissionRequestEvent = MutableSharedFlow<Unit>()
    val notifPermissionRequestEvent = _notifPermissionRequestEvent.asSharedFlow()

    internal val _openWebLinkEvent = MutableSharedFlow<String>()
    val openWebLinkEvent = _openWebLinkEvent.asSharedFlow()

    private val _openScreenEvent = MutableSharedFlow<String>()
    val openScreenEvent = _openScreenEvent.asSharedFlow()

    private val _backEvent = MutableSharedFlow<Unit>()
    val backEvent = _backEvent.asSharedFlow()

    init {
        // Each time the bus reports the permission bottom sheet's turn-on action, the sheet is
        // hidden first and the permission request event is emitted after that.
        disposable = mainRxBus.turnOnPermissionBottomSheetEvent.subscribe {
            mainRxBus.hidePermissionBottomSheetEvent.post()
            requestNotificationPermission()
        }

        // Loading runs once per view model instance and suspends on network calls, so the screen
        // stays without rows until it finishes.
        viewModelScope.launch {
            load()
        }
    }

    /**
     * Builds everything in sequence: profiles first, then the seven groups in display order, each
     * builder awaited before the next, and the logo last. Assigning items once with the full list
     * means the screen never shows a partial set of groups. Each group's id is its title
     * translation id; the profile group gets a null title, so it has no header text.
     */
    override suspend fun load() {
        profileItems = profilesItems()
        items = listOf(
            SectionGroup(Translation.EDIT_PROFILE.translationId, null, profilesGroupItems()),
            SectionGroup(Translation.PLAYBACK.translationId, tr(stringProvider, Translation.PLAYBACK), playbackGroupItems()),
            SectionGroup(Translation.SETTINGS_AUDIO.translationId, tr(stringProvider, Translation.SETTINGS_AUDIO), audioGroupItems()),
            SectionGroup(Translation.SUBTITLES.translationId, tr(stringProvider, Translation.SUBTITLES), subtitlesGroupItems()),
            SectionGroup(Translation.SETTINGS_GENERAL.translationId, tr(stringProvider, Translation.SETTINGS_GENERAL), generalGroupItems()),
            SectionGroup(Translation.ABOUT_THE_APPLICATION.translationId, tr(stringProvider, Translation.ABOUT_THE_APPLICATION), aboutGroupItems()),
            SectionGroup(Translation.ACCOUNT.translationId, tr(stringProvider, Translation.ACCOUNT), accountGroupItems())
        )
        loadPartnerLogo()
    }

    /**
     * A null response yields an empty profile list; the add-profile entry is appended at the end
     * only when the response explicitly allows creation, so a null canCreate hides it. Every
     * profile row is built with false as its first argument.
     */
    private suspend fun profilesItems(): List<ProfileWrapper> {
        val response = profileRepository.getProfilesFullSuspend()
        val profileItems = (response?.profiles ?: emptyList())
            .map { ProfileWrapper.ProfileItem(false, it) }

        return if (response?.canCreate == true) {
            profileItems + ProfileWrapper.AddProfileItem
        } else {
            profileItems
        }
    }

    /**
     * Rows for the disabled branches are built as null and dropped by filterNotNull, so the group
     * always holds the edit-profile row plus zero, one or two optional rows.
     */
    private suspend fun profilesGroupItems(): List<SectionItem> = listOf(
        SectionItem(
            title = tr(stringProvider, Translation.EDIT_PROFILE),
            icon = SectionItem.Icon.Local(R.drawable.ic_settings_edit_profile),
            type = SectionItem.Type.Navigation { navigate(RouteId.EDIT_PROFILE) }
        ),
        if (isMarketingMessagesEnabled()) {
            // the fourth argument is the unread message count badge
            SectionItem(
                tr(stringProvider, Translation.NOTIFICATIONS),
                null,
                null,
                formatNotificationCount(heartBeatManager.messageCount.value ?: 0),
                SectionItem.Icon.Local(R.drawable.ic_settings_notifications),
                SectionItem.Type.Navigation { navigate(RouteId.MARKETING_MESSAGES) }
            )
        } else {
            null
        },
        if (isAddDeviceEnabled()) {
            SectionItem(
                title = tr(stringProvider, Translation.ADD_DEVICE),
                icon = SectionItem.Icon.Local(R.drawable.ic_settings_add_device),
                type = SectionItem.Type.Navigation { navigate(RouteId.ADD_DEVICE) }
            )
        } else {
            null
        }
    ).filterNotNull()

    /**
     * Stream qualities are fetched once and shared by the three quality pickers; if fetching
     * fails, the pickers get the empty wrapper's options instead.
     */
    private suspend fun playbackGroupItems(): List<SectionItem> {
        val quality = getSettingsQualitiesWrapper()

        return listOf(
            sectionItemPicker(Translation.STREAM_QUALITY_ON_WIFI, R.drawable.ic_settings_wifi, quality.wifiDataOptions, preferences.getWifiStreamQuality(), { preferences.setWifiStreamQuality(it) }),
            SectionItem(
                title = tr(stringProvider, Translation.PLAY_ONLY_OVER_WIFI),
                icon = SectionItem.Icon.Local(R.drawable.ic_settings_usage),
                type = SectionItem.Type.SelectSwitch(preferences.isPlaybackOnWifiOnly(), {
                    preferences.setPlaybackOnWifiOnly(it)
                })
            ),
            sectionItemPicker(Translation.STREAM_QUALITY_ON_MOBILE_DATA, R.drawable.ic_settings_data, quality.mobileDataOptions, preferences.getMobileDataStreamQuality(), { preferences.setMobileDataStreamQuality(it) }),
            sectionItemPicker(Translation.STREAM_QUALITY_THROUGH_CHROMECAST, R.drawable.ic_settings_cast, quality.chromecastDataOptions, preferences.getChromecastStreamQuality(), { preferences.setChromecastStreamQuality(it) }),
            if (isPictureInPictureEnabled) {
                SectionItem(
                    title = tr(stringProvider, Translation.CLOSE_APPLICATION_TO_PIP),
                    icon = SectionItem.Icon.Local(R.drawable.ic_settings_pip),
                    type = SectionItem.Type.SelectSwitch(preferences.isPipEnabled(), {
                        preferences.setPipEnabled(it)
                    })
                )
            } else {
                null
            },
            SectionItem(
                title = tr(stringProvider, Translation.SHOW_UNAVAILABLE_CHANNELS),
                icon = SectionItem.Icon.Local(R.drawable.ic_settings_inaccessible),
                type = SectionItem.Type.SelectSwitch(preferences.getShowUnavailableChannels(), {
                    preferences.setShowUnavailableChannels(it)
                    // Besides saving the switch, marks the EPG as needing a full purge.
                    preferences.setEpgNeedsFullPurge(true)
                }, true)
            ),
            SectionItem(
                title = tr(stringProvider, Translation.DISPLAY_WARNINGS_ON_MOBILE_DATA),
                icon = SectionItem.Icon.Local(R.drawable.ic_settings_data_warnings),
                type = SectionItem.Type.SelectSwitch(preferences.isMobileDataWarnings(), {
                    preferences.setMobileDataWarnings(it)
                    // The carrier-charges toast appears only when warnings are switched on, never
                    // when they are switched off.
                    if (it) {
                        showToast(tr(stringProvider, Translation.YOU_HAVE_MOBILE_DATA_ENABLED_ADDITIONAL_CARRIER_CHARGES_MAY_APPLY))
                    }
                })
            ),
            SectionItem(
                title = tr(stringProvider, Translation.ALLOW_BACKGROUND_AUDIO_PLAYBACK),
                icon = SectionItem.Icon.Local(R.drawable.ic_settings_background_audio),
                type = SectionItem.Type.SelectSwitch(preferences.isBackgroundAudioForVideoStreamsEnabled(), {
                    preferences.setBackgroundAudioForVideoStreamsEnabled(it)
                }, true)
            ),
            SectionItem(
                title = tr(stringProvider, Translation.HEVC_H265_CODEC),
                icon = SectionItem.Icon.Local(R.drawable.ic_settings_stream),
                type = SectionItem.Type.SelectSwitch(preferences.isH265Enabled(), {
                    preferences.setH265Enabled(it)
                    // Invalidates the current API session token right after the codec choice is
                    // saved.
                    apiSession.invalidateToken()
                }, true)
            ),
            sectionItemPicker(Translation.AUTOSTOP_PLAYBACK, R.drawable.ic_settings_autostop, getAutoStopOptions(), preferences.getAutostopPlaybackHoursString() ?: "4", { preferences.setAutostopPlaybackHoursString(it) }),
            SectionItem(
                title = tr(stringProvider, Translation.LOW_LATENCY_SETTINGS_TITLE),
                icon = SectionItem.Icon.Local(R.drawable.ic_settings_stream),
                type = SectionItem.Type.SelectSwitch(preferences.getLowLatencyEnabled(), {
                    preferences.setLowLatencyEnabled(it)
                }, true)
            ),
        ).filterNotNull()
    }

    /**
     * All three pickers clear the stored per-channel audio tracks on every change. The first
     * language passes false for unsetOption and saves the raw key, while the second and third keep
     * the default true and save the key through getAsNotEmpty.
     */
    private suspend fun audioGroupItems(): List<SectionItem> = listOf(
        audioLanguagePicker(Translation.FIRST_AUDIO_LANGUAGE, preferences.getAudioLang1(), {
            preferences.setAudioLang1(it)
            preferences.clearLocalChannelAudioTracks()
        }, false),
        audioLanguagePicker(Translation.SECOND_AUDIO_LANGUAGE, preferences.getAudioLang2(), {
            preferences.setAudioLang2(it.getAsNotEmpty())
            preferences.clearLocalChannelAudioTracks()
        }),
        audioLanguagePicker(Translation.THIRD_AUDIO_LANGUAGE, preferences.getAudioLang3(), {
            preferences.setAudioLang3(it.getAsNotEmpty())
            preferences.clearLocalChannelAudioTracks()
        })
    )

    /**
     * Each picker reads its preference twice: once inside the option builder to pick the selected
     * index, and once as the picker's current value.
     */
    private fun subtitlesGroupItems(): List<SectionItem> = listOfNotNull(
        sectionItemPicker(Translation.TEXT_COLOR, R.drawable.ic_settings_text_color, getTextColorOptions(), preferences.getSubtitlesColor(), { preferences.setSubtitlesColor(it) }),
        sectionItemPicker(Translation.TEXT_SIZE, R.drawable.ic_settings_text_size, getTextSizeOptions(), preferences.getSubtitlesTextSize(), { preferences.setSubtitlesTextSize(it) }),
        sectionItemPicker(Translation.BACKGROUND_COLOR, R.drawable.ic_settings_background_color, getBackgroundColorOptions(), preferences.getSubtitlesBackgroundColor(), { preferences.setSubtitlesBackgroundColor(it) }),
        sectionItemPicker(Translation.SUBTITLE_POSITION, R.drawable.ic_settings_subtitles, getPositionOptions(), preferences.getSubtitlesPosition(), { preferences.setSubtitlesPosition(it) }),
    )

    /**
     * The push row comes first, and every entry in this list is built unconditionally.
     */
    private fun generalGroupItems(): List<SectionItem> = listOfNotNull(
        pushNotificationSectionItem(),
        SectionItem(
            title = tr(stringProvider, Translation.SHOW_CHANNELS_IN_GRID),
            icon = SectionItem.Icon.Local(R.drawable.ic_settings_grid),
            type = SectionItem.Type.SelectSwitch(preferences.getPrefGrid(), {
                preferences.setPrefGrid(it)
                // Posts on the main bus after saving, so channel list layouts can react to the new
                // grid setting.
                mainRxBus.channelListLayoutChangedEvent.post()
            })
        ),
        sectionItemPicker(
            Translation.SCREEN_ORIENTATION,
            R.drawable.ic_settings_orientation,
            getOrientationOptions(),
            preferences.getScreenOrientation(),
            { preferences.setScreenOrientation(it) }
        ),
        sectionItemPicker(
            Translation.LANGUAGE,
            R.drawable.ic_settings_language,
            getAppLanguageOptions(),
            preferences.getAppLang(),
            ::changeAppLanguage,
            true
        ),
        SectionItem(
            title = tr(stringProvider, Translation.USE_PROVIDER_TIMEZONE_TITLE),
            description = tr(stringProvider, Translation.USE_PROVIDER_TIMEZONE_DESCRIPTION),
            icon = SectionItem.Icon.Local(R.drawable.ic_clock_10),
            type = SectionItem.Type.SelectSwitch(preferences.isProviderTimeEnabled(), {
                preferences.setProviderTimeEnabled(it)
                // Reapplies the zone as soon as the switch flips, using the repository's used time
                // zone or its default.
                timeUtil.setUsedTimeZone(miscRepository.getUsedTimeZoneOrDefault())
            }, true)
        )
    )

    /**
     * The version row shows the text from getVersionText and counts taps toward debug mode; the
     * privacy row opens the policy through the shared effect in a coroutine.
     */
    private fun aboutGroupItems(): List<SectionItem> = listOf(
        // the third argument is the version value shown with the item
        SectionItem(
            tr(stringProvider, Translation.VERSION),
            null,
            getVersionText(),
            null,
            SectionItem.Icon.Local(R.drawable.ic_settings_version),
            SectionItem.Type.Tappable { onAboutVersionClicked() }
        ),
        SectionItem(
            title = tr(stringProvider, Translation.PRIVACY_POLICY),
            icon = SectionItem.Icon.Local(R.drawable.ic_settings_privacy_policy),
            type = SectionItem.Type.Web {
                openPrivacyPolicy()
            }
        ),
    )

    /**
     * The sign-out row shows the paired user's name and only opens a confirmation dialog; the
     * debug row appears only once debug mode is stored as enabled, and its label is a fixed
     * untranslated string.
     */
    private fun accountGroupItems(): List<SectionItem> = listOf(
        SectionItem(
            title = tr(stringProvider, Translation.SIGN_OUT),
            description = getUnpairDescription(),
            icon = SectionItem.Icon.Local(R.drawable.ic_settings_logout),
            type = SectionItem.Type.Tappable { openLogoutDialog() },
        ),
        if (preferences.isDebugModeEnabled()) {
            SectionItem(
                title = "Debug",
                icon = SectionItem.Icon.Local(R.drawable.ic_settings_debug),
                type = SectionItem.Type.Navigation { navigate(RouteId.DEBUG) }
            )
        } else {
            null
        },
    ).filterNotNull()

    /**
     * Falls back to the translated unknown text when there is no user or the user has no name.
     */
    private fun getUnpairDescription(): String {
        return accountInfo.toUser()?.userName ?: tr(stringProvider, Translation.UNKNOWN)
    }

    private fun navigateToVoucher(model: SettingsViewModel) {
        model.navigate(RouteId.VOUCHER)
    }

    /**
     * A failed user info call or missing partner data both set the logo to null.
     */
    private suspend fun loadPartnerLogo() {
        logoItem = userRepository.getUserInfoSuspendResult().getOrNull()?.partner?.logo
    }

    /**
     * Runs the shared confirm effect in viewModelScope; the effect takes the value before the id.
     */
    override fun onDialogConfirmed(id: String, value: Any?) = viewModelScope.launch {
        onDialogConfirmedEffect(value, id)
    }

    /**
     * The new language is saved first, and the effective code is then derived from preferences
     * rather than taken from newLang. The session language is changed on the server, and only if
     * that succeeds are translations fetched with errors ignored. The string provider is cleared
     * before setup, so a null translation result leaves it empty. Other failures are logged, while
     * CancellationException is rethrown so coroutine cancellation still propagates through
     * runCatching.
     */
    private suspend fun changeAppLanguage(newLang: String) {
        runCatching {
            preferences.setAppLang(newLang)

            val lang = getDesiredLanguageCode(preferences)
            if (miscRepository.changeSessionLanguageSuspend(lang)) {
                val translations = miscRepository.loadTranslations(lang).awaitIoIgnoreErrors()
                stringProvider.clear()
                if (translations != null) {
                    stringProvider.setUp(translations, lang)
                }
            }
        }.onFailure {
            if (it is CancellationException) throw it
            Timber.e(it)
        }
    }

    /**
     * Launched rather than emitted inline because the caller, the Rx callback from init, is not a
     * coroutine.
     */
    private fun requestNotificationPermission() = viewModelScope.launch {
        _notifPermissionRequestEvent.emit(Unit)
    }

    /**
     * Entry point for profile row taps; the decision between going back and switching is made in
     * selectProfile.
     */
    fun onClickProfile(profileId: Long) = viewModelScope.launch {
        selectProfile(profileId)
    }

    private fun openPrivacyPolicy() = viewModelScope.launch {
        openPrivacyPolicyEffect()
    }

    fun onClickProfileAdd() {
        navigate(RouteId.ADD_PROFILE)
    }

    /**
     * Only posts a DELETE_ACCOUNT logout request on the main bus; nothing in this class changes
     * local state here.
     */
    fun unpairUser() {
        mainRxBus.userLogoutEvent.post(LogoutType.DELETE_ACCOUNT)
    }

    /**
     * Tapping the profile that is already active only emits a back event. Any other profile is
     * switched on the server first, then in the local profile manager, and the app restarts last;
     * if the server call throws, the local switch and the restart do not happen.
     */
    internal suspend fun selectProfile(profileId: Long) {
        if (profileId == preferences.getLastProfileId()) {
            _backEvent.call()
        } else {
            profileRepository.switchProfileSuspend(profileId)
            profileManager.switchProfile(profileId)
            restartWrapper.restart()
        }
    }

    /**
     * Emitting suspends, so each navigation runs in its own coroutine and the row callbacks that
     * call it stay plain functions.
     */
    private fun navigate(routeId: RouteId) = viewModelScope.launch {
        openScreen(routeId)
    }

    /** The route ids are the settings navigation routes. */
    private suspend fun openScreen(routeId: RouteId) = _openScreenEvent.emit(routeId.id)

    /**
     * Taps on the version row counted by this instance; nothing here resets it, so a new view
     * model starts again from 0.
     */
    private var appVersionClickCount = 0
    /**
     * The last toast shown, kept so the next tap can cancel it and toasts do not queue up.
     */
    private var lastToast: Toast? = null

    /**
     * The previous toast is cancelled on every tap. When debug mode is already stored as enabled
     * the count is left alone, because the first branch matches before the increment runs.
     * Otherwise the count goes up by one: taps 1 to 4 show nothing, taps 5 to 9 show the remaining
     * count (tap 7 shows "3 more click(s)"), tap 10 enables debug mode and restarts, and any later
     * tap on this instance shows the already-enabled toast.
     */
    private fun onAboutVersionClicked() {
        cancelLastToast()

        when {
            preferences.isDebugModeEnabled() ->
                showToast("Debug mode is already enabled.")
            ++appVersionClickCount > DEBUG_CLICK_COUNT ->
                showToast("Debug mode is already enabled.")
            appVersionClickCount == DEBUG_CLICK_COUNT -> {
                showToast("Debug mode has been enabled.")
                enableDebugMode()
            }
            appVersionClickCount >= DEBUG_MSG_CLICK_COUNT ->
                showToast("${DEBUG_CLICK_COUNT - appVersionClickCount} more click(s) to enable debug mode.")
        }
    }

    private fun cancelLastToast() {
        lastToast?.let {
            it.cancel()
            lastToast = null
        }
    }

    /**
     * Replaces the stored reference, so cancelLastToast can only cancel the newest toast.
     */
    private fun showToast(message: String) {
        lastToast = toastFactory.make(message, Toast.LENGTH_LONG)
        lastToast?.show()
    }

    /**
     * The flag is saved before the restart so the restarted app reads it; restart gets false here,
     * while the profile switch calls it with no argument.
     */
    private fun enableDebugMode() {
        Timber.i("Enabled debug mode.")
        preferences.setDebugModeEnabled(true)
        restartWrapper.restart(false)
    }

    /**
     * Both notification handlers launch their effects, so the switch callbacks can stay plain
     * functions.
     */
    internal fun onAppNotificationChanged(isChecked: Boolean) = viewModelScope.launch {
        onAppNotificationChangedEffect(isChecked)
    }

    internal fun onPushNotificationChanged(isChecked: Boolean) {
        viewModelScope.launch {
            onPushNotificationChangedEffect(isChecked)
        }
    }

    /**
     * Called once the system permission is granted, and turns push notifications on as if the
     * switch had been flipped on.
     */
    fun onNotificationPermissionGranted() {
        onPushNotificationChanged(true)
    }

    /**
     * Languages come from the user repository, with codes as keys and titles as entries. An empty
     * stored value counts as unset; otherwise MiscUtils maps it against the available codes. The
     * resulting key picks the selected option, with index 0 as fallback, and is also passed to the
     * picker as its current value.
     */
    private suspend fun audioLanguagePicker(
        translation: Translation,
        selectedOption: String?,
        onChanged: (String) -> Unit,
        unsetOption: Boolean = true
    ): SectionItem {
        val audioLanguages = userRepository.getAudioLanguagesMobile()
        val keys = audioLanguages.map { it.code }.toTypedArray()
        val entries = audioLanguages.map { it.title }.toTypedArray()

        val selected = selectedOption.getAsNotEmpty()?.let {
            MiscUtils.getCheckDesiredAudioLangCode(it, keys.toList())
        }
        val options = getMultiOptionsData(
            getOptionIndex(keys, selected, 0),
            entries,
            keys,
            unsetOption
        )

        return sectionItemPicker(
            translation,
            R.drawable.ic_settings_language,
            options,
            selected,
            { onChanged(it) }
        )
    }

    /**
     * Keys are the active hour values as integer strings, with "null" last for the never option,
     * matched by position to the translated entries. The stored value falls back to "4", and the
     * default index is the position of "4"; if "4" is not among the active values, indexOf gives
     * -1.
     */
    private fun getAutoStopOptions(): List<OptionWrapper.SingleOption> {
        // "null" is the key of the option that turns auto stop off
        val hours = (getActiveAutoStopEntries().map { it.toInt().toString() } + "null").toTypedArray()
        val selected = preferences.getAutostopPlaybackHoursString() ?: "4"
        val defaultPosition = hours.indexOf("4")
        return getMultiOptionsData(
            getOptionIndex(hours, selected, defaultPosition),
            getAutoStopEntries(stringProvider).toTypedArray(),
            hours
        )
    }

    /**
     * The four subtitle option builders share one pattern: keys from an app resource array, labels
     * from the matching translation entries, and the stored preference as the selected key.
     */
    private fun getTextColorOptions(): List<OptionWrapper.SingleOption> {
        return getOptionsFromResources(
            R.array.pref_subtitles_text_color_entry_values,
            getSubtitleTextColorEntries(),
            preferences.getSubtitlesColor()
        )
    }

    private fun getTextSizeOptions(): List<OptionWrapper.SingleOption> {
        return getOptionsFromResources(
            R.array.pref_subtitles_text_size_entry_values,
            getSubtitleTextSizeEntries(),
            preferences.getSubtitlesTextSize()
        )
    }

    private fun getBackgroundColorOptions(): List<OptionWrapper.SingleOption> {
        return getOptionsFromResources(
            R.array.pref_subtitles_text_background_color_entry_values,
            getSubtitleBackgroundColorEntries(),
            preferences.getSubtitlesBackgroundColor()
        )
    }

    private fun getPositionOptions(): List<OptionWrapper.SingleOption> {
        return getOptionsFromResources(
            R.array.pref_subtitles_text_position_entry_values,
            getSubtitleTextPositionEntries(),
            preferences.getSubtitlesPosition()
        )
    }

    /**
     * Keys and labels both come from the app config, which is read twice; with no config both are
     * empty arrays. The stored language selects the index, with 0 as fallback.
     */
    private fun getAppLanguageOptions(): List<OptionWrapper.SingleOption> {
        val keys = appUpdateCheckUtil.getAppConfig()?.languageSettingsEntryValues?.toTypedArray() ?: arrayOf()
        val entries = appUpdateCheckUtil.getAppConfig()?.getLanguageSettingsEntries(stringProvider)?.toTypedArray() ?: arrayOf()
        return getMultiOptionsData(
            getOptionIndex(keys, preferences.getAppLang(), 0),
            entries,
            keys
        )
    }

    /**
     * The stored orientation string is parsed as an Int and used directly as the selected index,
     * and unlike the other builders no key array is passed.
     */
    private fun getOrientationOptions(): List<OptionWrapper.SingleOption> {
        return getMultiOptionsData(
            preferences.getScreenOrientation().toInt(),
            getScreenOrientationEntries().getTranslatedEntries(stringProvider)
        )
    }

    /**
     * The switch is wired to onPushNotificationChanged by reference, so flipping it launches the
     * push effect with the new state.
     */
    private fun pushNotificationSectionItem(): SectionItem {
        return SectionItem(
            title = tr(stringProvider, Translation.SETTINGS_PUSH_NOTIFICATIONS),
            icon = SectionItem.Icon.Local(R.drawable.ic_settings_push),
            type = SectionItem.Type.SelectSwitch(
                preferences.getPushNotificationsEnabled(),
                ::onPushNotificationChanged
            )
        )
    }

    /**
     * Badge text for the unread count: 1 to 9 show the number, 10 and above show "9+" (12 gives
     * "9+"), and 0 or a negative count gives null, meaning no badge.
     */
    private fun formatNotificationCount(count: Int) = when (count) {
        in 1 until 10 -> count.toString()
        in 10..Int.MAX_VALUE -> "9+"
        else -> null
    }

/**
 * Joins the version name and version code, using longVersionCode from API 28 (P) upward and the
 * deprecated int code below it, then appends a fixed suffix. If the package is not found the error
 * is logged and an empty string is shown.
 */
private fun getVersionText(): String = try {
            val packageInfo = appContext.getPackageInfoCompat()
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                "${packageInfo.versionName} ${packageInfo.longVersionCode}"
            } else {
                @Suppress("DEPRECATION")
                "${packageInfo.versionName} ${packageInfo.versionCode}"
            }) + " 157747"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "Version code was not found")
            ""
        }

    /**
     * Maps the fetched qualities to id keys and name labels shared by the three pickers. Each
     * picker's index comes from its stored preference, falling back to the index of a default key
     * ("10" for mobile data, "40" for Wi-Fi and Chromecast) and then to 0. A null result fails the
     * !! check; that and any other failure except cancellation yield the empty wrapper.
     */
    private suspend fun getSettingsQualitiesWrapper(): SettingsQualitiesWrapper = runCatching {
        val settingsQualities = settingsRepository.getStreamQualities().awaitIO()!!
        val keys = settingsQualities.map { it.id }.toTypedArray()
        val entries = settingsQualities.map { it.name }.toTypedArray()

        val mobileSelected = getOptionIndex(keys, preferences.getMobileDataStreamQuality(), getOptionIndex(keys, "10", 0))
        val wifiSelected = getOptionIndex(keys, preferences.getWifiStreamQuality(), getOptionIndex(keys, "40", 0))
        val chromecastSelected = getOptionIndex(keys, preferences.getChromecastStreamQuality(), getOptionIndex(keys, "40", 0))

        SettingsQualitiesWrapper(
            getMultiOptionsData(mobileSelected, entries, keys),
            getMultiOptionsData(wifiSelected, entries, keys),
            getMultiOptionsData(chromecastSelected, entries, keys)
        )
    }.getOrElse {
        if (it is CancellationException) throw it
        emptySettingsQualitiesWrapper()
    }

    /**
     * The add-device row is offered when the app config lists device pairing code or pairing box
     * as a pairing method; with no config the row is hidden.
     */
    private fun isAddDeviceEnabled(): Boolean {
        val methods = appUpdateCheckUtil.getAppConfig()?.pairingMethodsTyped ?: emptyList()
        return methods.contains(PairingMethod.DEVICE_PAIRING_CODE) || methods.contains(PairingMethod.PAIRING_BOX)
    }

    /**
     * Makes its own user info request, separate from the one in loadPartnerLogo; a failed call or
     * missing services both read as false.
     */
    private suspend fun isMarketingMessagesEnabled(): Boolean {
        return userRepository.getUserInfoSuspendResult().getOrNull()?.services?.isMarketingMessagesEnabled ?: false
    }
}
