/*
 * Loads one list view by id from ContentRepository and exposes it to Compose as state: the title,
 * poster, background, filter tabs and a flat list of rows with section titles between groups. When
 * the response's filters overlap, each tab swaps the whole list for that filter's items. Otherwise
 * the list is one continuous scroll, where tabs scroll to sections and the first visible row picks
 * the tab. The screen must call init() for the first load, and a PVR invalidation reloads while
 * keeping the current tab. Swiping, or choosing a tab whose section is not shown, rebuilds the
 * list without skipping the rows before the default item.
 */
package cz.garrolix.android.screens.category.list

import dagger.hilt.android.lifecycle.HiltViewModel
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.app_common.util.FilterItems
import cz.garrolix.android.app_common.util.ListViewMapper
import cz.garrolix.android.common.extensions.call
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.compose.composable.TabSwitcherTab
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.list_view.ListViewData
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.android.screens.category.list.wrapper.ListItem
import cz.garrolix.android.util.VibrationManager
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.CollectorHomeScreenPlayScreen
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The id, sourcePlay and homeScreenPlay values come from the assisted factory when the ViewModel
 * is created; the rest are injected.
 */
@HiltViewModel(assistedFactory = ListViewViewModel.Factory::class)
class ListViewViewModel @AssistedInject constructor(
    @Assisted("id") private val id: String,
    @Assisted("sourcePlay") val sourcePlay: SourcePlay,
    @Assisted("homeScreenPlay") val homeScreenPlay: PlayCollectorData.HomeScreenPlayCollectorData,
    private val contentRepository: ContentRepository,
    private val vibrationManager: VibrationManager,
    private val listViewMapper: ListViewMapper,
    private val mainEventBus: MainEventBus,
    private val toastFactory: ToastFactory,
    private val mainRxBus: MainRxBus,
    val shadowOverlayUtils: ShadowOverlayUtils,
    val availabilityViewDataUtil: AvailabilityViewDataUtil,
    val stringProvider: StringProvider,
    invalidationService: InvalidationService,
    preferences: Preferences,
): ViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("id") id: String,
            @Assisted("sourcePlay") sourcePlay: SourcePlay,
            @Assisted("homeScreenPlay") homeScreenPlay: PlayCollectorData.HomeScreenPlayCollectorData,
        ): ListViewViewModel
    }

    /**
     * Holds the 60-second ticker, so each successful load can cancel the previous one and only one
     * ticker runs at a time.
     */
    private var updateItemsJob: Job? = null
    /**
     * Mapped items from the last successful load; while null, processItems gives an empty list,
     * play data uses position 0 and the debug lookup returns null.
     */
    private var items: FilterItems? = null
    /**
     * True when the response's filters have overlap set to true, which switches tabs from
     * scrolling within the list to replacing it.
     */
    var isGroupFilter: Boolean by mutableStateOf(false)
        private set
    //if past filter is expanded, swipe to load is disabled
    private var pastItemsExpanded: Boolean by mutableStateOf(false)
    /**
     * Only onSwiped reads this, and pastItemsExpanded is set only to true here, so once past items
     * are expanded swiping stays off for the life of this ViewModel.
     */
    val enableSwipeToLoad: Boolean
        get() = !pastItemsExpanded && !isGroupFilter

    var toolbarTitle: String by mutableStateOf("")
        private set

    var poster: String? by mutableStateOf(null)
        private set
    var background: String? by mutableStateOf(null)
        private set
    var filters: List<TabSwitcherTab<String>> by mutableStateOf(emptyList())
        private set
    var selectedFilter: TabSwitcherTab<String>? by mutableStateOf(null)
        private set
    var itemsOfFilter: List<ListItem> by mutableStateOf(emptyList())
        private set
    /**
     * Starts at 0 and is set to the current time every 60 seconds after a successful load, giving
     * observers a periodic value to react to.
     */
    var lastUpdateTimestamp: Long by mutableLongStateOf(0L)
        private set

    /**
     * Carries a row index in itemsOfFilter to scroll to; with no replay, an emission made while
     * nothing collects is lost.
     */
    private val _itemSelectedEvent = MutableSharedFlow<Int>()
    val itemSelectedEvent = _itemSelectedEvent.asSharedFlow()

    /**
     * Emitted after a failed load so the screen can close.
     */
    private val _goBackEvent = MutableSharedFlow<Unit>()
    val goBackEvent = _goBackEvent.asSharedFlow()

    private val disposables = CompositeDisposable()
    /**
     * Comes from preferences; when set, it replaces the server's defaultItemID (see
     * getDebugDefaultItemId).
     */
    private var debugDefaultItemIndex: Int? = null

    init {
        debugDefaultItemIndex = preferences.debugListViewDefaultItemIndex
        disposables.add(
            invalidationService.pvrInvalidation
                .subscribe {
                    // A reload keeps the current selectedFilter, because both tab-reset branches
                    // in onListViewSuccessResponse check isReload.
                    load(true)
                }
        )
    }

    /**
     * Drops the invalidation subscription; coroutines in viewModelScope are cancelled by the
     * ViewModel itself.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * The constructor only subscribes to invalidation, so the screen has to call this for the
     * first load.
     */
    fun init() {
        load()
    }

    /**
     * Returns the Job; on success it updates state and restarts the ticker, and on error it shows
     * the message and asks the screen to go back.
     */
    private fun load(reload: Boolean = false) = viewModelScope.launch {
        when (val data = contentRepository.getListView(full = true, id = id)) {
            is ContentResult.Success -> {
                onListViewSuccessResponse(data.data, reload)
                setUpdateInterval()
            }
            is ContentResult.Error -> {
                toastFactory.make(data.errorData.errorMessage, Toast.LENGTH_SHORT).show()
                _goBackEvent.call()
            }
        }
    }

    private fun setUpdateInterval() {
        // Cancelling first keeps repeated loads from stacking tickers.
        updateItemsJob?.cancel()
        updateItemsJob = viewModelScope.launch {
            while (isActive) {
                delay(60_000L)
                lastUpdateTimestamp = System.currentTimeMillis()
            }
        }
    }

    private suspend fun onListViewSuccessResponse(
        data: ListViewData,
        isReload: Boolean
    ) {
        background = data.backgroundPoster?.url
        poster = data.poster?.url
        toolbarTitle = data.title
        val isGroupFilter = data.filters?.overlap == true
        this.isGroupFilter = isGroupFilter
        val filterList = data.filters?.list ?: emptyList()
        filters = filterList.map {
            TabSwitcherTab(id = it.id, text = it.title.orEmpty())
        }

        // On the first load in group mode, the tab whose id equals anyDefaultFilter is picked,
        // unless one is already selected; if no tab matches, selectedFilter stays null.
        if (!isReload && isGroupFilter) {
            if (selectedFilter?.id == null) {
                val anyDefaultFilter = data.anyDefaultFilter
                selectedFilter = filters.firstOrNull { it.id == anyDefaultFilter }
            }
        }

        items = listViewMapper.createItems(
            data.subItems.nodes.orEmpty(),
            filterList,
            isGroupFilter
        )

        val debugDefaultItemId = getDebugDefaultItemId()
        // The debug item wins over the server's default item.
        val defaultItemId = debugDefaultItemId ?: data.filters?.defaultItemID
        // Rows are skipped up to the default item only in continuous mode and only before past
        // items are expanded, so a reload after expansion shows every row.
        itemsOfFilter = processItems(
            filterId = selectedFilter?.id,
            defaultItemId = defaultItemId.takeIf { !isGroupFilter && !pastItemsExpanded }
        )

        // In continuous mode on the first load, the tab becomes the filter of the first row shown.
        if (!isReload && !isGroupFilter) {
            selectedFilter = filters.firstOrNull { it.id == getFirstSectionFilterId(itemsOfFilter) }
        }
    }

    // Skips the items before the default item (if it is present) and inserts
    // a section title wherever the filter of consecutive items changes.
    private fun processItems(
        filterId: String?,
        defaultItemId: String? = null
    ): List<ListItem> {
        val result = mutableListOf<ListItem>()
        var filterTitle: String? = null
        val items = items?.getListItems(filterId) ?: emptyList()
        // Example: items A, B, C with default B give B, C; if the default id is null or matches no
        // item, nothing is skipped.
        val defaultItemExist = items.any { it.id == defaultItemId }
        var defaultItemFound = false
        items
            .filter { item ->
                if (defaultItemFound) {
                    true
                } else if (defaultItemExist && defaultItemId != null && item.id != defaultItemId) {
                    false
                } else {
                    defaultItemFound = true
                    true
                }
            }
            .forEach { item ->
                if (filterTitle != null && item.filterId != filterTitle) {
                    filters.find { it.id == item.filterId }?.text?.let { text ->
                        result.add(ListItem.SectionTitle(item.filterId, text))
                    }
                }

                filterTitle = item.filterId
                result.add(ListItem.SectionItem(item))
            }
        return result
    }

    fun onFirstVisibleItemChanged(id: String) {
        val firstItem = itemsOfFilter.firstOrNull()
        // The id "image" or the first row's id means the top of the list, which maps to the first
        // section's filter; any other id is matched directly against tab ids, and an id that
        // matches no tab changes nothing.
        val isFirstItem = setOf("image", firstItem?.id).filterNotNull().contains(id)
        val filterId = if (isFirstItem) {
            getFirstSectionFilterId(itemsOfFilter)
        } else {
            id
        }

        filters.find { it.id == filterId }?.let {
            // Vibrates only when the selection actually changes, not on every scroll update.
            if (it != selectedFilter) {
                selectedFilter = it
                vibrationManager.vibrateOnTabSelect()
            }
        }
    }

    fun onFilterSelected(index: Int) = viewModelScope.launch {
        // An index outside the tab list is ignored.
        val filter = filters.getOrNull(index) ?: return@launch
        selectedFilter = filter

        if (!isGroupFilter) {
            // If no row carries the tab's id and past items are not expanded yet, the list is
            // rebuilt and this method runs again; on that pass pastItemsExpanded is true, so it
            // emits a row index or 0 and does not loop.
            val itemIndex = itemsOfFilter.indexOfFirst { it.id == filter.id }
            if (itemIndex >= 0) {
                _itemSelectedEvent.emit(itemIndex)
            } else if (!pastItemsExpanded) {
                loadPastFilterItems(filter.id)
            } else {
                _itemSelectedEvent.emit(0)
            }
        } else {
            // Group mode replaces the list with only this filter's items, without any default-item
            // skipping.
            itemsOfFilter = processItems(filter.id)
        }
    }

    fun openDetail(id: String) {
        mainEventBus.openDetailEvent.post(
            DetailEvent(
                id = id,
                type = DetailEvent.Type.DETAIL,
                playCollectorData = getPlayCollectorData(id)
            )
        )
    }

    fun openPlayer(id: String) = viewModelScope.launch {
        when (val playable = contentRepository.getDetail(id = id)) {
            is ContentResult.Success -> {
                playable.data.legacyPlayable?.let {
                    // Falls back to BROADCAST_EVENT when no play context can be determined.
                    val playContext = determinePlayContext(it) ?: PlayContext.BROADCAST_EVENT
                    mainRxBus.requestPlaybackEvent.post(
                        RequestPlaybackEvent(
                            it,
                            playContext,
                            getPlayCollectorData(id)
                        )
                    )
                } ?: run {
                    // A successful detail with no legacyPlayable shows a generic error toast.
                    toastFactory.make(stringProvider.tr(Translation.ERROR), Toast.LENGTH_SHORT).show()
                }
            }
            is ContentResult.Error -> toastFactory.make(playable.errorData.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    fun onSwiped() {
        // This does nothing in group mode or once past items are expanded.
        if (!enableSwipeToLoad) {
            return
        }
        loadPastFilterItems(selectedFilter?.id)
    }

    private fun loadPastFilterItems(filterId: String?) {
        // A filter id that matches no tab, including null, gives -1, which is raised to index 0.
        val selectedFilterIndex = filters.indexOfFirst { it.id == filterId }.coerceAtLeast(0)
        // Rebuilds from selectedFilter (not filterId) without a defaultItemId, so rows before the
        // default item come back.
        itemsOfFilter = processItems(selectedFilter?.id)
        // Setting this before onFilterSelected runs stops that call from expanding again.
        pastItemsExpanded = true
        onFilterSelected(selectedFilterIndex)
    }

    private fun getPlayCollectorData(id: String): PlayCollectorData.SourcePlayCollectorData {
        // The position is the item's index within the selected filter's items; an item that is not
        // found, or items still null, gives 0.
        val position = items
            ?.getListItems(selectedFilter?.id)
            ?.indexOfFirst { it.id == id }
            ?.coerceAtLeast(0)
            ?: 0

        val homeScreenPlayCollectorData = homeScreenPlay.copy(
            id = id,
            position = position,
            screen = CollectorHomeScreenPlayScreen.CATEGORY_LIST_VIEW
        )

        return PlayCollectorData.SourcePlayCollectorData(
            sourcePlay = sourcePlay,
            id = id,
            homeScreenPlayCollectorData = homeScreenPlayCollectorData
        )
    }

    private fun getDebugDefaultItemId(): String? {
        val index = debugDefaultItemIndex ?: return null
        // Indexes into the items for a null filter; an index out of range gives null, so the
        // server's default item is used instead.
        return items?.getListItems(null)?.getOrNull(index)?.id
    }
}
