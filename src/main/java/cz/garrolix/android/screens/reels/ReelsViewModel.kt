/*
 * Drives the reels screen. It loads a paged list of reel items, plays them through a queue-based
 * video controller wrapped for DRM, and exposes Compose state and flows for channel metadata, the
 * bookmark and shuffle buttons, snackbar messages and one-off UI events. Every load replaces the
 * player state and restarts a repeating metadata refresh. Each page change goes through
 * reloadMetadata, which updates currentPageIndex, counts swipes toward a rating request, fills the
 * program fields and rebuilds the channel buttons from a cache reloaded at most hourly.
 * onCreateScreen must run before onDestroyScreen so the reported session duration starts at the
 * open time.
 */
package cz.garrolix.android.screens.reels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel

import cz.garrolix.android.R
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.collector.reporter.FirstStreamReporter
import cz.garrolix.android.collector.reporter.ReelsReporter
import cz.garrolix.android.common.media.DrmPlayerDecorator
import cz.garrolix.android.common.media.exoplayer.controller.QueueExoVideoController
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.ConnectionRegainedObserverFactory
import cz.garrolix.android.components.compose.composable.SnackBarMessage
import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentAction
import cz.garrolix.android.entities.content.getActionValue
import cz.garrolix.android.entities.content.getContentIdValue
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.AppRatingManager
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.channel.ChannelPositionUtil
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.reels.ReelsRepository
import cz.garrolix.android.screens.reels.wrappers.BookmarkButton
import cz.garrolix.android.screens.reels.wrappers.ReelsEvent
import cz.garrolix.android.screens.reels.wrappers.ReelsPlayerState
import cz.garrolix.android.screens.reels.wrappers.ShuffleButton
import cz.garrolix.android.util.RefreshTracker
import cz.garrolix.android.util.extensions.getSeconds
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.android.utils.netinfo.NetInfo

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

// How often to refresh app API metadata
private const val METADATA_REFRESH = 60 * 1000L

// How often to refresh app API buttons
private const val APP_API_BUTTONS_REFRESH = 60 * 60 * 1000L

/**
 * Because swipeCounts only grows and the check uses equality, the rating request can fire at most
 * once per view model.
 */
private const val RATING_DIALOG_SWIPE_COUNT = 10

@HiltViewModel
class ReelsViewModel @Inject constructor(
    connectionRegainedObserverFactory: ConnectionRegainedObserverFactory,
    drmPlayerDecoratorFactory: DrmPlayerDecorator.Factory,
    private val controller: QueueExoVideoController,
    private val channelPositionUtil: ChannelPositionUtil,
    private val firstStreamReporter: FirstStreamReporter,
    private val contentRepository: ContentRepository,
    private val reelsRepository: ReelsRepository,
    private val reelsReporter: ReelsReporter,
    private val preferences: Preferences,
    private val mainRxBus: MainRxBus,
    private val mainEventBus: MainEventBus,
    private val timeInfo: TimeInfo,
    private val netInfo: NetInfo,
    val appRatingManager: AppRatingManager,
    val stringProvider: StringProvider,
    val refreshTracker: RefreshTracker,
) : ViewModel() {

    /**
     * Prepare, stop, mute and release go through this DRM-aware wrapper, while queue operations
     * call controller directly.
     */
    private val mediaPlayer = drmPlayerDecoratorFactory.create(controller)

    /**
     * Actions per channel id, keyed by the part of a content id after the first colon. Entries are
     * overwritten on each fetch but never removed, so a channel keeps its last non-empty action
     * list.
     */
    private val channelButtons = mutableMapOf<String, List<ContentAction>>()

    /**
     * Zero makes the cache count as expired, so the first fetchAppApiButtons call loads from the
     * repository.
     */
    private var lastChannelButtonsLoadTimestamp: Long = 0
    private var lastChannelButtons: List<Content> = listOf()

    /**
     * Grows by one on every real page change and is also stored as the analytics play index.
     */
    private var swipeCounts by mutableIntStateOf(0)
    private var currentPageIndex by mutableIntStateOf(0)
    /**
     * The page last handled by reloadMetadata. A different incoming index counts as a swipe.
     */
    var lastPageIndex by mutableIntStateOf(0)
        private set

    // Analytics
    private var collectorOpenStartTime: Long = 0
    /**
     * These counters are sent once by reportReelsStatus. collectorPlayedChannelIndex stays null
     * unless the play button was used, and it then holds the swipe count at that moment, not a
     * page index.
     */
    private var collectorDetailOpenCount: Int = 0
    private var collectorBookmarkCount: Int = 0
    private var collectorPlayedChannelIndex: Int? = null

    /**
     * When connectivity returns after a playback error, this waits one second and prepares the
     * current item again.
     */
    private val connectionObserver = connectionRegainedObserverFactory.create(reportFailures = false) {
        viewModelScope.launch {
            delay(1000)
            onStartItem()
        }
    }

    /**
     * Only one refresh loop runs at a time, because setMetadataRefresh cancels the previous job.
     */
    private var metadataRefreshJob: Job? = null

    private val _playerState = MutableStateFlow(ReelsPlayerState())

    // Public state

    private val _event = MutableSharedFlow<ReelsEvent>()
    private val _message = MutableSharedFlow<SnackBarMessage>()

    val player: ExoPlayer get() = controller.player
    val playerState = _playerState.asStateFlow()
    val event = _event.asSharedFlow()
    val message = _message.asSharedFlow()

    var isOnboardingActive by mutableStateOf(preferences.displayReelsOnboarding)
        private set

    var startTime by mutableFloatStateOf(0f)
        private set
    /**
     * Float.MAX_VALUE holds only until the first metadata load. After that, a missing end time
     * becomes 0.
     */
    var endTime by mutableFloatStateOf(Float.MAX_VALUE)
        private set
    var programChannel by mutableStateOf("")
        private set
    var programTitle by mutableStateOf("")
        private set
    var programBookmark by mutableStateOf<BookmarkButton?>(null)
        private set

    /**
     * Built from the stored preference, so the shuffle state survives restarts. It is rebuilt
     * after each toggle.
     */
    var shuffleButton by mutableStateOf(createShuffleButton())
        private set

    init {
        loadReelsItems(true)
        subscribeEvents()
    }

    /**
     * Any volume change unmutes the player, whatever its direction.
     */
    private fun subscribeEvents() {
        mainEventBus.onVolumeChanged.flow.onEach {
            unmutePlayer()
        }.launchIn(viewModelScope)
    }

    /**
     * With init, the loaded list replaces the whole state and the first item's content id goes to
     * the first-stream reporter. Otherwise the controller queue is replaced and playback restarts,
     * and the page follows the previous item by id. For example, if that item moved from index 3
     * to index 5, the page becomes 5. With shuffle on, or if the id is gone, the old index stays.
     * Every emission restarts the metadata loop.
     */
    private fun loadReelsItems(init: Boolean = false) {
        val shuffle = shuffleButton.isActive
        val currentIndex = currentPageIndex

        val page = if (init) null else currentIndex
        // Read before the reload so the same item can be found in the new list.
        val itemId = _playerState.value.getItemIdAtIndex(currentIndex)

        reelsRepository.loadReelsItems(shuffle, page).onEach { items ->
            if (init) {
                _playerState.value = ReelsPlayerState(items)
                val itemId = items.firstOrNull()?.playable?.contentId
                sendFirstStreamFlowIfNeeded(itemId)
            } else {
                val changedIndex = if (itemId != null && !shuffle) {
                    items.indexOfFirst { it.id == itemId }.takeIf { it >= 0 } ?: currentIndex
                } else {
                    currentIndex
                }
                // The queue and the state list are replaced together so the pager and the player
                // see the same items.
                _playerState.update {
                    controller.setQueue(items)
                    controller.playQueue()
                    it.copy(videos = items)
                }
                lastPageIndex = changedIndex
                currentPageIndex = changedIndex
            }
            setMetadataRefresh()
        }.launchIn(viewModelScope)
    }

    fun onCreateScreen() {
        collectorOpenStartTime = System.currentTimeMillis()
    }

    fun onDestroyScreen() {
        reportReelsStatus()
    }

    fun onCreateItem() {
        // Seeds the queue only once, so later calls keep the existing queue and its position.
        if (!controller.isQueueInitialized) {
            controller.setQueue(_playerState.value.videos)
        }
    }

    /**
     * Prepares the item at the current page and tells the wrapper whether it needs DRM. It is also
     * called after the connection returns.
     */
    fun onStartItem() {
        val contentDrm = _playerState.value.hasItemAtIndexDrm(currentPageIndex)
        mediaPlayer.prepare(contentDrm)
    }

    fun onStop() {
        mediaPlayer.stop()
    }

    fun onDestroy() {
        connectionObserver.stop()
        mediaPlayer.release()
    }

    /**
     * A rendered frame means playback works again, so the connection watch is stopped.
     */
    fun onPlayerFirstFrame() {
        connectionObserver.stop()
    }

    /**
     * If the player reports no error, the event carries the text "null" and code -1. The reconnect
     * watch starts only while offline.
     */
    fun onPlayerError() = viewModelScope.launch {
        val error = player.playerError
        _event.emit(ReelsEvent.Error(error?.message.toString(), error?.errorCode ?: -1))

        if (!netInfo.isConnected) {
            connectionObserver.start()
        }
    }

    /**
     * Every 60 seconds this reloads metadata for currentPageIndex, so program times and buttons
     * follow the live schedule.
     */
    private fun setMetadataRefresh() {
        metadataRefreshJob?.cancel()
        metadataRefreshJob = viewModelScope.launch {
            while (isActive) {
                delay(METADATA_REFRESH)
                reloadMetadata()
            }
        }
    }

    /**
     * Metadata and the swipe count are updated before playAtQueue starts the item at that index.
     */
    fun onChannelChange(index: Int) = viewModelScope.launch {
        reloadMetadata(index)
        val contentDrm = _playerState.value.hasItemAtIndexDrm(index)
        controller.playAtQueue(index, contentDrm)
    }

    /**
     * Periodic refreshes pass the same index, so they never count as swipes. The channel line gets
     * a position prefix when one exists. For example, position 5 gives "[5] " followed by the
     * channel title.
     */
    private suspend fun reloadMetadata(index: Int = currentPageIndex) {
        currentPageIndex = index
        if (lastPageIndex != index) {
            onSwiped()
            lastPageIndex = index
        }

        val playable = getActivePlayable(index)
        programChannel = buildString {
            playable?.channel?.let { channelPositionUtil.getDisplayedPosition(it) }?.let {
                append("[$it] ")
            }
            append(playable?.channel?.title ?: "")
        }

        programTitle = playable?.program?.title ?: ""
        // Program times are converted to seconds as floats, and missing values become 0.
        startTime = playable?.program?.startTime?.let { getSeconds(it).toFloat() } ?: 0f
        endTime = playable?.program?.endTime?.let { getSeconds(it).toFloat() } ?: 0f

        fetchAppApiButtons()
    }

    private fun onSwiped() {
        swipeCounts += 1
        if (swipeCounts == RATING_DIALOG_SWIPE_COUNT && !preferences.reelsRatingSent) {
            appRatingManager.requestRating()
        }
    }

    /**
     * Stores the dismissal so onboarding is not shown again, then posts a screen orientation
     * refresh.
     */
    fun onOnboardingComplete() {
        preferences.displayReelsOnboarding = false
        isOnboardingActive = false
        mainRxBus.screenOrientationRefreshEvent.post()
    }

    fun onRatingComplete() {
        preferences.reelsRatingSent = true
    }

    fun refresh() {
        refreshTracker.request()
    }

    /**
     * Resets any running animation first, then toggles mute and animates the icon for the new
     * state.
     */
    fun onPlayerClick() = viewModelScope.launch {
        _event.emit(ReelsEvent.ResetAnimation)
        val icon = if (mediaPlayer.isMuted()) {
            unmutePlayer()
            R.drawable.ic_reels_unmute
        } else {
            mutePlayer()
            R.drawable.ic_reels_mute
        }
        _event.emit(ReelsEvent.Animation(icon))
    }

    /**
     * Does nothing when the current page has no item or no content id. Only a posted detail event
     * is counted.
     */
    fun onDetailButtonClicked() {
        getActivePlayable()?.contentId?.let { contentId ->
            collectorDetailOpenCount++
            mainEventBus.openDetailEvent.post(
                DetailEvent(
                    id = contentId,
                    type = DetailEvent.Type.DETAIL,
                    playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                        sourcePlay = SourcePlay.Player,
                        id = contentId,
                    ),
                )
            )
        }
    }

    fun onPlayButtonClicked() {
        val playable = getActivePlayable() ?: return
        collectorPlayedChannelIndex = swipeCounts
        mainRxBus.requestPlaybackEvent.post(
            RequestPlaybackEvent(
                playable,
                PlayContext.BROADCAST_EVENT,
                null,
            )
        )
    }

    /**
     * The inverted value is stored before the button is rebuilt, because createShuffleButton reads
     * the preference. The reload then uses the new state. The message names the new state, so
     * turning shuffle on shows REELS_SHUFFLE_ENABLED.
     */
    fun onShuffleButtonClicked() {
        val current = shuffleButton.isActive
        preferences.reelsShuffleActive = !current
        shuffleButton = createShuffleButton()
        loadReelsItems()
        showMessage(if (current) Translation.REELS_SHUFFLE_DISABLED else Translation.REELS_SHUFFLE_ENABLED)
    }

    private fun sendFirstStreamFlowIfNeeded(itemId: String?) {
        firstStreamReporter.reportOnce(
            type = "reels",
            downloadBytes = null,
            videoAssetId = itemId.orEmpty(),
            downloadTimeMs = timeInfo.now.millis,
        )
    }

    /**
     * Returns without feedback unless the arguments hold both a content id and an action. On
     * success, a bookmark action is counted and shows the added title and message, and any other
     * action is reported as a removal. The buttons are then fetched again, bypassing the hourly
     * cache, so the button reflects the new state.
     */
    private suspend fun onBookmarkButtonClicked(actionData: ContentAction) {
        val id = actionData.arguments?.getContentIdValue() ?: return
        val action = actionData.arguments?.getActionValue() ?: return
        val result = contentRepository.doAction(id, action)

        val isSuccess = result is ContentResult.Success
        if (isSuccess) {
            var message = Translation.REELS_BOOKMARK_REMOVED_MSG
            var title: Translation? = null

            if (actionData.isBookmark()) {
                collectorBookmarkCount += 1
                message = Translation.REELS_BOOKMARK_ADDED_MSG
                title = Translation.REELS_BOOKMARK_ADDED_TITLE
            }
            showMessage(message, title)
            refetchAppApiButtons()
        } else {
            showMessage(Translation.ERROR)
        }
    }

    private suspend fun refetchAppApiButtons() = fetchAppApiButtons(lastLoadMs = 0)

    /**
     * lastLoadMs defaults to the last successful load, and passing 0 forces a load. An empty
     * result is used for this pass but is neither cached nor timestamped, so the next call tries
     * again.
     */
    private suspend fun fetchAppApiButtons(lastLoadMs: Long = lastChannelButtonsLoadTimestamp) {
        val timeMs = System.currentTimeMillis()
        // Reload channel buttons unless they were loaded within the last hour.
        val contentList = if (timeMs > lastLoadMs + APP_API_BUTTONS_REFRESH) {
            reelsRepository.loadChannelButtons().also {
                if (it.isNotEmpty()) {
                    lastChannelButtons = it
                    lastChannelButtonsLoadTimestamp = timeMs
                }
            }
        } else {
            lastChannelButtons
        }

        val timestamp = getSeconds(timeInfo.now)

        // Get broadcast event buttons
        contentList.forEach { content ->
            val id = content.id?.substringAfter(":")
            // Picks the last event in list order whose start, in seconds, is before now. A missing
            // start counts as 0 and so always qualifies.
            val event = content.events?.nodes?.lastOrNull { event ->
                (event.start?.toLong() ?: 0L) < timestamp
            }
            val actions = event?.actions ?: emptyList()
            // Channels without a current event with actions keep their previous entry in
            // channelButtons.
            if (id != null && actions.isNotEmpty()) {
                channelButtons[id] = actions
            }
        }
        setAppApiButtons()
    }


    /**
     * Uses the first send action that bookmarks or unbookmarks. An unbookmark action means the
     * item is already bookmarked. With no such action the button is cleared, and with no active
     * channel the existing button is left as it is.
     */
    private fun setAppApiButtons() {
        // Get broadcast event stored for active playable
        val channel = getActivePlayable()?.channel ?: return
        val actions = channelButtons[channel.id].orEmpty()

        val actionBookmark = actions.firstOrNull {
            it.type == ActionType.SEND && (it.isBookmark() || it.isUnBookmark())
        }

        programBookmark = actionBookmark?.let { actionData ->
            BookmarkButton(isBookmarked = actionData.isUnBookmark()) {
                onBookmarkButtonClicked(actionData)
            }
        }
    }

    /**
     * Translations are resolved inside the launched coroutine, and the heading stays null when no
     * headingId is given.
     */
    private fun showMessage(
        textId: Translation,
        headingId: Translation? = null,
    ) = viewModelScope.launch {
        val text = stringProvider.tr(textId)
        val heading = headingId?.let { stringProvider.tr(it) }
        _message.emit(SnackBarMessage(text = text, title = heading))
    }

    private fun reportReelsStatus() {
        // Measured from the time set in onCreateScreen. If that was never called, this is the full
        // epoch time.
        val durationMs = System.currentTimeMillis() - collectorOpenStartTime
        reelsReporter.report(
            durationMs = durationMs,
            countFavorites = collectorBookmarkCount,
            countDetail = collectorDetailOpenCount,
            indexPlay = collectorPlayedChannelIndex,
        )
    }

    /**
     * Null when the index is outside the loaded list, so callers treat an empty list as having no
     * active item.
     */
    private fun getActivePlayable(index: Int = currentPageIndex) =
        _playerState.value.videos.getOrNull(index)?.playable

    private fun unmutePlayer() {
        mediaPlayer.unmute()
    }

    private fun mutePlayer() {
        mediaPlayer.mute()
    }

    private fun createShuffleButton(): ShuffleButton {
        // The button carries a reference to onShuffleButtonClicked, so clicking it toggles the
        // stored setting and reloads the items.
        return ShuffleButton(preferences.reelsShuffleActive, ::onShuffleButtonClicked)
    }

}
