/*
 * Backs the recordings drawer by joining the recording list with the channel map into one flat
 * list, published through items. The list is rebuilt by loadPvr and again whenever the repository
 * pushes a change message. Each list entry gets action buttons. A click finds the entry again in
 * the current list by record or series id and routes it to a repository call. Most actions send
 * freezeEvent before the call and unfreezeEvent after it, and every subscription reports failures
 * to errorEvent. All subscriptions share one CompositeDisposable, which is cleared in onCleared.
 */
package cz.garrolix.android.screens.pvr.drawer

import dagger.hilt.android.lifecycle.HiltViewModel
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.components.view.adapter.ActionButtonWrapper
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.pvr.Pvr
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.EventRepository
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.SeriesRepository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.screens.pvr.drawer.buttons.PvrButton
import cz.garrolix.android.screens.pvr.drawer.model.PvrActionSource
import cz.garrolix.android.screens.pvr.drawer.model.toActionSource
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import org.joda.time.Duration
import timber.log.Timber

@HiltViewModel
class PvrViewModel @Inject constructor(private val mainRxBus: MainRxBus,
                                       private val pvrRepository: PvrRepository,
                                       private val channelRepository: ChannelRepository,
                                       private val playableFactory: PlayableFactory,
                                       private val toastFactory: ToastFactory,
                                       private val eventRepository: EventRepository,
                                       private val seriesRepository: SeriesRepository,
                                       private val stringProvider: StringProvider) : ViewModel() {

    /**
     * Holds the summary as the first element, followed by PvrItem entries. It is typed Any because
     * the list mixes these kinds. findRecordItem searches this value when a button is clicked, so
     * it must be loaded before actions can do anything.
     */
    val items: MutableLiveData<List<Any>> = MutableLiveData()

    val errorEvent = SingleLiveEvent.Data<Throwable>()
    /**
     * Carries None when the record is no longer found or its channel cannot be resolved, so the
     * observer must handle the empty case.
     */
    val playMovieEvent = SingleLiveEvent.Data<Optional<PvrItem.OfMovie>>()
    /**
     * Carries the item an action is running on, so the screen can lock that entry until
     * unfreezeEvent arrives for the same item.
     */
    val freezeEvent = SingleLiveEvent.Data<PvrItem>()
    val unfreezeEvent = SingleLiveEvent.Data<PvrItem>()

    /**
     * Shared by every subscription in this class, so clearing it stops all pending loads and
     * actions together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subscribes once at construction, so pushed changes rebuild the list without a loadPvr call.
     * The subscription lasts until onCleared.
     */
    init {
        disposables.add(
                pvrRepository.pvrChangedMessage
                        .subscribe { onPvrRefreshed(it) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the pending subscriptions but leaves the container usable, unlike
        // dispose.
        disposables.clear()
    }

    fun loadPvr() {
        // zip emits only after both sources succeed. If either fails, errorEvent fires and items
        // keeps its previous value.
        val single = Single.zip(
                pvrRepository.getPvr(),
                channelRepository.getIdToChannelMap(),
                BiFunction { pvr: Pvr, channels: Map<String, Channel> -> pvr to channels }
        )
        Rx.subscribeSingle(
                single,
                { buildData(it.first, it.second) },
                { errorEvent.call(it) },
                disposables = disposables
        )
    }

    private fun onPvrRefreshed(pvr: Pvr) {
        Timber.d("#Pvr REFRESH")

        // The message already carries the new Pvr, so only the channel map is fetched here.
        Rx.subscribeSingle(
                channelRepository.getIdToChannelMap(),
                { channelMap -> buildData(pvr,channelMap)},
                { errorEvent.call(it) },
                disposables = disposables
        )
    }

    /**
     * Entries whose channel cannot be matched are dropped by mapNotNull, and so are items of any
     * other type. For example, three items with one unknown channel produce the summary plus two
     * entries.
     */
    private fun buildData(pvr: Pvr, channelMap: Map<String, Channel>) {
        val data = mutableListOf<Any>().apply {
            add(pvr.summary)

            val items = pvr.items.mapNotNull { item ->
                when (item) {
                    is Record -> {
                        // A Record reaches its channel through program.channelId, so a null
                        // program or id drops it. A SeriesInfo below uses its channel field
                        // directly.
                        item.program?.channelId?.let { channelMap[it] }
                            ?.let {
                                PvrItem.OfMovie(playableFactory.createPvrPlayable(it, item))
                            }
                    }
                    is SeriesInfo -> {
                        channelMap[item.channel]
                            ?.let {
                                PvrItem.OfSeries(it, item)
                            }
                    }
                    else -> null
                }
            }

            addAll(items)
        }

        items.value = data
    }

    /**
     * For a series with recorded duration above zero, an active rule with a non-null ruleId and no
     * prolongation, the buttons are Play, StopRecording, DeleteAll and StopAndDelete. With nothing
     * recorded and no rule, only RecordSeries appears.
     */
    fun generateButtons(item: PvrItem): List<ActionButtonWrapper> {
        return when (item) {
            is PvrItem.OfMovie -> mutableListOf<PvrButton>().apply {
                if (item.playable.canBePlayed) add(PvrButton.Play())
                add(PvrButton.Delete())
                if (item.playable.recordInfo.isProlongable) add(PvrButton.Prolong())
            }
            is PvrItem.OfSeries -> mutableListOf<PvrButton>().apply {
                // A null duration counts as having no recorded episodes, the same as zero.
                val hasRecordedEpisodes = item.series.recordedEpisodesDuration?.isLongerThan(Duration.ZERO) == true
                val ruleId = item.series.ruleId
                val ruleActive = item.series.ruleActive
                if (hasRecordedEpisodes) add(PvrButton.Play())
                // An active recording rule can be stopped, otherwise the series can be recorded
                if (ruleId != null && ruleActive) add(PvrButton.StopRecording()) else add(PvrButton.RecordSeries())
                if (hasRecordedEpisodes) add(PvrButton.DeleteAll())
                if (ruleId != null && ruleActive && hasRecordedEpisodes) add(PvrButton.StopAndDelete())
                if (item.series.isProlongable) add(PvrButton.ProlongAll())
            }
            else -> emptyList()
        }.map {
            // Each wrapper captures its item and button. Clicking runs the action first and then
            // posts the event that hides the bottom sheet.
            ActionButtonWrapper(
                    icon = it.icon,
                    text = stringProvider.translate(it.name)
            ) {
                // Passing an action source instead of the item makes the handler look the entry up
                // again in the current list, so a rebuilt list is respected.
                onButtonClicked(item.toActionSource(), it)
                mainRxBus.hideActionsBottomSheetEvent.post()
            }
        }
    }

    /**
     * Movies match on recordInfo.id and series on series.id against seriesMdbId. The result is
     * null when items is not loaded or the entry is gone, and in that case the click does nothing.
     */
    private fun findRecordItem(actionSource: PvrActionSource): PvrItem? {
        return when {
            actionSource is PvrActionSource.OfMovie ->
                items.value?.filterIsInstance<PvrItem.OfMovie>()?.firstOrNull { it.playable.recordInfo.id == actionSource.recordId }
            actionSource is PvrActionSource.OfSeries ->
                items.value?.filterIsInstance<PvrItem.OfSeries>()?.firstOrNull { it.series.id == actionSource.seriesMdbId }
            else -> null
        }
    }

    private fun onButtonClicked(actionSource: PvrActionSource, button: PvrButton) {
        val data = findRecordItem(actionSource)

        when (data) {
            is PvrItem.OfMovie -> onMovieButtonClicked(data, button)
            is PvrItem.OfSeries -> onSeriesButtonClicked(data, button)
            else -> {}
        }
    }

    private fun onMovieButtonClicked(data: PvrItem.OfMovie, button: PvrButton) {
        when (button) {
            is PvrButton.Play -> {
                // Checked again because the entry found at click time may differ from the one the
                // buttons were built for.
                if (data.playable.canBePlayed) {
                    mainRxBus.requestPlaybackEvent.post(RequestPlaybackEvent(data.playable, PlayContext.BROADCAST_EVENT, PlayCollectorData.SourcePlayCollectorData(SourcePlay.Pvr, data.playable.id)))
                }
            }
            is PvrButton.Delete -> deleteRecord(data)
            is PvrButton.Prolong -> prolongRecord(data)
            else -> {}
        }
    }

    private fun onSeriesButtonClicked(data: PvrItem.OfSeries, button: PvrButton) {
        when (button) {
            is PvrButton.Play -> playSeries(data)
            is PvrButton.RecordSeries -> recordSeries(data)
            is PvrButton.StopRecording -> stopRecording(data)
            is PvrButton.DeleteAll -> deleteAll(data)
            is PvrButton.StopAndDelete -> stopRecordingAndDeleteAll(data)
            is PvrButton.ProlongAll -> prolongAll(data)
            else -> {}
        }
    }

    /**
     * No freeze is sent here. If no episode is both recorded and playable, nothing is posted and
     * no error is raised.
     */
    private fun playSeries(data: PvrItem.OfSeries) {

        // The series is reloaded so that its episode list and their playables are current.
        val single = seriesRepository.getBroadcastSeries(data.series, DetailContext.SERIES_FROM_PVR)
        Rx.subscribeSingle(
                single,
                { series ->

                    // Plays the first recorded episode that can be played
                    series.allEpisodes.find { it.isRecorded && it.playable.canBePlayed }
                            ?.playable
                            ?.let {
                                mainRxBus.requestPlaybackEvent.post(RequestPlaybackEvent(it, PlayContext.BROADCAST_EVENT, PlayCollectorData.SourcePlayCollectorData(SourcePlay.Pvr, it.id)))
                            }

                },
                { errorEvent.call(it) },
                disposables = disposables
        )
    }

    private fun deleteRecord(data: PvrItem.OfMovie) {
        // The success handler is null, so the entry is unfrozen only when the deletion fails.
        freezeEvent.call(data)
        Rx.subscribeCompletable(
                eventRepository.delete(data.playable.record),
                null,
                {
                    errorEvent.call(it)
                    unfreezeEvent.call(data)
                },
                disposables = disposables
        )
    }

    /**
     * On success a toast is shown, then the entry is unfrozen. A failure reports the error and
     * unfreezes it too.
     */
    private fun prolongRecord(data: PvrItem.OfMovie) {
        freezeEvent.call(data)
        Rx.subscribeCompletable(
                eventRepository.prolong(data.playable.record),
                {
                    toastFactory.make(stringProvider.translate(Translation.RECORDINGS_WERE_PROLONGED), Toast.LENGTH_SHORT).show()
                    unfreezeEvent.call(data)
                },
                {
                    errorEvent.call(it)
                    unfreezeEvent.call(data)
                },
                disposables = disposables
        )
    }

    /**
     * Follows the same pattern as prolongRecord: freeze, then either a toast or an error, then
     * always unfreeze.
     */
    private fun recordSeries(data: PvrItem.OfSeries) {
        freezeEvent.call(data)
        Rx.subscribeCompletable(
                seriesRepository.record(data.series),
                {
                    toastFactory.make(stringProvider.translate(Translation.SERIES_WAS_RECORDED), Toast.LENGTH_SHORT).show()
                    unfreezeEvent.call(data)
                },
                {
                    errorEvent.call(it)
                    unfreezeEvent.call(data)
                },
                disposables = disposables
        )
    }

    /**
     * Offered only when the series has a non-null ruleId and an active rule.
     */
    private fun stopRecording(data: PvrItem.OfSeries) {
        freezeEvent.call(data)
        Rx.subscribeCompletable(
                seriesRepository.stopRecording(data.series),
                {
                    toastFactory.make(stringProvider.translate(Translation.RECORDING_WAS_STOPPED), Toast.LENGTH_SHORT).show()
                    unfreezeEvent.call(data)
                },
                {
                    errorEvent.call(it)
                    unfreezeEvent.call(data)
                },
                disposables = disposables
        )
    }

    /**
     * Removes the recorded episodes of the series but leaves the recording rule untouched;
     * stopRecordingAndDeleteAll handles both at once.
     */
    private fun deleteAll(data: PvrItem.OfSeries) {
        freezeEvent.call(data)
        Rx.subscribeCompletable(
                seriesRepository.delete(data.series),
                {
                    toastFactory.make(stringProvider.translate(Translation.DELETED_SUCCESSFULLY), Toast.LENGTH_SHORT).show()
                    unfreezeEvent.call(data)
                },
                {
                    errorEvent.call(it)
                    unfreezeEvent.call(data)
                },
                disposables = disposables
        )
    }

    /**
     * Uses a single repository call, so stopping and deleting succeed or fail as one result with
     * one toast.
     */
    private fun stopRecordingAndDeleteAll(data: PvrItem.OfSeries) {
        freezeEvent.call(data)
        Rx.subscribeCompletable(
                seriesRepository.stopRecordingAndDelete(data.series),
                {
                    toastFactory.make(stringProvider.translate(Translation.DELETED_SUCCESSFULLY_RECORDING_STOPPED), Toast.LENGTH_SHORT).show()
                    unfreezeEvent.call(data)
                },
                {
                    errorEvent.call(it)
                    unfreezeEvent.call(data)
                },
                disposables = disposables
        )
    }

    /**
     * Reuses the same prolongation message as the single-record case.
     */
    private fun prolongAll(data: PvrItem.OfSeries) {
        freezeEvent.call(data)
        Rx.subscribeCompletable(
                seriesRepository.prolong(data.series),
                {
                    toastFactory.make(stringProvider.translate(Translation.RECORDINGS_WERE_PROLONGED), Toast.LENGTH_SHORT).show()
                    unfreezeEvent.call(data)
                },
                {
                    errorEvent.call(it)
                    unfreezeEvent.call(data)
                },
                disposables = disposables
        )
    }

    /**
     * Works independently of items: the record is looked up afresh by recordInfo.id and paired
     * with a freshly loaded channel map.
     */
    fun playMovie(item: PvrItem.OfMovie) {
        val single = Single.zip(
                pvrRepository.findSingleRecord { item.playable.recordInfo.id == it.recordInfo.id },
                channelRepository.getIdToChannelMap(),
                BiFunction { optionalRecord: Optional<Record>, channelsMap: Map<String, Channel> ->
                    val record = optionalRecord.getOrNull()
                    val channel = record?.program?.channelId?.let { channelsMap[it] }
                    // Both the record and its channel must be present. For example, a record whose
                    // channelId is missing from the map yields None.
                    val result: Optional<PvrItem.OfMovie> = if (record != null && channel != null) {
                        Optional.Some(PvrItem.OfMovie(playableFactory.createPvrPlayable(channel, record)))
                    } else {
                        Optional.None()
                    }
                    result
                }
        )

        // The method reference passes the Optional unchanged to observers. Lookup or channel
        // failures go to errorEvent instead.
        Rx.subscribeSingle(
                single,
                playMovieEvent::call,
                { errorEvent.call(it) }, disposables = disposables
        )
    }
}
