/*
 * Drives a catalog screen: it loads categories from the content repository, exposes them as
 * Compose state, and turns item taps into navigation, playback or PIN events posted on the app
 * buses. init() starts a periodic refresh loop and subscribes to catalog invalidation, PIN unlock
 * and PVR changes. All of these paths go through checkRefreshStatus, which fetches only while
 * onShow has marked the screen visible and no refresh job is running. fetchCatalogData chooses
 * either a disabled state, when the home screen is turned off for the user, or a full load whose
 * categories are mapped to CatalogItem. Failures reach the UI through errorEvent.
 */
package cz.garrolix.android.screens.catalog

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import cz.garrolix.android.R
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.app_common.util.toCollectorPlayAction
import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.collector.model.flowType.MarketingMessageAction
import cz.garrolix.android.collector.model.flowType.MarketingMessageActionValue
import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.DisplayAsEnum
import cz.garrolix.android.entities.content.orDefault
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.mobile.core.entity.toPlayableContent
import cz.garrolix.android.mobile.core.event.CategoryClickedEvent
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.ListViewEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.event.toDetailEventType
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.android.screens.rate_app.canShowRateDialogHomeScreen
import cz.garrolix.android.util.extensions.seconds
import cz.garrolix.android.utils.collector.CatalogId
import cz.garrolix.android.utils.collector.CollectorHomeScreenPlayScreen
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import io.sentry.Sentry
import io.sentry.SentryEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * One minute in milliseconds (60 × 1000), public so UI code can read it.
 */
const val CATALOG_UI_REFRESH_INTERVAL = 60 * 1000L
/**
 * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900,000.
 */
private const val CATALOG_REFRESH_INTERVAL = 15 * 60 * 1000L
/**
 * After a fetch, the refresh job stays active for this many milliseconds, and any trigger during
 * that window is dropped.
 */
private const val CATALOG_REFRESH_DEBOUNCE = 2000L

class CatalogViewModel @AssistedInject constructor(
    @Assisted private val catalogId: String,
    @Assisted private val uiTest: Boolean,
    @ApplicationContext private val appContext: Context,
    private val contentRepository: ContentRepository,
    private val pinBus: PinBus,
    private val sessionData: SessionData,
    private val preferences: Preferences,
    private val timeInfo: TimeInfo,
    private val userRepository: UserRepository,
    private val pinInfo: PinInfo,
    private val pvrRepository: PvrRepository,
    private val accountInfo: AccountInfo,
    private val marketingMessageActionReporter: MarketingMessageActionReporter,
    private val invalidationService: InvalidationService,
    private val mainRxBus: MainRxBus,
    val mainEventBus: MainEventBus,
    val heartBeatManager: HeartBeatManager,
    val availabilityViewDataUtil: AvailabilityViewDataUtil,
    val stringProvider: StringProvider,
) : ViewModel() {

    /**
     * Holds the Rx subscriptions made in init; it is cleared on every init and in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * While this job is active, checkRefreshStatus starts no new refresh.
     */
    private var refreshCatalogJob: Job? = null
    /**
     * Wall-clock milliseconds of the last successful load; 0 means no load yet, or an invalidation
     * while hidden, and makes the next onShow refresh regardless of age.
     */
    private var lastRefreshTimestampState = 0L

    var screenState: CatalogState by mutableStateOf(CatalogState.Init)
        private set

    var loadingState by mutableStateOf(false)
        private set

    /**
     * This is true only for the home-screen catalog outside UI tests, and it is fixed at
     * construction.
     */
    val isOverlayMessageEnabled by mutableStateOf(
        !uiTest && catalogId == "tvTipsCatalog:homescreen"
    )

    /**
     * This is recomputed on every load and can only become true for the home-screen catalog.
     */
    var isReelsEnabled by mutableStateOf(false)
        private set

    /**
     * This is computed once; only the VOD catalog gets a title, and every other id gets null.
     */
    val toolbarTitle by mutableStateOf(
        when (catalogId) {
            "tvTipsCatalog:homescreen" -> null
            "tvTipsCatalog:vod" -> tr(stringProvider, Translation.MOVIES)
            else -> null
        }
    )

    /**
     * Set by onShow and onHide; automatic refreshes run only while it is true.
     */
    var screenVisibleState: Boolean by mutableStateOf(false)
        private set

    /**
     * The periodic loop started by init; it is cancelled before a new one starts, so repeated init
     * calls never run two loops.
     */
    private var autoCatalogRefreshJob: Job? = null

    /**
     * The flow is created without replay, so an error emitted while nothing collects is dropped.
     */
    private val _errorEvent = MutableSharedFlow<String>()
    val errorEvent: SharedFlow<String> = _errorEvent.asSharedFlow()

    fun init() {
        autoCatalogRefreshJob?.cancel()
        autoCatalogRefreshJob = setAutoCatalogRefresh()

        // Earlier subscriptions are dropped first, so calling init again does not make each
        // trigger refresh twice.
        disposables.clear()
        disposables.addAll(
            invalidationService.catalogInvalidation.subscribe {
                checkRefreshStatus()
            },
            pinBus.pinUnlockedEvent.subscribe {
                checkRefreshStatus()
            },
            pvrRepository.pvrChangedMessage.subscribe {
                checkRefreshStatus()
            }
        )

        // When translations are empty but a user is cached, the screen shows a sync error and an
        // event is reported to Sentry.
        if (stringProvider.isEmpty() && accountInfo.isUserCached) {
            val errorMessage = appContext.resources.getString(R.string.translations_sync_failed)
            viewModelScope.launch {
                _errorEvent.emit(errorMessage)
            }
            Sentry.captureEvent(SentryEvent(IllegalStateException("Personigo in invalid state.")))
        }

        // The rate-app prompt is skipped in UI tests.
        if (!uiTest) setupRateAppMessage()
    }

    /**
     * The first check runs only after one full interval, and each check still refreshes only if
     * the screen is visible.
     */
    private fun setAutoCatalogRefresh() = viewModelScope.launch {
        while (isActive) {
            delay(CATALOG_REFRESH_INTERVAL)
            checkRefreshStatus()
        }
    }

    /**
     * Rx subscriptions need manual disposal; the coroutine jobs end with viewModelScope.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Runs one load. All failures except cancellation end loading and, when they carry a message,
     * are emitted as errors.
     */
    private suspend fun fetchCatalogData() {
        try {
            val userInfo = userRepository.getUserInfoSuspend()
            // For the home-screen catalog, if the user has the home screen turned off, the screen
            // shows the disabled state and no catalog request is made.
            if (catalogId == CatalogId.HOMESCREEN.id && !userInfo.isHomeScreenEnabled) {
                setCatalogIntoDisabledState(userInfo)
            } else {
                initCatalogLoad()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled job ends normally and is not shown to the
            // user as an error.
            throw e
        } catch (t: Throwable) {
            Timber.e(t)
            loadingState = false
            // A throwable with a null message is only logged.
            t.message?.let { _errorEvent.emit(it) }
        }
    }

    /**
     * Fetches the catalog for the current moment and replaces screenState on success; on error,
     * the previous state stays.
     */
    private suspend fun initCatalogLoad() {
        loadingState = true
        // Reels depend on the user's allowed functions; a missing user info or flag counts as
        // false.
        isReelsEnabled = if (catalogId == "tvTipsCatalog:homescreen") {
            userRepository.getAppApiUserInfoMobile()?.allowedFunctions?.reels ?: false
        } else {
            false
        }
        // The from and to times are the same instant, so the request asks for the catalog as of
        // now.
        val currentTime: Double = timeInfo.now.seconds.toDouble()
        val response =
            contentRepository.getCatalogMobile(
                catalogId = catalogId,
                fromTime = currentTime,
                toTime = currentTime,
            )
        when (response) {
            is ContentResult.Success -> {
                // The timestamp is set only on success, so a failed load leaves the old value for
                // onShow to compare against.
                lastRefreshTimestampState = System.currentTimeMillis()
                // Debug preferences: skip leading categories and force one category into carousel display
                val dropItemsCount = preferences.debugCatalogDropItems
                val replaceCarouselItemIndex = preferences.debugCarouselIndex
                val categoriesList = response.data.subItems?.uniqueNodes.orEmpty()
                // Dropping happens before indexing, so indexes restart at 0; for example, with
                // drop 2 and carousel index 1, the fourth server category is forced to display C
                // and gets categoryIndex 1.
                screenState = CatalogState.Enabled(
                    categories = categoriesList.drop(dropItemsCount)
                        .mapIndexed { index, content ->
                            if (index == replaceCarouselItemIndex) {
                                mapCategoryItem(
                                    content = content.copy(displayAs = DisplayAsEnum.C),
                                    categoryIndex = index
                                )
                            } else {
                                mapCategoryItem(
                                    content = content,
                                    categoryIndex = index
                                )
                            }
                        }
                )
                loadingState = false
            }

            is ContentResult.Error -> {
                loadingState = false
                // Error responses are emitted as their message; screenState keeps what it had.
                _errorEvent.emit(response.errorData.errorMessage)
            }

        }
    }

    /**
     * Flattens a server category into a strip. The "more" callback exists only when the category
     * has a next page, and it captures the index after debug dropping.
     */
    private fun mapCategoryItem(content: Content, categoryIndex: Int): CatalogItem {
        val nodes = content.subItems?.uniqueNodes.orEmpty()
        val hasNextPage = content.subItems?.pageInfo?.hasNextPage ?: false
        val categoryId = content.id.orEmpty()
        val categoryTitle = content.anyTitle.orEmpty()
        return CatalogItem(
            id = categoryId,
            title = categoryTitle,
            type = content.type.orEmpty(),
            displayAs = content.displayAs.orDefault(),
            items = nodes,
            onClick = if (hasNextPage) {
                { onCategoryMoreClicked(categoryId, categoryTitle, categoryIndex) }
            } else null,
            recommId = content.recommendationMeta?.recommID
        )
    }

    /**
     * The disabled state carries the partner logo, or an empty string when there is no partner or
     * logo.
     */
    private fun setCatalogIntoDisabledState(userInfo: UserInfo) {
        loadingState = false
        val partnerLogoUrl = userInfo.partner?.logo.orEmpty()
        screenState = CatalogState.Disabled(partnerLogoUrl)
    }

    /**
     * Builds the playback request, falling back to BROADCAST_EVENT when no play context can be
     * determined from the playable.
     */
    private fun createRequestPlaybackEvent(
        playable: Playable,
        item: Content,
        categoryId: String,
        itemPosition: Int,
    ): RequestPlaybackEvent {
        return RequestPlaybackEvent(
            playable = playable,
            playContext = playable.determinePlayContext() ?: PlayContext.BROADCAST_EVENT,
            playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                sourcePlay = SourcePlay.Catalog(catalogId),
                id = item.id.orEmpty(),
                showId = item.showMeta?.mdbTitleID,
                homeScreenPlayCollectorData = getHomeScreenPlayData(
                    categoryId = categoryId,
                    eventId = item.id.orEmpty(),
                    itemPosition = itemPosition,
                    playAction = item.toCollectorPlayAction()
                )
            )
        )
    }

    /**
     * Runs only for the home-screen catalog and only on the first check of a session; the start
     * count is incremented whether or not the sheet is shown, and the eligibility check runs
     * before the increment.
     */
    private fun setupRateAppMessage() {
        if (catalogId != "tvTipsCatalog:homescreen" || !sessionData.isFirstCheck) return
        sessionData.isFirstCheck = false
        val totalRunCount = preferences.startCount
        if (preferences.canShowRateDialogHomeScreen()) {
            showRateAppBottomSheet()
        }
        preferences.startCount = totalRunCount + 1
    }


    /**
     * The sheet event is posted 3 seconds later, unless the ViewModel is cleared first.
     */
    private fun showRateAppBottomSheet() = viewModelScope.launch {
        delay(3000)
        mainRxBus.showRateAppBottomSheetEvent.post()
    }

    /**
     * Case by case: if visible and no active job, a fetch starts; if visible but refreshAllowed is
     * false or a job is active, nothing happens; if hidden, the timestamp is reset to 0 so that
     * the next onShow refreshes.
     */
    private fun checkRefreshStatus(refreshAllowed: Boolean = true) {
        val canRefresh = refreshAllowed && refreshCatalogJob?.isActive != true
        if (screenVisibleState && canRefresh) {
            refreshCatalogJob = viewModelScope.launch {
                fetchCatalogData()
                // Keeps the job active for a while so that repeated triggers are skipped
                delay(CATALOG_REFRESH_DEBOUNCE)
            }
        } else if (!screenVisibleState) {
            // A trigger that arrives while hidden is thus remembered as a forced refresh on the
            // next show.
            lastRefreshTimestampState = 0
        }
    }

    /**
     * Analytics data for a home-screen action. The item's own play action wins, otherwise
     * continueWatching items count as ContinuePlaying and all others as Play.
     */
    private fun getHomeScreenPlayData(
        categoryId: String,
        eventId: String,
        itemPosition: Int,
        playAction: CollectorPlayAction?,
    ) = PlayCollectorData.HomeScreenPlayCollectorData(
        id = eventId,
        catalogId = catalogId,
        categoryId = categoryId,
        position = itemPosition,
        categoryPosition = getCategoryPosition(categoryId),
        playAction = playAction
            ?: if (categoryId == "continueWatching") {
                CollectorPlayAction.ContinuePlaying
            } else {
                CollectorPlayAction.Play
            },
        screen = CollectorHomeScreenPlayScreen.CATALOG_STRIPS
    )

    /**
     * Returns the index in the currently shown list, which is after debug dropping; an unknown id,
     * or a state other than Enabled, gives 0.
     */
    private fun getCategoryPosition(categoryId: String): Int {
        return (screenState as? CatalogState.Enabled)?.categories
            ?.let { categories ->
                categories.indexOfFirst { it.id == categoryId }.coerceAtLeast(0)
            } ?: 0
    }

    fun openMarketingMessageScreen(messageId: Long) {
        mainEventBus.openMarketingMessageDetailEvent.post(messageId)
    }

    fun onOverlayMessageTimerFinished() {
        heartBeatManager.clearActiveOverlayMessage()
    }

    /**
     * A null message reports nothing.
     */
    fun onDiscardOverlayMessageClicked(message: MarketingMessage?) {
        message ?: return
        marketingMessageActionReporter.report(
            MarketingMessageAction(
                messageId = message.id,
                sourcePlay = SourcePlay.Catalog(catalogId).id,
                action = MarketingMessageActionValue.DISCARDED.id
            )
        )
    }

    /**
     * This skips the visibility and running-job checks, so it can run alongside an automatic
     * refresh.
     */
    fun onUserRefreshCatalog() {
        viewModelScope.launch {
            fetchCatalogData()
        }
    }

    /**
     * The checks run in order: list-view items, then category items (both need an id), then
     * playable items, and detail as the fallback; a categoryListView item therefore never plays,
     * even when it is playable.
     */
    fun onItemClicked(
        item: Content,
        categoryId: String,
        recommendationId: String?,
        itemPosition: Int,
        categoryPosition: Int,
    ) {
        val legacyPlayable = item.legacyPlayable
        val id = item.id
        when {
            id != null && item.type == "categoryListView" -> {
                openListView(item, categoryId, itemPosition)
            }

            id != null && item.isCategory -> {
                onCategoryMoreClicked(
                    categoryId = id,
                    categoryTitle = item.anyTitle.orEmpty(),
                    categoryIndex = categoryPosition,
                )
            }

            legacyPlayable != null -> playContent(item, categoryId, itemPosition, legacyPlayable)
            else -> openDetail(item, categoryId, recommendationId, itemPosition)
        }
    }

    private fun playContent(
        item: Content,
        categoryId: String,
        itemPosition: Int,
        playable: Playable,
    ) {
        // A protected playable with a locked PIN opens the PIN dialog with full play data; a later
        // unlock also fires pinUnlockedEvent, which init subscribed to refresh the catalog.
        if (playable.isPinProtected && !pinInfo.isPinUnlocked) {
            mainRxBus.showPinDialogEvent.post(
                PinArgs.ParentalLock.DataContent(
                    content = playable.toPlayableContent(),
                    screenType = ScreenType.PLAYER,
                    sourcePlay = SourcePlay.Catalog(catalogId),
                    showId = item.showMeta?.mdbTitleID,
                    homeScreenPlayCollectorData = getHomeScreenPlayData(
                        categoryId = categoryId,
                        eventId = item.id.orEmpty(),
                        itemPosition = itemPosition,
                        playAction = item.toCollectorPlayAction()
                    )
                )
            )
        } else {
            if (playable.canBePlayed) {
                mainRxBus.requestPlaybackEvent.post(
                    createRequestPlaybackEvent(
                        playable = playable,
                        item = item,
                        itemPosition = itemPosition,
                        categoryId = categoryId,
                    )
                )
            } else {
                // The message is emitted from a coroutine because emit suspends.
                viewModelScope.launch {
                    _errorEvent.emit(tr(stringProvider, Translation.YOU_CANT_PLAY_THIS_PROGRAM))
                }
            }
        }
    }

    private fun openListView(
        item: Content,
        categoryId: String,
        itemPosition: Int,
    ) {
        val eventId = item.requireId()
        mainRxBus.openListViewEvent.post(
            ListViewEvent(
                id = eventId,
                sourcePlay = SourcePlay.Catalog(catalogId),
                homeScreenPlayCollectorData = getHomeScreenPlayData(
                    categoryId = categoryId,
                    eventId = eventId,
                    itemPosition = itemPosition,
                    playAction = item.toCollectorPlayAction()
                )
            )
        )
    }

    private fun openDetail(
        item: Content,
        categoryId: String,
        recommendationId: String?,
        itemPosition: Int,
    ) {
        val eventType = item.toDetailEventType()
        // Recommendation takes priority over bookmark, which takes priority over catalog as the
        // analytics source.
        val source = when {
            recommendationId != null -> SourcePlay.Recommendation
            categoryId == "bookmarkContent" -> SourcePlay.Bookmark
            else -> SourcePlay.Catalog(catalogId)
        }
        val eventId = item.requireId()
        mainEventBus.openDetailEvent.post(
            DetailEvent(
                id = eventId,
                type = eventType,
                playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                    sourcePlay = source,
                    id = eventId,
                    showId = item.showMeta?.mdbTitleID,
                    recommendationId = recommendationId,
                    homeScreenPlayCollectorData = getHomeScreenPlayData(
                        categoryId = categoryId,
                        eventId = eventId,
                        itemPosition = itemPosition,
                        playAction = item.toCollectorPlayAction()
                    ),
                ),
            )
        )
    }

    fun openReels() {
        mainRxBus.openReelsEvent.post()
    }

    /**
     * The current time in seconds, read fresh on every access.
     */
    val secondsNow: Float get() = timeInfo.now.seconds

    /**
     * A refresh is allowed if nothing has loaded or the last load is older than 15 minutes; for
     * example, showing 10 minutes after a load does not refresh, and showing 16 minutes after one
     * does.
     */
    fun onShow() {
        screenVisibleState = true
        checkRefreshStatus(
            refreshAllowed = lastRefreshTimestampState == 0L ||
                System.currentTimeMillis() > lastRefreshTimestampState + CATALOG_REFRESH_INTERVAL
        )
    }

    /**
     * Jobs that are already running are not cancelled; only new automatic refreshes are blocked.
     */
    fun onHide() {
        screenVisibleState = false
    }

    /**
     * Opens a category without clearing navigation history, passing the category's position in
     * this catalog.
     */
    private fun onCategoryMoreClicked(
        categoryId: String,
        categoryTitle: String,
        categoryIndex: Int,
    ) {
        mainRxBus.onCategoryClickedEvent.post(
            CategoryClickedEvent(
                id = categoryId,
                name = categoryTitle,
                clearNavHistory = false,
                catalogId = catalogId,
                categoryPositionInCatalog = categoryIndex
            )
        )
    }

    /**
     * catalogId and uiTest are supplied at creation; every other dependency is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(catalogId: String, uiTest: Boolean): CatalogViewModel
    }

    companion object {
        /**
         * This is the same 900,000 ms; inside the class, this companion constant is the one
         * referenced.
         */
        private const val CATALOG_REFRESH_INTERVAL = 15 * 60 * 1000L

        /**
         * The key, handle and modelClass are not consulted: every create call builds a new
         * CatalogViewModel with the given catalogId and uiTest, so callers must request that
         * class.
         */
        fun provideFactory(
            assistedFactory: Factory,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null,
            catalogId: String,
            uiTest: Boolean,
        ): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T = assistedFactory.create(catalogId, uiTest) as T
            }
    }
}
