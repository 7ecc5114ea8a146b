/*
 * Turns search responses from the base search view model into a flat list of heading and item rows
 * in searchResults, and sends row actions to the event buses as playback or detail requests. The
 * base class calls one of the three overrides, and each one replaces the whole list state. Both
 * play and detail actions fire resetFocusEvent first. Playback of PIN-protected content asks for
 * the PIN instead when it is still locked.
 */
package cz.garrolix.android.screens.search.drawer

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.SearchContent
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.toPlayableContent
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.screens.search.base.BaseSearchViewModel
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Duration

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val pinInfo: PinInfo,
    private val mainRxBus: MainRxBus,
    private val mainEventBus: MainEventBus,
    private val stringProvider: StringProvider
)  : BaseSearchViewModel(
    contentRepository = contentRepository,
) {

    /**
     * Starts as EmptyQuery so observers see the empty-query state before any search has run.
     */
    val searchResults: MutableLiveData<SearchResultWrapper> =
        MutableLiveData(SearchResultWrapper.EmptyQuery)
    val resetFocusEvent =
        SingleLiveEvent.Empty()

    override fun onSearchEmptyQuery() {
        searchResults.value = SearchResultWrapper.EmptyQuery
    }

    override fun onSearchError() {
        searchResults.value = SearchResultWrapper.NoResults
    }

    /**
     * Each category adds a Title row and then its item rows, so the list keeps category order,
     * with every heading followed by its own entries.
     */
    override suspend fun onSearchProcessSuccessData(data: ContentResult.Success<SearchContent>) {
        val searchResultItems = mutableListOf<SearchContentItem>()
        data.data.categories?.forEach { category ->
            searchResultItems.add(
                SearchContentItem.Title(
                    id = category.id ?: "",
                    title = category.title ?: "",
                )
            )
            // A category with null subItems still gets its heading row, just with no items under
            // it.
            val items = category.subItems?.nodes ?: emptyList()
            searchResultItems.addAll(
                items.mapNotNull { item ->
                    item.id ?: return@mapNotNull null
                    SearchContentItem.Item(
                        id = item.id!!,
                        title = item.epgTitle ?: item.title ?: "",
                        content = item,
                        type = when {
                            // Order matters: an item that is both a live channel and a person is
                            // shown as CHANNEL.
                            item.isLiveChannel -> SearchContentItem.Item.ItemType.CHANNEL
                            item.isPerson -> SearchContentItem.Item.ItemType.PERSON
                            else -> SearchContentItem.Item.ItemType.POSTER
                        },
                        timeRange = getTimeRange(item).takeIf { item.isLiveChannel },
                        duration = getMovieDuration(item).takeUnless { item.isLiveChannel },
                    )
                }
            )
        }
        // postValue lets this suspend function set the result from a background thread; observers
        // receive it later on the main thread.
        searchResults.postValue(SearchResultWrapper.Result(searchResultItems))
    }

    private fun getTimeRange(content: Content?): String {
        // Uses only the first event as the current one. A missing event, start or end falls back
        // to 0 seconds, so that end shows the epoch time in the device zone.
        val currentEvent = content?.events?.nodes?.firstOrNull()
        // Start and end are epoch seconds: 90 becomes 90000 ms before it is formatted as HH:mm.
        val timeStart = DateTime(TimeUnit.SECONDS.toMillis(currentEvent?.start?.toLong() ?: 0))
        val timeEnd = DateTime(TimeUnit.SECONDS.toMillis(currentEvent?.end?.toLong() ?: 0))
        return "${timeStart.toString("HH:mm")} - ${timeEnd.toString("HH:mm")}"
    }

    /**
     * Returns null when the duration is missing or zero; 5400 seconds becomes a 5,400,000 ms
     * Duration before formatting.
     */
    private fun getMovieDuration(content: Content): String? {
        return Duration(
            TimeUnit.SECONDS.toMillis( content.showMeta?.duration?.toLong() ?: return null)
        )
            .takeIf { duration -> duration != Duration.ZERO }
            ?.printHoursMinutesOrNull(stringProvider)
    }

    fun playContent(content: Content) {
        // Focus is reset before any check, so it happens even when nothing else follows.
        resetFocusEvent.call()
        play(contentRepository.createLegacyLivePlayable(content))
    }

    fun openDetail(content: Content, type: DetailEvent.Type) {
        resetFocusEvent.call()
        // Content without an id opens no detail screen.
        val contentId = content.id ?: return
        val mdbTitleId = content.showMeta?.mdbTitleID
        mainEventBus.openDetailEvent.post(
            DetailEvent(
                contentId,
                type,
                PlayCollectorData.SourcePlayCollectorData(SourcePlay.Search, contentId, mdbTitleId)
            )
        )
    }

    private fun play(playable: Playable) {
        // Locked protected content only posts a PIN dialog request and returns without starting
        // playback.
        if (playable.isPinProtected && !pinInfo.isPinUnlocked) {
            mainRxBus.showPinDialogEvent.post(
                PinArgs.ParentalLock.DataContent(
                    content = playable.toPlayableContent(),
                    screenType = ScreenType.PLAYER,
                    sourcePlay = SourcePlay.Search
                )
            )
            return
        }
        mainRxBus.requestPlaybackEvent.post(
            RequestPlaybackEvent(
                playable = playable,
                playContext = playable.determinePlayContext() ?: PlayContext.BROADCAST_EVENT,
                playCollectorData = PlayCollectorData.SourcePlayCollectorData(SourcePlay.Search, playable.id),
            )
        )
    }
}
