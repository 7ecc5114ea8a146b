/*
 * Keeps a scrollable playlist around one content item and grows it a page at a time in both
 * directions. After init stores the ids, load fetches a two-page window, publishes the items and a
 * scroll index, and sets the offsets and page flags. The UI checks shouldLoadBefore or
 * shouldLoadAfter with its visible indices, then calls loadMoreBefore or loadMoreAfter. Those
 * calls prepend or append a page using the shared offsets, flags and items flow. A failed request
 * leaves items, offsets and flags as they were.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.api_content.response.query.PlaylistPageResult
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentPageInfo
import cz.garrolix.android.mobile.core.event.toDetailEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.utils.collector.SourcePlay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A load is triggered when a visible index comes within this many items of either end of the list.
 */
private const val LOAD_THRESHOLD = 15
private const val PAGE_SIZE = 20

@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val mainEventBus: MainEventBus,
    val stringProvider: StringProvider,
    val shadowOverlayUtils: ShadowOverlayUtils,
    val availabilityViewDataUtil: AvailabilityViewDataUtil
) : ViewModel() {

    private val _items = MutableStateFlow<List<Content>>(emptyList())
    val items: StateFlow<List<Content>> = _items.asStateFlow()

    private val _initialScrollIndex = MutableStateFlow(0)
    val initialScrollIndex: StateFlow<Int> = _initialScrollIndex.asStateFlow()

    private var argContentId : String = ""
    private var argCategoryId : String? = null

    private var hasNextPage = false
    private var hasPrevPage = false
    /**
     * nextBeforeOffset is the offset of the first loaded item and nextAfterOffset the offset just
     * past the last; load replaces both starting values.
     */
    private var nextBeforeOffset = 0
    private var nextAfterOffset = PAGE_SIZE
    private var isLoadingBefore = false
    private var isLoadingAfter = false

    /**
     * Each call launches a new load, so init should run once per content before any paging.
     */
    fun init(contentId: String, categoryId: String?) {
        argContentId = contentId
        argCategoryId = categoryId
        load()
    }

    /**
     * Items without an id are ignored.
     */
    fun onItemClick(content: Content) {
        if (content.id != null) {
            mainEventBus.openDetailEvent.post(
                content.toDetailEvent(SourcePlay.Player),
            )
        }
    }

    fun loadMoreBefore() {
        if (!hasPrevPage || isLoadingBefore) return
        // The flag is set before launching, so repeated calls return early while a request is in
        // flight.
        isLoadingBefore = true
        viewModelScope.launch {
            // Example: with nextBeforeOffset at -20 this requests offset -40, which becomes the
            // new nextBeforeOffset on success.
            val offset = nextBeforeOffset - PAGE_SIZE
            when (val result = loadPage(offset = offset)) {
                is ContentResult.Success -> {
                    _items.value = result.data.items + _items.value
                    nextBeforeOffset = offset
                    // When the page has no pageInfo, hasPrevPage keeps its old value.
                    result.data.pageInfo?.let { hasPrevPage = it.hasPrevPage == true }
                }
                is ContentResult.Error -> {}
            }
            // Reset after both success and error, so a later call can retry.
            isLoadingBefore = false
        }
    }

    fun loadMoreAfter() {
        if (!hasNextPage || isLoadingAfter) return
        isLoadingAfter = true
        viewModelScope.launch {
            val offset = nextAfterOffset
            when (val result = loadPage(offset = offset)) {
                is ContentResult.Success -> {
                    _items.value = _items.value + result.data.items
                    // Advances by PAGE_SIZE however many items the page actually returned.
                    nextAfterOffset = offset + PAGE_SIZE
                    result.data.pageInfo?.let { hasNextPage = it.hasNextPage == true }
                }
                is ContentResult.Error -> {}
            }
            isLoadingAfter = false
        }
    }

    fun shouldLoadBefore(firstVisibleIndex: Int): Boolean =
        hasPrevPage && firstVisibleIndex <= LOAD_THRESHOLD

    fun shouldLoadAfter(lastVisibleIndex: Int): Boolean =
        hasNextPage && lastVisibleIndex >= _items.value.size - LOAD_THRESHOLD

    // Initial load fetches a window of two pages around the current content
    private fun load(): Job = viewModelScope.launch {
        // Asks for PAGE_SIZE items before the current content plus PAGE_SIZE from it onward.
        when (val result = loadPage(offset = -PAGE_SIZE, limit = PAGE_SIZE * 2)) {
            is ContentResult.Success -> {
                val items = result.data.items
                val pageInfo = result.data.pageInfo
                _items.value = items

                // The reported offset can differ from the requested one, for example -5 when only
                // five items precede, giving nextBeforeOffset -5 and nextAfterOffset -5 plus the
                // item count.
                val resolvedOffset = pageInfo?.offset ?: -PAGE_SIZE
                nextBeforeOffset = resolvedOffset
                nextAfterOffset = resolvedOffset + items.size

                val contentIndex = items.indexOfFirst { it.id == argContentId }
                // If the content is not in the page, offset -5 scrolls to index 5, and a missing
                // or non-negative offset scrolls to 0.
                val scrollTo = if (contentIndex >= 0) contentIndex else (-(pageInfo?.offset ?: 0)).coerceAtLeast(0)
                _initialScrollIndex.value = scrollTo

                // Without pageInfo both flags keep their values, which start false, so paging
                // stays off.
                updatePagination(pageInfo)
            }
            is ContentResult.Error -> {}
        }
    }

    private suspend fun loadPage(offset: Int, limit: Int = PAGE_SIZE): ContentResult<PlaylistPageResult> =
        contentRepository.getPlaylistPage(argContentId, argCategoryId, offset, limit)

    private fun updatePagination(pageInfo: ContentPageInfo?) {
        if (pageInfo != null) {
            hasPrevPage = pageInfo.hasPrevPage == true
            hasNextPage = pageInfo.hasNextPage == true
        }
    }
}
