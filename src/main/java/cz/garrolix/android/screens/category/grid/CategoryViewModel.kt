/*
 * View model for a category grid screen: it keeps Compose state for the title, the empty-state
 * text, the item list and a loading flag, fetches the category's items from ContentRepository and
 * turns item clicks into events on the Rx and flow buses. init must be called to start it, because
 * the only call to the private loadItems comes from its PIN-unlocked subscription. Each load
 * writes items and clears isLoading. Click handlers choose between a PIN dialog, a playback
 * request, a detail screen, a nested category or an error message. Every play or detail event
 * carries collector data built by getHomeScreenPlayData from the constructor's catalog and
 * category values.
 */
package cz.garrolix.android.screens.category.grid

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.app_common.util.toCollectorPlayAction
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.toPlayableContent
import cz.garrolix.android.mobile.core.event.CategoryClickedEvent
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.util.extensions.getSeconds
import cz.garrolix.android.utils.collector.CollectorHomeScreenPlayScreen
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = CategoryViewModel.Factory::class)
class CategoryViewModel @AssistedInject constructor(
    @Assisted("categoryId") private val categoryId: String,
    @Assisted("categoryName") private val categoryName: String,
    @Assisted("categoryPositionInCatalog") private val categoryPositionInCatalog: Int,
    @Assisted("catalogId") private val catalogId: String,
    private val contentRepository: ContentRepository,
    private val mainRxBus: MainRxBus,
    private val mainEventBus: MainEventBus,
    private val timeInfo: TimeInfo,
    private val pinInfo: PinInfo,
    private val pinBus: PinBus,
    val availabilityViewDataUtil: AvailabilityViewDataUtil,
    val stringProvider: StringProvider
) : ViewModel() {

    /**
     * Dagger matches assisted values by their string qualifiers, not by position, so create can
     * list catalogId before categoryPositionInCatalog even though the constructor has them the
     * other way round.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("categoryId") categoryId: String,
            @Assisted("categoryName") categoryName: String,
            @Assisted("catalogId") catalogId: String,
            @Assisted("categoryPositionInCatalog") categoryPositionInCatalog: Int
        ): CategoryViewModel
    }

    /**
     * Both titles are read-only state set once at construction, so they never change while the
     * view model lives.
     */
    val toolbarTitle by mutableStateOf(categoryName)
    val emptyStateText by mutableStateOf(tr(stringProvider, Translation.NO_DATA_FOUND))
    /**
     * Null means no load has finished yet, while an empty list means a load finished with no nodes
     * or with an error.
     */
    var items by mutableStateOf<List<Content>?>(null)
        private set
    /**
     * Starts true and is only ever set to false, so a later reload never shows the loading state
     * again.
     */
    var isLoading by mutableStateOf(true)
        private set

    /**
     * With no replay and no buffer, a message emitted while nothing collects is dropped, and emit
     * waits until every current collector has taken it.
     */
    private val _errorEvent = MutableSharedFlow<String>()
    val errorEvent: SharedFlow<String> = _errorEvent.asSharedFlow()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear disposes the PIN subscription but leaves the container usable, so init could add a
        // new one afterwards.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Clearing first keeps repeated init calls from stacking several unlock subscriptions that
     * would each trigger a load.
     */
    fun init() {
        // Reload the category whenever the PIN gets unlocked
        disposables.clear()
        disposables.addAll(
            pinBus.pinUnlockedEvent.subscribe { loadItems() }
        )
    }

    private fun loadItems(): Job =
        viewModelScope.launch {
            val result = contentRepository.getCategoryMobile(categoryId)
            // isLoading is cleared before the branch, so both the success and the error path end
            // the loading state.
            isLoading = false
            when (result) {
                is ContentResult.Success -> {
                    val item = result.data
                    // A missing subItems or nodes value becomes an empty list, so the screen shows
                    // its empty state instead of staying on null.
                    items = item.subItems?.nodes ?: emptyList()
                }
                is ContentResult.Error -> {
                    showError(result.errorData.errorMessage)
                    // The list is emptied after the error message is sent, so the empty-state text
                    // appears behind the message.
                    items = emptyList()
                }
            }
        }

    /**
     * Checks run in a fixed order: no legacy playable gives an error, a locked pin-protected item
     * opens the PIN dialog, a playable item requests playback, and anything else gives an error.
     * Because the PIN check comes first, a locked item gets the dialog even when canBePlayed is
     * false.
     */
    fun onItemChannelClick(item: Content, index: Int) {
        val legacyPlayable = item.legacyPlayable ?: run {
            showError(tr(stringProvider, Translation.YOU_CANT_PLAY_THIS_PROGRAM))
            return
        }
        val eventId = item.id
        // Without an item id no collector data is built, so the PIN dialog and playback request
        // get null for it.
        val homeScreenPlayData = eventId?.let {
            getHomeScreenPlayData(it, index, item.toCollectorPlayAction())
        }
        if (legacyPlayable.isPinProtected && !pinInfo.isPinUnlocked()) {
            mainRxBus.showPinDialogEvent
                .post(
                    PinArgs.ParentalLock.DataContent(
                        content = legacyPlayable.toPlayableContent(),
                        screenType = ScreenType.PLAYER,
                        sourcePlay = SourcePlay.Catalog(catalogId),
                        showId = item.showMeta?.mdbTitleID,
                        homeScreenPlayCollectorData = homeScreenPlayData
                    )
                )
            return
        }
        if (legacyPlayable.canBePlayed) {
            mainRxBus.requestPlaybackEvent
                .post(
                    RequestPlaybackEvent(
                        legacyPlayable,
                        legacyPlayable.determinePlayContext() ?: PlayContext.BROADCAST_EVENT,
                        PlayCollectorData.SourcePlayCollectorData(
                            SourcePlay.Catalog(catalogId),
                            item.id.orEmpty(),
                            item.showMeta?.mdbTitleID,
                            homeScreenPlayCollectorData = homeScreenPlayData
                        )
                    )
                )
            return
        }
        showError(tr(stringProvider, Translation.YOU_CANT_PLAY_THIS_PROGRAM))
    }

    /**
     * A null id stops with an error. Category items post a CategoryClickedEvent carrying this
     * grid's catalog and position. Other items open the PIN dialog only when availability exists,
     * is parentally restricted and the PIN is locked; otherwise they open the detail screen.
     */
    fun onItemPosterClick(item: Content, index: Int) {
        val eventId = item.id ?: run {
            showError(tr(stringProvider, Translation.YOU_CANT_PLAY_THIS_PROGRAM))
            return
        }
        if (item.isCategory) {
            mainRxBus.onCategoryClickedEvent
                .post(
                    CategoryClickedEvent(
                        eventId,
                        item.anyTitle.orEmpty(),
                        false,
                        catalogId,
                        categoryPositionInCatalog
                    )
                )
        } else {
            val availability = item.availability
            // A null availability counts as unrestricted, so such items go straight to detail.
            if (availability != null && availability.isParentalRestricted() && !pinInfo.isPinUnlocked()) {
                mainRxBus.showPinDialogEvent
                    .post(
                        PinArgs.ParentalLock.DataContent(
                            content = eventId.toPlayableContent(),
                            screenType = ScreenType.PLAYER,
                            sourcePlay = SourcePlay.Catalog(catalogId),
                            showId = item.showMeta?.mdbTitleID,
                            homeScreenPlayCollectorData = getHomeScreenPlayData(eventId, index, item.toCollectorPlayAction())
                        )
                    )
                return
            }
            openDetail(eventId, index, item.toCollectorPlayAction())
        }
    }

    /**
     * The detail event and its collector data both use this grid's catalog as the play source,
     * with the clicked position passed through.
     */
    private fun openDetail(eventId: String, position: Int, playAction: CollectorPlayAction?) {
        val homeScreenPlayData = getHomeScreenPlayData(eventId, position, playAction)
        mainEventBus.openDetailEvent.post(
            DetailEvent(
                id = eventId,
                type = DetailEvent.Type.DETAIL,
                playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                    SourcePlay.Catalog(catalogId),
                    eventId,
                    homeScreenPlayCollectorData = homeScreenPlayData
                )
            )
        )
    }

    /**
     * The default action depends on the category id, and a non-null playAction always replaces it.
     * For example, categoryId "continueWatching" with a null playAction gives ContinuePlaying,
     * while any other id with a null playAction gives Play.
     */
    private fun getHomeScreenPlayData(
        eventId: String,
        position: Int,
        playAction: CollectorPlayAction?
    ): PlayCollectorData.HomeScreenPlayCollectorData {
        var eventAction: CollectorPlayAction = if (categoryId == "continueWatching") {
            CollectorPlayAction.ContinuePlaying
        } else {
            CollectorPlayAction.Play
        }
        if (playAction != null) {
            eventAction = playAction
        }
        return PlayCollectorData.HomeScreenPlayCollectorData(
            id = eventId,
            catalogId = catalogId,
            categoryId = categoryId,
            position = position,
            categoryPosition = categoryPositionInCatalog,
            playAction = eventAction,
            screen = CollectorHomeScreenPlayScreen.CATEGORY_GRID
        )
    }

    /**
     * emit suspends, so it runs in a coroutine and the click and load handlers can call showError
     * without suspending.
     */
    private fun showError(message: String) {
        viewModelScope.launch {
            _errorEvent.emit(message)
        }
    }

    /**
     * The getter reads the clock on each access, so every read returns the current time in
     * seconds.
     */
    val secondsNow: Float
        get() = timeInfo.now.getSeconds()
}
