/*
 * Builds the debug screen's option list from stored preferences and runtime state, and applies
 * each user change. load() assembles titled sections on a background dispatcher and posts them to
 * options. The fragment shows them and reports edits back through refreshSingleOptions, which
 * dispatches on the item id to write a preference or run an action, then calls load() again so
 * every row shows stored state. The ids built here must match the when branches exactly. Confirmed
 * changes go through onOptionDialogConfirmed, which also restarts the app, and results reach the
 * user through messageEvent.
 */
package cz.garrolix.android.screens.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.auth.AccountRepository
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.preferences.PrefKey
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper.Input.InputType
import cz.garrolix.android.util.GeneralUtil
import cz.garrolix.android.util.SimpleRepeatedTimer
import cz.garrolix.android.utils.netinfo.NetInfoProvider
import cz.garrolix.androidapi.Api
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Ids for rows that have no PrefKey. The builders and the when in refreshSingleOptions spell the
 * same strings as literals, so renaming one means changing every place where that text appears.
 */
private const val RESET_APP_START_COUNT = "debug_reset_app_start_count"
private const val SHOW_RATE_DIALOG_NEXT_START = "show_rate_dialog_next_start"
private const val SIMULATE_MOBILE_DATA = "debug_simulate_mobile_data"
private const val MOBILE_DATA_INTERVAL_WARNING = "debug_set_mobile_data_warning_interval"
private const val SET_INACTIVE_ACCOUNT = "debug_set_inactive_account"
private const val RETURN_HTTP_500_ON_NEXT_DEVICE_LOGIN = "debug_return_http_500_on_next_device_login"
private const val RETURN_BAD_LOGIN_ON_NEXT_DEVICE_LOGIN = "debug_return_bad_login_on_next_device_login"
private const val INVALIDATE_SESSION_IMMEDIATELY = "debug_invalidate_session_immediately"
private const val DELETE_CACHE = "debug_delete_cache"
private const val DELETE_HTTP_CACHE = "debug_delete_http_cache"
private const val REGISTER_TO_DRM = "debug_register_to_drm"
private const val UNREGISTER_FROM_DRM = "debug_unregister_from_drm"
private const val DISPLAY_PERSONIGO_INFO_ID = "debug_display_personigo_info"
private const val RESTART_APP_ID = "debug_restart_app"

@HiltViewModel
class DebugOptionsViewModel @Inject constructor(
    private val preferences: Preferences,
    private val restartWrapper: RestartWrapper,
    @Named("cacheDir") private val cacheDir: File,
    @Named("httpCacheDir") private val httpCacheDir: File,
    private val stringProvider: StringProvider,
    private val netInfoProvider: NetInfoProvider,
    @Named("mobileDataTimer") private val mobileDataTimer: SimpleRepeatedTimer,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val api: Api
) : ViewModel() {

    /**
     * The full flattened list, replaced on every load(). It is written with postValue because load
     * runs off the main thread.
     */
    val options = MutableLiveData<List<OptionWrapper>>()
    /**
     * Carries short texts for the fragment to show: the translated DONE string, an exception
     * message, or the translated ERROR string.
     */
    val messageEvent = SingleLiveEvent.Data<String>()
    /**
     * Fired only by the info button's id; the fragment answers by opening the info screen.
     */
    val displayPersonigoInfoEvent = SingleLiveEvent.Empty()

    /**
     * Returns the launched Job. Each section builder reads current values, so calling this after a
     * change rebuilds every row from storage rather than patching one. The order of this list is
     * the on-screen order, and the restart button comes first with no title above it.
     */
    fun load() = viewModelScope.launch(Dispatchers.Default) {
        val optionsList = listOf(
            getCommonOptions(),
            getAppOptions(),
            getLoggingOptions(),
            getProxyOptions(),
            getApiAlertOptions(),
            getRatingDialogOptions(),
            getMobileDataOptions(),
            getCacheOptions(),
            getDrmOptions(),
            getPersonigoOptions(),
            getCollectorOptions(),
            getPlayerOptions(),
            getApiOptions(),
            getAccountTestOptions()
        ).flatten()

        options.postValue(optionsList)
    }

    private fun getCommonOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        // This id matches the first when branch in refreshSingleOptions, which restarts
        // immediately with no confirmation.
        val id = "debug_restart_app"
        items += OptionWrapper.Button(id, "Restart app")

        return items
    }

    private fun getProxyOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("MITM Proxy")

        run {
            val id = PrefKey.PROXY_HOST.id
            // A null stored host shows as an empty field; saving a non-String value stores "".
            items += OptionWrapper.Input(
                id = id,
                title = "Proxy host / IP",
                value = preferences.proxyHost ?: ""
            )
        }
        run {
            val id = PrefKey.PROXY_PORT.id
            // A null port becomes "" and a stored 8080 shows as "8080". Saving goes through
            // toIntOrNull, so non-numeric text clears the port to null.
            items += OptionWrapper.Input(
                id = id,
                inputType = InputType.NUMBER,
                title = "Proxy port (default is 8080)",
                value = (preferences.proxyPort ?: "").toString()
            )
        }

        return items
    }

    private fun getApiAlertOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("ApiAlerts")

        run {
            val id = PrefKey.DEBUG_ALERT_ID.id
            // Null shows as empty; saved text that is not a valid Long leaves the stored id
            // unchanged.
            items += OptionWrapper.Input(
                id = id,
                inputType = InputType.NUMBER,
                title = "ApiAlert ID",
                value = (preferences.alertId ?: "").toString()
            )
        }

        return items
    }

    /**
     * Expression body: each run block yields the OptionWrapper built as its last expression, so
     * the list holds one title and one toggle.
     */
    private fun getAppOptions() = listOf<OptionWrapper>(
        OptionWrapper.Title("App options"),
        run {
            val id = PrefKey.DEBUG_NEW_APP_LAYOUT_TYPE.id
            OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.debugDisplayNewAppLayoutType,
                title = "New App Layout"
            )
        }
    )

    private fun getRatingDialogOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("Rating dialog")
        run {
            val id = PrefKey.START_COUNT.id
            // Saving text that does not parse as an Int keeps the old count; the reset button
            // below writes 0.
            items += OptionWrapper.Input(
                id = id,
                inputType = InputType.NUMBER,
                title = "Start count",
                value = preferences.startCount.toString()
            )
        }

        run {
            val id = "debug_reset_app_start_count"
            items += OptionWrapper.Button(id, "Reset app start count")
        }

        run {
            val id = PrefKey.NEVER_RATE.id
            items += OptionWrapper.SingleOption(
                id,
                "Don't display rate dialog",
                preferences.isNeverRate
            )
        }

        run {
            // The action writes startCount = 9, clears the never-rate flag and shows DONE.
            val id = "show_rate_dialog_next_start"
            items += OptionWrapper.Button(id, "Show rate dialog on next app start")
        }

        return items
    }

    private fun getLoggingOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()
        // Each toggle in this section writes its matching boolean preference; a value that is not
        // a Boolean writes false.
        items += OptionWrapper.Title("Logging")

        run {
            val id = PrefKey.DISPLAY_RESOURCES_INFO.id
            items += OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.isDisplayResourcesInfo,
                title = "Display resources info"
            )
        }

        run {
            val id = PrefKey.DISPLAY_MEMORY_DETAILS.id
            items += OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.isDisplayMemoryDetails,
                title = "Display memory details"
            )
        }

        run {
            val id = PrefKey.DEBUG_DISPLAY_VIDEO_INFO.id
            items += OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.debugDisplayVideoInfo,
                title = "Display stream info"
            )
        }

        run {
            val id = PrefKey.DEBUG_LOGS.id
            items += OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.debugLogs,
                title = "Debug logs"
            )
        }

        run {
            val id = PrefKey.PLAYER_LOGGING.id
            items += OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.debugPlayerLogging,
                title = "Player logging"
            )
        }

        return items
    }

    private fun getMobileDataOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("Mobile data")

        run {
            // The checked state comes from netInfoProvider, not from a preference; toggling passes
            // the new Boolean to setOnMobileData.
            val id = "debug_simulate_mobile_data"
            items += OptionWrapper.SingleOption(
                isChecked = netInfoProvider.isFakeOnMobileDataActive,
                id = id,
                title = "Simulate mobile data"
            )
        }

        run {
            val id = "debug_set_mobile_data_warning_interval"
            // The checked state is read from isIntervalSet on every load. A change calls
            // setInterval() without the toggle's value, so the reload shows whatever state that
            // call leaves.
            items += OptionWrapper.SingleOption(
                isChecked = mobileDataTimer.isIntervalSet,
                id = id,
                title = "Set mobile data warning interval to 10s"
            )
        }

        return items
    }

    private fun getCacheOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("Cache")

        run {
            // Both cache buttons delete the whole tree of the injected directory synchronously on
            // the calling thread, then show DONE.
            val id = "debug_delete_cache"
            items += OptionWrapper.Button(
                id = id,
                title = "Delete cache"
            )
        }

        run {
            val id = "debug_delete_http_cache"
            items += OptionWrapper.Button(
                id = id,
                title = "Delete HTTP cache"
            )
        }

        return items
    }

    private fun getDrmOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("DRM")

        run {
            // The DRM actions run in coroutines, so refreshSingleOptions returns and reloads
            // before they finish, and the DONE or error message arrives later.
            val id = "debug_register_to_drm"
            items += OptionWrapper.Button(
                id = id,
                title = "Register to DRM"
            )
        }

        run {
            val id = "debug_unregister_from_drm"
            items += OptionWrapper.Button(
                id = id,
                title = "Unregister from DRM"
            )
        }

        return items
    }

    private fun getPersonigoOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("Personigo")

        run {
            val id = PrefKey.DISPLAY_PERSONIGO_IDS.id
            // This toggle and the collector immediate-send toggle are the only items marked with
            // ConfirmationType.RESTART.
            items += OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.displayPersonigoIds,
                title = "Personigo IDs visibility",
                confirmationNeeded = OptionWrapper.ConfirmationType.RESTART
            )
        }

        run {
            // Runs no logic here; its branch only fires displayPersonigoInfoEvent.
            val id = "debug_display_personigo_info"
            items += OptionWrapper.Button(
                id = id,
                title = "Personigo info"
            )
        }

        return items
    }

    private fun getCollectorOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("Collector")

        run {
            val id = PrefKey.DEBUG_COLLECTOR_SEND_IMMEDIATELY.id
            items += OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.debugCollectorSendImmediately,
                title = "Send collector events immediately",
                confirmationNeeded = OptionWrapper.ConfirmationType.RESTART
            )
        }

        run {
            val id = PrefKey.DEBUG_COLLECTOR_HTTPS_URL.id
            // The stored URL is shown as is; saving a non-String value stores "".
            items += OptionWrapper.Input(
                id = id,
                title = "Collector HTTPS URL",
                value = preferences.debugCollectorHttpsUrl
            )
        }

        run {
            val id = PrefKey.DEBUG_COLLECTOR_REPORT_PERIOD_S.id
            // For both collector periods, saved text that does not parse as an Int leaves the
            // previous value in place.
            items += OptionWrapper.Input(
                id = id,
                inputType = InputType.NUMBER,
                title = "Collector report period (s)",
                value = preferences.debugCollectorReportPeriodS.toString()
            )
        }

        run {
            val id = PrefKey.DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S.id
            items += OptionWrapper.Input(
                id = id,
                inputType = InputType.NUMBER,
                title = "Collector playback timeout (s)",
                value = preferences.debugCollectorPlaybackTimeoutPeriodS.toString()
            )
        }

        return items
    }

    private fun getPlayerOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("Player")

        run {
            val id = PrefKey.DEBUG_AUTOSTOP_PLAYBACK.id
            items += OptionWrapper.SingleOption(
                id = id,
                isChecked = preferences.debugAutostopPlayback,
                title = "Autostop playback after 10 s"
            )
        }

        return items
    }

    private fun getApiOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("API options")

        run {
            val id = PrefKey.DEBUG_LIST_VIEW_DEFAULT_ITEM_INDEX.id
            // A null value (no override) shows as empty; saving empty or non-numeric text stores
            // null again.
            items += OptionWrapper.Input(
                id = id,
                inputType = InputType.NUMBER,
                title = "Override ListView default item - index (from 0)",
                value = (preferences.debugListViewDefaultItemIndex ?: "").toString()
            )
        }
        run {
            val id = PrefKey.DEBUG_CATALOG_DROP_ITEMS.id
            // Unparseable text falls back to 0, the default named in the title.
            items += OptionWrapper.Input(
                id = id,
                inputType = InputType.NUMBER,
                title = "Catalog drop items count (default: 0)",
                value = preferences.debugCatalogDropItems.toString()
            )
        }
        run {
            val id = PrefKey.DEBUG_CAROUSEL_INDEX.id
            // Unparseable text falls back to -1, the default named in the title.
            items += OptionWrapper.Input(
                id = id,
                inputType = InputType.NUMBER,
                title = "Carousel index (default: -1)",
                value = preferences.debugCarouselIndex.toString()
            )
        }

        return items
    }

    private fun getAccountTestOptions(): List<OptionWrapper> {
        val items = mutableListOf<OptionWrapper>()

        items += OptionWrapper.Title("Account test")

        run {
            // Its branch restarts only if the repository reports success.
            val id = "debug_set_inactive_account"
            items += OptionWrapper.Button(
                id = id,
                title = "Set current account as inactive + restart app"
            )
        }
        run {
            val id = "debug_return_bad_login_on_next_device_login"
            items += OptionWrapper.Button(
                id = id,
                title = "Return \"bad login\" on next device-login call"
            )
        }
        run {
            val id = "debug_return_http_500_on_next_device_login"
            // Each test button here calls the matching Api or repository method once per tap and
            // then shows DONE.
            items += OptionWrapper.Button(
                id = id,
                title = "Return \"HTTP 500\" on next device-login call and disable retries for the previous call"
            )
        }
        run {
            val id = "debug_invalidate_session_immediately"
            items += OptionWrapper.Button(
                id = id,
                title = "Invalidate session immediately"
            )
        }

        return items
    }

    /**
     * Called with the item id and its new value. The value is read in two ways: booleanValue is
     * false unless value is a Boolean, and stringValue is null unless it is a String, so a toggle
     * sending true gives true and null. when takes the first matching branch, and ids with no
     * branch change nothing. Bad numeric text is handled three ways: keep the old value (alert id,
     * start count, collector periods), store null (proxy port, list index), or store a default
     * (drop items 0, carousel -1).
     */
    fun refreshSingleOptions(key: String, value: Any?) {
        val booleanValue = value as? Boolean ?: false
        val stringValue = value as? String
        when (key) {
            "debug_restart_app" -> restartWrapper.restart()
            PrefKey.DEBUG_NEW_APP_LAYOUT_TYPE.id -> preferences.debugDisplayNewAppLayoutType = booleanValue
            PrefKey.DISPLAY_RESOURCES_INFO.id -> preferences.isDisplayResourcesInfo = booleanValue
            PrefKey.DISPLAY_MEMORY_DETAILS.id -> preferences.isDisplayMemoryDetails = booleanValue
            PrefKey.DEBUG_DISPLAY_VIDEO_INFO.id -> preferences.debugDisplayVideoInfo = booleanValue
            PrefKey.DEBUG_LOGS.id -> preferences.debugLogs = booleanValue
            PrefKey.PLAYER_LOGGING.id -> preferences.debugPlayerLogging = booleanValue
            PrefKey.PROXY_HOST.id -> preferences.proxyHost = stringValue ?: ""
            // "8080" stores 8080, while "" or "80a" stores null.
            PrefKey.PROXY_PORT.id -> preferences.proxyPort = stringValue?.toIntOrNull()
            PrefKey.DEBUG_ALERT_ID.id -> stringValue?.toLongOrNull()?.let { preferences.alertId = it }
            PrefKey.START_COUNT.id -> stringValue?.toIntOrNull()?.let { preferences.startCount = it }
            "debug_reset_app_start_count" -> {
                preferences.startCount = 0
                showDoneMessage()
            }
            PrefKey.NEVER_RATE.id -> preferences.isNeverRate = booleanValue
            "show_rate_dialog_next_start" -> {
                preferences.startCount = 9
                preferences.isNeverRate = false
                showDoneMessage()
            }
            "debug_simulate_mobile_data" -> netInfoProvider.setOnMobileData(booleanValue)
            "debug_set_mobile_data_warning_interval" -> mobileDataTimer.setInterval()
            "debug_delete_cache" -> {
                // Deletion finishes before DONE is posted because both run on the calling thread.
                GeneralUtil.deleteDirectoryTree(cacheDir)
                showDoneMessage()
            }
            "debug_delete_http_cache" -> {
                GeneralUtil.deleteDirectoryTree(httpCacheDir)
                showDoneMessage()
            }
            "debug_register_to_drm" -> registerToDrm()
            "debug_unregister_from_drm" -> unregisterFromDrm()
            PrefKey.DISPLAY_PERSONIGO_IDS.id -> preferences.displayPersonigoIds = booleanValue
            PrefKey.DEBUG_COLLECTOR_SEND_IMMEDIATELY.id -> preferences.debugCollectorSendImmediately = booleanValue
            PrefKey.DEBUG_COLLECTOR_HTTPS_URL.id -> preferences.debugCollectorHttpsUrl = stringValue ?: ""
            PrefKey.DEBUG_COLLECTOR_REPORT_PERIOD_S.id -> stringValue?.toIntOrNull()
                ?.let { preferences.debugCollectorReportPeriodS = it }
            PrefKey.DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S.id ->
                stringValue?.toIntOrNull()?.let { preferences.debugCollectorPlaybackTimeoutPeriodS = it }
            "debug_display_personigo_info" -> displayPersonigoInfoEvent.call()
            PrefKey.DEBUG_AUTOSTOP_PLAYBACK.id -> preferences.debugAutostopPlayback = booleanValue
            PrefKey.DEBUG_LIST_VIEW_DEFAULT_ITEM_INDEX.id -> {
                preferences.debugListViewDefaultItemIndex = stringValue?.toIntOrNull()
            }
            PrefKey.DEBUG_CATALOG_DROP_ITEMS.id -> preferences.debugCatalogDropItems = stringValue?.toIntOrNull() ?: 0
            PrefKey.DEBUG_CAROUSEL_INDEX.id -> preferences.debugCarouselIndex = stringValue?.toIntOrNull() ?: -1
            "debug_set_inactive_account" -> {
                // On a false result nothing happens apart from the reload below, and no message is
                // shown.
                if (accountRepository.markAccountTypeInactiveAndClearToken()) {
                    restartWrapper.restart()
                }
            }
            "debug_return_bad_login_on_next_device_login" -> {
                api.debugReturnBadLoginOnNextDeviceLogin()
                showDoneMessage()
            }
            "debug_return_http_500_on_next_device_login" -> {
                api.debugDisableRetriesOnceAndReturnHttp500OnNextDeviceLogin()
                showDoneMessage()
            }
            "debug_invalidate_session_immediately" -> {
                accountRepository.invalidateSessionImmediately()
                showDoneMessage()
            }
        }
        // Runs after every branch, including the restart branches and the still-running DRM
        // coroutines. For example, an invalid proxy port entry reappears as an empty field.
        load()
    }

    /**
     * Runs on viewModelScope's main dispatcher. It applies the change synchronously, waits 1000
     * ms, then restarts. If the ViewModel is cleared during the wait, the coroutine is cancelled
     * and no restart happens.
     */
    fun onOptionDialogConfirmed(key: String, value: Any?) {
        viewModelScope.launch {
            refreshSingleOptions(key, value)
            delay(1000)
            restartWrapper.restart()
        }
    }

    private fun showDoneMessage() = messageEvent.call(stringProvider.tr(Translation.DONE))

    /**
     * A null exception message falls back to the translated ERROR string.
     */
    private fun showErrorMessage(message: String?) = messageEvent.call(message ?: stringProvider.tr(Translation.ERROR))

    /**
     * Any Throwable from the call is turned into an error message plus a Timber error log entry;
     * the "widevine" argument is passed through unchanged.
     */
    private fun registerToDrm() = viewModelScope.launch {
        try {
            userRepository.registerForDrmDebug("widevine")
            showDoneMessage()
        } catch (e: Throwable) {
            showErrorMessage(e.message)
            Timber.e(e)
        }
    }

    private fun unregisterFromDrm() = viewModelScope.launch {
        try {
            userRepository.unregisterFromDrmDebug()
            showDoneMessage()
        } catch (e: Throwable) {
            showErrorMessage(e.message)
            Timber.e(e)
        }
    }
}
