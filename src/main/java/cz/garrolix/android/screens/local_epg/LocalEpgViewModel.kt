/*
 * Backs a one-channel, one-day EPG list shown next to the current playback. It takes the channel
 * from the current broadcast playable, or from the playback captured before an ad, and asks
 * Epg2Repository for that channel's programs for one day. Refreshed repository data is mapped into
 * a pair of the centre playable and its program playables, published through LiveData. Day
 * navigation stays inside the EpgEdgeInfo edges and sets the toolbar day before each request. init
 * subscribes to refreshes, onPlaybackChanged connects the repository and starts the periodic
 * refresh, and onCleared disconnects and disposes.
 */
package cz.garrolix.android.screens.local_epg

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.extensions.isEqualOrAfter
import cz.garrolix.android.common.extensions.isEqualOrBefore
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableConverter
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.epg2.Epg2Repository
import cz.garrolix.android.repository.epg2.EpgRequestChunk
import cz.garrolix.android.util.NotificationPermissionUtil
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

@HiltViewModel
class LocalEpgViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val playableFactory: PlayableFactory,
    private val epgEdgeInfo: EpgEdgeInfo,
    private val mainRxBus: MainRxBus,
    private val mainEventBus: MainEventBus,
    private val notificationUtils: NotificationUtils,
    private val playableConverter: PlayableConverter,
    private val stringProvider: StringProvider,
    private val epg2Repository: Epg2Repository,
    private val channelRepository: ChannelRepository,
    val notificationPermissionUtil: NotificationPermissionUtil<Program>,
    val mediaController: MediaController,
) : ViewModel() {

    /**
     * Pair of the centre playable and that day's program playables; the list is empty when no
     * broadcast is playing or on error.
     */
    val data = MutableLiveData<Pair<Playable?, List<Playable>>>()
    /**
     * Starts true, so the list shows as loading until updateData runs or the channel is not found.
     */
    val isLoadingState = MutableLiveData(true)
    /**
     * Day shown in the toolbar; an empty Optional means no day is selected and the day buttons are
     * hidden.
     */
    val localEpgToolbarState = MutableLiveData<Optional<DateTime>>()

    val refreshItemEvent = SingleLiveEvent.Data<String>()
    val refreshItemsEvent = SingleLiveEvent.Empty()
    val planNotificationEvent = SingleLiveEvent.Data<Program>()

    private var notificationPermissionDisposable: Disposable? = null

    /**
     * Holds the latest day request, so a new request cancels one still waiting.
     */
    private var epgDayChangedJob: Job? = null
    private val disposables = CompositeDisposable()

    /**
     * Each call adds a new subscription to the repository refresh stream and to the permission
     * streams.
     */
    fun init() {
        Rx.subscribeObservable(
            epg2Repository.dataRefreshed
                .map<Pair<List<Playable>, BroadcastPlayable?>> {
                    // When no broadcast is playing, onMissingDay runs and the list is cleared
                    // instead of showing another channel's programs.
                    val centerPlayable = currentPlayable as? BroadcastPlayable
                        ?: return@map emptyList<Playable>() to null

                    // Reads the repository's latest data rather than the emitted value, then keeps
                    // only events whose channel id matches the centre channel.
                    val epgData = epg2Repository.latestData
                    val newChunkEpgs = epgData
                        .events
                        .filter { it.channel.id == centerPlayable.channel.id }

                    // Each program becomes a TsPlayable on the centre playable's channel.
                    val newChunkPlayables = newChunkEpgs.map { program ->
                        playableFactory.createTsPlayable(
                            centerPlayable.channel,
                            program.program
                        )
                    }

                    newChunkPlayables to centerPlayable
                },
            { (playables, centerPlayable) ->
                if (centerPlayable == null) {
                    onMissingDay()
                } else if (playables.isNotEmpty()) {
                    // Day comes from the first program's end time, truncated to midnight; for
                    // example, a first program running 23:30 to 00:30 into the 15th gives midnight
                    // of the 15th.
                    val day = playables.firstOrNull()?.endTime?.withTimeAtStartOfDay()
                    updateData(day, centerPlayable, playables)
                }
            },
            onError = { onMissingDay() },
            disposables = disposables
        )

        subscribeData()
    }

    /**
     * Disconnects the repository and clears every Rx subscription added by init and subscribeData.
     */
    override fun onCleared() {
        notificationPermissionDisposable?.dispose()
        epg2Repository.disconnect()
        disposables.clear()
        super.onCleared()
    }

    /**
     * After the intro permission flow yields a program, the UI is asked to plan its notification.
     * Closing the permission bottom sheet drops any program still pending.
     */
    private fun subscribeData() {
        disposables.addAll(
            notificationPermissionUtil.subscribeOnIntroPermission {
                planNotificationEvent.call(it)
            },
            mainRxBus.permissionBottomSheetClosedEvent.subscribe {
                notificationPermissionUtil.discardPendingData()
            }
        )
    }

    /**
     * Null both when the toolbar state was never set and when it holds an empty Optional.
     */
    fun localEpgToolbarStateOrNull() = localEpgToolbarState.value?.getOrNull()

    /**
     * Both edges are inclusive; a day outside them is ignored and nothing changes.
     */
    fun moveToSpecificDay(day: DateTime) {
        if (day.isEqualOrAfter(epgEdgeInfo.leftEdge) && day.isEqualOrBefore(epgEdgeInfo.rightEdge)) {
            localEpgToolbarState.value = day.toOptional()
            epgDayChanged(day)
        }
    }

    /**
     * No-op when no day is shown; for example, with day the 10th and leftEdge the 9th, the 9th is
     * accepted and the next press, giving the 8th, is ignored.
     */
    fun previousDayClicked() {
        val newDate = localEpgToolbarStateOrNull()?.minusDays(1) ?: return
        if (newDate.isEqualOrAfter(epgEdgeInfo.leftEdge)) {
            localEpgToolbarState.value = newDate.toOptional()
            epgDayChanged(newDate)
        }
    }

    fun nextDayClicked() {
        val newDate = localEpgToolbarStateOrNull()?.plusDays(1) ?: return
        if (newDate.isEqualOrBefore(epgEdgeInfo.rightEdge)) {
            localEpgToolbarState.value = newDate.toOptional()
            epgDayChanged(newDate)
        }
    }

    /**
     * Uses the same edge test as previousDayClicked, so the button is shown exactly when a click
     * would change the day.
     */
    fun isPreviousButtonVisible(): Boolean {
        val currentDay = localEpgToolbarStateOrNull() ?: return false
        return currentDay.minusDays(1).isEqualOrAfter(epgEdgeInfo.leftEdge)
    }

    fun isNextButtonVisible(): Boolean {
        val currentDay = localEpgToolbarStateOrNull() ?: return false
        return currentDay.plusDays(1).isEqualOrBefore(epgEdgeInfo.rightEdge)
    }

    /**
     * Every playback change restarts the two-minute refresh timer; queue playback has no single
     * channel, so the list is cleared.
     */
    fun onPlaybackChanged(usesQueue: Boolean) {
        setLocalEpgRefreshJob()

        if (usesQueue) {
            onMissingDay()
            return
        }

        onPlaybackChangedBroadcast()
    }

    /**
     * Day is the program's start time at midnight; the repository is connected with the full
     * channel list before the debounced day request.
     */
    private fun onPlaybackChangedBroadcast() {
        val currentPlayable = currentPlayable as? BroadcastPlayable ?: return
        val day = currentPlayable.startTime?.withTimeAtStartOfDay() ?: return

        viewModelScope.launch {
            val channels = getChannels()
            epg2Repository.safeConnect(channels)
            epgDayChanged(day, debounce = true)
        }
    }

    // Loads the channels on the IO dispatcher; a failed request yields an empty list
    private suspend fun getChannels(): List<Channel> {
        // The request is created on the calling thread and only awaited on IO. Cancellation is
        // rethrown so the coroutine still stops; any other failure becomes an empty list.
        val channels = channelRepository.getChannels()
        return withContext(Dispatchers.IO) {
            try {
                channels.await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        }.orEmpty()
    }

    /**
     * During ad playback this uses the playback captured before the ad, so the list stays on the
     * content's channel; null when nothing is playing.
     */
    val currentPlayable: Playable?
        get() {
            val playback = mediaController.playback
                .let { playback ->
                    if (playback is AdPlayback) {
                        mediaController.capturedPlaybackBeforeAd
                    } else {
                        playback
                    }
                }
            playback?.let {
                return it.playable
            }
            return null
        }

    /**
     * Does nothing unless a broadcast with a program and a channel id is playing.
     */
    private fun epgDayChanged(day: DateTime, debounce: Boolean = false) {
        val currentPlayable = currentPlayable as? BroadcastPlayable ?: return
        val program = currentPlayable.program ?: return
        val channelId = program.channelId ?: return
        // Set before the job starts; updateData clears it, as does a missing channel.
        isLoadingState.value = true

        // Only the latest request survives; with debounce, calls within 200 ms of each other
        // collapse into the last one.
        epgDayChangedJob?.cancel()
        epgDayChangedJob = viewModelScope.launch {
            delay(if (debounce) 200 else 0)

            val channels = getChannels()

            // The channel's position in the channel list is the chunk index, so the range [index,
            // index + 1) covers just that channel over the day from midnight to the next midnight.
            val channelIndex = channels.indexOfFirst { it.id == channelId }

            // If the channel is not in the list (or loading failed), nothing is requested and
            // isLoadingState is cleared.
            if (channelIndex >= 0) {
                // The loading flag stays set here and is cleared once the refresh subscription in
                // init calls updateData.
                epg2Repository.input.onNext(
                    EpgRequestChunk(
                        startIndex = channelIndex,
                        endIndex = channelIndex + 1,
                        startTime = day,
                        endTime = day.plusDays(1)
                    )
                )
            } else {
                isLoadingState.value = false
            }
        }
    }

    /**
     * Keeps whatever is playing as the centre but shows no programs and no toolbar day.
     */
    private fun onMissingDay() {
        val currentPlayable = currentPlayable
        updateData(null, currentPlayable, emptyList())
    }

    /**
     * Sets LiveData through value, so it must run on the main thread; the toolbar day is set
     * before the list so both match when the list observer runs.
     */
    private fun updateData(day: DateTime?, centerPlayable: Playable?, newChunkPlayables: List<Playable>) {
        localEpgToolbarState.value = day.toOptional()
        data.value = centerPlayable to newChunkPlayables
        isLoadingState.value = false
    }

    private var localEpgRefreshJob: Job? = null

    fun stopLocalEpgRefreshJob() {
        localEpgRefreshJob?.cancel()
    }

    /**
     * Posts refreshItemsEvent every 120,000 ms (2 minutes), first after one full interval, until
     * cancelled or until viewModelScope ends.
     */
    private fun setLocalEpgRefreshJob() {
        stopLocalEpgRefreshJob()

        localEpgRefreshJob = viewModelScope.launch {
            while (isActive) {
                delay(120_000)
                refreshItemsEvent.call()
            }
        }
    }

    /**
     * Schedules a notification keyed by eventId at the program start in epoch millis, shows a
     * snackbar, then asks for that row to be redrawn.
     */
    fun planNotification(program: Program) {
        notificationUtils.createScheduledNotification(
            program.eventId,
            program.startTime.millis,
            program.title,
            program.backdrop
        )

        mainRxBus.snackBarMessageEvent.post(tr(stringProvider, Translation.NOTIFICATION_SCHEDULED))

        refreshItemEvent.call(program.eventId)
    }

    /**
     * Mirrors planNotification, using the same eventId, title and backdrop to find the scheduled
     * alarm.
     */
    private fun cancelNotification(item: Program) {
        notificationUtils.cancelScheduledAlarm(item.eventId, item.title, item.backdrop)

        mainRxBus.snackBarMessageEvent.post(tr(stringProvider, Translation.NOTIFICATION_CANCELLED))

        refreshItemEvent.call(item.eventId)
    }

    /**
     * No play context means no request. A live TsPlayable is first converted to a live playable,
     * and the collector data records the id of the playable actually sent.
     */
    private fun play(playable: Playable) {
        val context = determinePlayContext(playable) ?: return

        val playbackPlayable = if (playable is TsPlayable && playable.isContentLive) {
            playableConverter.convertTsPlayableToLivePlayable(playable)
        } else {
            playable
        }

        mainRxBus.requestPlaybackEvent.post(
            RequestPlaybackEvent(
                playbackPlayable,
                context,
                PlayCollectorData.SourcePlayCollectorData(SourcePlay.LocalEpg, playbackPlayable.id)
            )
        )
    }

    private fun openDetail(playableId: String) {
        mainEventBus.openDetailEvent.post(
            DetailEvent(
                id = playableId,
                type = DetailEvent.Type.DETAIL,
                playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                    sourcePlay = SourcePlay.LocalEpg,
                    id = playableId
                )
            )
        )
    }

    /**
     * Checked in order: playable items are played, a scheduled notification is cancelled, a
     * notifiable broadcast asks the UI to plan one, and anything else shows a snackbar. The cast
     * holds because program is non-null only for a BroadcastPlayable.
     */
    fun playableLeftAction(item: Playable) {
        val program = (item as? BroadcastPlayable)?.program
        val eventId = program?.eventId

        if (item.canBePlayed) {
            play(item)
        } else if (eventId != null && program != null && notificationUtils.isNotificationScheduled(eventId)) {
            cancelNotification(program)
        } else if (eventId != null && program != null && (item as BroadcastPlayable).canSetNotifyAction()) {
            planNotificationEvent.call(program)
        } else {
            val messageTranslation = if (item is PvrPlayable) {
                Translation.RECORDING_CAPACITY_EXCEEDED
            } else {
                Translation.PROGRAM_IS_NOT_AVAILABLE_ANYMORE
            }

            mainRxBus.snackBarMessageEvent.post(tr(stringProvider, messageTranslation))
        }
    }

    /**
     * Items without a content id open nothing.
     */
    fun playableRightAction(item: Playable) {
        val contentId = item.contentId ?: return
        openDetail(contentId)
    }

    /**
     * Half the list height minus one row height, clamped at 0; for example, 800 px with a 72 px
     * row gives 328. If resources are null, the row height counts as 0.
     */
    fun getScrollOffset(listHeight: Float): Int {
        return (listHeight / 2 - (appContext.resources?.getDimension(cz.garrolix.android.R.dimen.program_group_row_height) ?: 0f))
            .coerceAtLeast(0f)
            .toInt()
    }
}
