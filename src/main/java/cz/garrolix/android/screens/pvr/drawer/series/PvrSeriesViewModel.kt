/*
 * Loads a broadcast series for the PVR drawer and exposes a flat list in which each season that
 * has recorded episodes is followed by those episodes, wrapped as PvrItem.OfEpisode. initialize
 * must run before load, because load reads the lateinit seriesInfo. A subscription made at
 * construction reloads the list whenever the MDB title repository reports a changed series with
 * the same id. Episode action buttons route through onButtonClicked, which looks the episode up
 * again in the current list by record id before acting. All subscriptions share one
 * CompositeDisposable, which is cleared in onCleared.
 */
package cz.garrolix.android.screens.pvr.drawer.series

import dagger.hilt.android.lifecycle.HiltViewModel
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.components.view.adapter.ActionButtonWrapper
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.mdb.MdbTitleInfo
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.entities.series.Series
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.MdbTitleRepository
import cz.garrolix.android.repository.SeriesRepository
import cz.garrolix.android.screens.pvr.drawer.buttons.PvrButton
import cz.garrolix.android.screens.pvr.drawer.model.PvrActionSource
import cz.garrolix.android.screens.pvr.drawer.model.toActionSource
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

@HiltViewModel
class PvrSeriesViewModel @Inject constructor(
    mdbTitleRepository: MdbTitleRepository,
    private val seriesRepository: SeriesRepository,
    private val toastFactory: ToastFactory,
    private val mainBus: MainRxBus,
    private val stringProvider: StringProvider
) : ViewModel() {

    /**
     * Calling load before initialize throws UninitializedPropertyAccessException, because this is
     * read there without a guard.
     */
    private lateinit var seriesInfo: SeriesInfo

    /**
     * Mixed list: season objects, each followed by PvrItem.OfEpisode entries for that season's
     * recorded episodes.
     */
    val items = MutableLiveData<List<Any>>()

    val errorEvent = SingleLiveEvent.Data<Throwable>()

    /**
     * Both freeze and unfreeze carry the item whose delete or prolong request is in flight.
     */
    val freezeEvent = SingleLiveEvent.Data<PvrItem>()
    val unfreezeEvent = SingleLiveEvent.Data<PvrItem>()

    private val disposables = CompositeDisposable()

    init {
        // Started at construction and held in disposables, so it is disposed together with the
        // load and action subscriptions.
        disposables += mdbTitleRepository.getMdbChangedMessage()
            .subscribe { onMdbTitleInfoRefreshed(it) }
    }

    fun initialize(seriesInfo: SeriesInfo) {
        this.seriesInfo = seriesInfo
    }

    fun load() {
        val broadcastSeriesSingle = seriesRepository.getBroadcastSeries(seriesInfo, DetailContext.SERIES_FROM_PVR)
        // A successful result goes to buildData, and any error is forwarded to errorEvent.
        Rx.subscribeSingle(broadcastSeriesSingle, this::buildData, errorEvent::call,
            disposables = disposables)
    }

    private fun buildData(series: Series.Broadcast) {
        // A series that has episodes but none of them recorded also ends up as an empty list,
        // through the loop below.
        if (series.allEpisodes.isEmpty()) items.value = emptyList()
        else {
            val newItems = mutableListOf<Any>()
            // Seasons S1 (e1 recorded, e2 not) and S2 (nothing recorded) produce [S1,
            // OfEpisode(e1)]. S2 and e2 are dropped.
            series.seasons.forEach { season ->
                if (season.hasRecordedEpisodes()) {
                    newItems += season
                        newItems.addAll(season.episodes.filter { it.isRecorded }.map { PvrItem.OfEpisode(it) })
                }
            }
            items.value = newItems
        }
    }

    private fun onMdbTitleInfoRefreshed(mdbTitleInfo: MdbTitleInfo) {
        val newSeries = mdbTitleInfo.series ?: return
        // A changed title can arrive before initialize has run; it is ignored then instead of
        // reading the uninitialized property.
        if (!this::seriesInfo.isInitialized) return

        if (newSeries.id == seriesInfo.id) {
            // replace series and reload data
            seriesInfo = newSeries
            // Fetches again with the new info. The old list stays in items until the new result
            // replaces it.
            load()
        }
    }

    /**
     * Buttons are added in the order play, delete, prolong. Delete is always present, while play
     * and prolong depend on the episode's flags.
     */
    fun generateButtons(item: PvrItem.OfEpisode): List<ActionButtonWrapper> {
        val result = mutableListOf<PvrButton>()
        if (item.episode.playable.canBePlayed) result += PvrButton.Play()
        result += PvrButton.DeleteEpisode()
        if (item.episode.isProlongable) result += PvrButton.Prolong()

        return result.map { button ->
            ActionButtonWrapper(button.icon, stringProvider.translate(button.name)) {
                onButtonClicked(item.toActionSource(), button)
                mainBus.hideActionsBottomSheetEvent.post()
            }
        }
    }

    private fun onButtonClicked(actionSource: PvrActionSource?, button: PvrButton) {
        // A null source, or one that is not for an episode, makes the click a silent no-op.
        val pvrActionSourceEpisode = (actionSource as? PvrActionSource.OfEpisode) ?: return
        val episodeId = pvrActionSourceEpisode.recordId ?: return
        val itemList = items.value ?: return
        // The item is resolved against the current list by record id. If a reload has removed the
        // episode, or the episode has no recordInfo, nothing happens.
        val item = itemList.filterIsInstance<PvrItem.OfEpisode>().firstOrNull { it.episode.recordInfo?.id == episodeId } ?: return
        when (button) {
            is PvrButton.Play -> {
                // Playability is checked again on the looked-up item, which may have changed since
                // the buttons were built.
                if (item.episode.playable.canBePlayed) {
                    mainBus.requestPlaybackEvent.post(RequestPlaybackEvent(
                        item.episode.playable, PlayContext.BROADCAST_EVENT,
                        PlayCollectorData.SourcePlayCollectorData(SourcePlay.Pvr, item.episode.playable.id)
                    ))
                }
            }
            is PvrButton.DeleteEpisode -> deleteEpisode(item)
            is PvrButton.Prolong -> prolongEpisode(item)
            else -> {}
        }
    }

    /**
     * freezeEvent is posted before the request. unfreezeEvent is posted only on error, together
     * with errorEvent.
     */
    private fun deleteEpisode(item: PvrItem.OfEpisode) {
        freezeEvent.call(item)
        val deleteEpisodeCompletable = seriesRepository.deleteEpisode(item.episode)
        Rx.subscribeCompletable(deleteEpisodeCompletable, onError = {
            errorEvent.call(it)
            unfreezeEvent.call(item)
        }, disposables = disposables)
    }

    /**
     * Unlike delete, a successful prolong shows a short toast and then unfreezes the item. An
     * error reports and unfreezes it.
     */
    private fun prolongEpisode(item: PvrItem.OfEpisode) {
        freezeEvent.call(item)
        val prolongEpisodeCompletable = seriesRepository.prolongEpisode(item.episode)
        Rx.subscribeCompletable(prolongEpisodeCompletable, onComplete = {
            toastFactory.make(stringProvider.translate(Translation.RECORDINGS_WERE_PROLONGED), Toast.LENGTH_SHORT).show()
            unfreezeEvent.call(item)
        }, onError = {
            errorEvent.call(it)
            unfreezeEvent.call(item)
        }, disposables = disposables)
    }

    override fun onCleared() {
        Timber.d("#Pvr VM CLEAR")
        super.onCleared()
        // Disposes every pending load, delete and prolong subscription and the MDB change
        // subscription, so no callback touches this ViewModel afterwards.
        disposables.clear()
    }
}
