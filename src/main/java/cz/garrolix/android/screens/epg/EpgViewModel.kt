/*
 * Drives an EPG grid screen by loading TV channels, connecting the epg2 repository to them, and
 * turning its refreshed events into program node batches for the selected day. Placeholder nodes
 * are shown while real data is pending. Choosing a day from the day list, the calendar or "go to
 * now" writes selectedDayTime, and that rebuilds the hour labels and dummy programs and sends a
 * new data request. The size flows (channel width and height, logo, margins, title size) come from
 * a stored layout preference that switchLayoutPressed toggles. init sets the hour width and starts
 * all loading, and onCleared drops the pin subscription and disconnects the repository.
 */
package cz.garrolix.android.screens.epg

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.extensions.isEqualOrBefore
import cz.garrolix.android.common.extensions.isToday
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.getWeekOfDayText
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.IpProgram
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.toPlayableContent
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.epg2.Epg2Repository
import cz.garrolix.android.repository.epg2.EpgRequestChunk
import cz.garrolix.android.repository.epg2.data.EpgOutput
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.screens.epg.components.*
import cz.garrolix.android.screens.epg.provider.EpgNodesProvider
import cz.garrolix.android.screens.epg.wrapper.EpgActiveLayout
import cz.garrolix.android.screens.epg.wrapper.EpgDay
import cz.garrolix.android.screens.epg.wrapper.EpgNodeBatch
import cz.garrolix.android.screens.epg.wrapper.EpgTimelineHourItem
import cz.garrolix.android.util.isTablet
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timber.log.Timber

@HiltViewModel
class EpgViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val epg2Repository: Epg2Repository,
    private val channelRepository: ChannelRepository,
    private val timeInfo: TimeInfo,
    private val playableFactory: PlayableFactory,
    private val epgEdgeInfo: EpgEdgeInfo,
    private val pinBus: PinBus,
    private val pinInfo: PinInfo,
    private val preferences: Preferences,
    private val epgNodesProvider: EpgNodesProvider,
    val mainEventBus: MainEventBus,
    val mainRxBus: MainRxBus,
    val toastFactory: ToastFactory,
    val stringProvider: StringProvider,
) : ViewModel() {
    /**
     * Holds the pin-unlock subscription made in init, which is cleared in onCleared.
     */
    private val pinDisposables = CompositeDisposable()

    /**
     * Time of the last data refresh or day selection; update compares it with now to detect a day
     * rollover and the REFRESH_EPG interval.
     */
    val lastLiveMs = MutableStateFlow(timeInfo.getNow().millis)
    /**
     * Keeps a full date-time, not just a day: getTargetPositionX uses its time of day, while
     * requests and timeline hours use its start of day.
     */
    val selectedDayTime = MutableStateFlow(timeInfo.getNow())
    val channels = MutableStateFlow(emptyList<Channel>())
    /**
     * Starts as Empty, becomes Dummy whenever a day is selected, and becomes Data once events for
     * that day arrive.
     */
    val programs = MutableStateFlow<EpgNodeBatch>(EpgNodeBatch.Empty)
    val timelineHours = MutableStateFlow(emptyList<EpgTimelineHourItem>())
    val days = MutableStateFlow(emptyList<EpgDay>())

    val showLayoutTypeIntroduction = MutableStateFlow(false)
    val activeLayoutType = MutableStateFlow(EpgActiveLayout.SMALLER)
    /**
     * Stays 0 until init sets it from epgHourWidthPx, so positions computed before init all clamp
     * to 0.
     */
    val hourWidthPx = MutableStateFlow(0f)
    private var originalHourWidthPx = 0f
    /**
     * Fractional index of the top visible channel, e.g. offset 250 with height 50 gives 5.0; it
     * decides which channels get detailed dummy programs.
     */
    private var currentFirstChannelVisible = 0f
    val channelWidthPx = MutableStateFlow(0f)
    val channelHeightPx = MutableStateFlow(epgChannelHeightDefault)
    val channelLogoSize = MutableStateFlow(epgChannelLogoSizeDefault)
    val programTextMarginStart = MutableStateFlow(epgProgramTextMarginStartDefault)
    val programTextMarginVertical = MutableStateFlow(epgProgramTextMarginVerticalDefault)
    val programTitleSize = MutableStateFlow(epgProgramTitleSizeDefault)
    val currentToolbarOffset = MutableStateFlow(0f)

    /**
     * Emits only after the offset has stayed unchanged for 300 ms, starts on the first collector
     * and begins at 0.
     */
    val debouncedToolbarOffset = currentToolbarOffset
        .asStateFlow()
        .debounce(300L)
        .stateIn(viewModelScope, SharingStarted.Lazily, 0f)

    /**
     * One-shot events: the calendar opens at the selected day's midnight, and message carries text
     * to show the user.
     */
    val openCalendar = SingleLiveEvent.Data<DateTime>()
    val message = SingleLiveEvent.Data<String>()

    override fun onCleared() {
        pinDisposables.clear()
        epg2Repository.disconnect()

        super.onCleared()
    }

    /**
     * Layout states are read first because setInitLayoutTypeStates stores a default when no
     * preference exists, and updateLayoutType then reads that stored value.
     */
    fun init() {
        setInitLayoutTypeStates()
        originalHourWidthPx = epgHourWidthPx
        hourWidthPx.value = originalHourWidthPx

        viewModelScope.launch {
            updateLayoutType()

            val channelItems = getChannels()
            // The repository is connected with the fetched list before any request is made; an
            // empty fetch connects an empty list.
            epg2Repository.connect(channelItems)
            epg2Repository.dataRefreshed
                .asFlow()
                .onEach {
                    onNextData()
                }
                .launchIn(this)

            days.value = createDays()
            // Channels must be set before the day collector starts, because requestData returns
            // early while the channel list is empty.
            channels.value = channelItems

            // A StateFlow replays its current value, so today's request runs at once; timeline
            // hours are set before the dummy programs because those use the hour count.
            selectedDayTime.onEach { day ->
                timelineHours.value = createTimelineHours(day)
                programs.value = EpgNodeBatch.Dummy(createDummyPrograms(day))
                requestData(day)
            }
                .launchIn(this)
        }

        // After a PIN unlock the channels are fetched again so their lock state is refreshed.
        pinBus.pinUnlockedEvent.subscribe {
            updateChannels()
        }.also {
            pinDisposables.add(it)
        }
    }

    /**
     * Runs three checks in order: it recomputes the layout sizes, rebuilds the day list after a
     * day rollover, and re-requests data once REFRESH_EPG ms have passed since lastLiveMs.
     */
    fun update() = viewModelScope.launch {
        updateLayoutType()

        val now = timeInfo.getNow()
        val oldTime = lastLiveMs.value
        val day = selectedDayTime.value
        // Compares day of year for the old and current instants in now's zone, e.g. a last refresh
        // at 23:58 and now at 00:03 counts as a rollover.
        if (now.withMillis(oldTime).dayOfYear != now.dayOfYear) {
            if (day.withTimeAtStartOfDay() == epgFirstDay) {
                // old first day -> scroll one day ahead
                selectedDayChanged(day.plusDays(1))
            }
            days.value = createDays()
        }

        // Uses oldTime, the value read before any day change above, so the interval is measured
        // from the previous refresh.
        if ((oldTime + REFRESH_EPG) < now.millis) {
            lastLiveMs.value = now.millis
            requestData(day)
        }
    }

    private fun updateChannels() = viewModelScope.launch(Dispatchers.Default) {
        // Keeps the current order and membership: a channel missing from the new fetch keeps its
        // old object, and newly fetched channels are not added. The current list is read when the
        // fetch is back, so a list init set meanwhile is not replaced by the one before it.
        val newChannelsMap = getChannels().associateBy { it.id }
        // A failed fetch yields an empty map, so every channel then keeps its old object.
        channels.update { currentChannels ->
            currentChannels.map {
                newChannelsMap[it.id] ?: it
            }
        }
    }

    /**
     * A missing preference or any id other than SMALLER's gives the default sizes. Only the
     * channel width, including its start and end margins, is converted with dpToPx here.
     */
    private fun updateLayoutType() {
        val selectedLayoutType = preferences.displayEpgLayoutType
        val isSmallerEpgLayout = selectedLayoutType == EpgActiveLayout.SMALLER.id
        channelWidthPx.value = (if (isSmallerEpgLayout) epgChannelWidthSmall else epgChannelWidthDefault)
            .plus(EpgChannelStartMargin)
            .plus(EpgChannelEndMargin)
            .dpToPx
        channelHeightPx.value = if (isSmallerEpgLayout) epgChannelHeightSmall else epgChannelHeightDefault
        channelLogoSize.value = if (isSmallerEpgLayout) epgChannelLogoSizeSmall else epgChannelLogoSizeDefault
        programTextMarginStart.value = if (isSmallerEpgLayout) epgProgramTextMarginStartSmall else epgProgramTextMarginStartDefault
        programTextMarginVertical.value = if (isSmallerEpgLayout) epgProgramTextMarginVerticalSmall else epgProgramTextMarginVerticalDefault
        programTitleSize.value = if (isSmallerEpgLayout) epgProgramTitleSizeSmall else epgProgramTitleSizeDefault
    }

    /**
     * Requests data from epg2 library. The data will be returned later in an event.
     */
    private fun requestData(selectedDayTime: DateTime) {
        // No request is sent while there are no channels, so programs stay as the dummy batch.
        val channelCount = channels.value.size

        if (channelCount == 0) {
            return
        }

        val fromDay = selectedDayTime.withTimeAtStartOfDay()
        val toDay = fromDay.plusDays(1)

        // One chunk covers every channel index from 0 to the count, from midnight to the next
        // midnight of the selected day.
        epg2Repository.input.onNext(EpgRequestChunk(0, channelCount, fromDay, toDay))
    }

    /**
     * latestData may belong to another day, so it is used only if some event both starts and ends
     * on the selected day of year. Events crossing midnight do not count, and the year is not
     * compared.
     */
    private suspend fun onNextData() = withContext(Dispatchers.Default) {
        val day = selectedDayTime.value
        val data = epg2Repository.latestData

        // data could be potentially for another available day
        if (data.events.any { it.from.dayOfYear == it.to.dayOfYear && it.from.dayOfYear == day.dayOfYear }) {
            // The node layout uses the current hour width and timeline length, so it matches the
            // grid built for that day.
            val newPrograms = epgNodesProvider.processEvents(
                selectedDay = day,
                events = data.events,
                hourWidthPx = hourWidthPx.value,
                windowHourCount = timelineHours.value.size
            )
            programs.value = EpgNodeBatch.Data(newPrograms)
        }
    }

    private suspend fun getChannels() = withContext(Dispatchers.IO) {
        // Any failure, and a null result, both end as an empty list, which later makes requestData
        // do nothing.
        runCatching {
            channelRepository.getTvChannels().await()
        }.getOrNull() ?: emptyList()
    }

    fun isDayToday(day: DateTime) = day.isToday(timeInfo.getNow())

    /**
     * Recomputed on each read, so it follows the left edge as time passes.
     */
    private val epgFirstDay get() = epgEdgeInfo.getLeftEdge().withTimeAtStartOfDay()

    private suspend fun createDays() = withContext(Dispatchers.Default) {
        val list = mutableListOf<EpgDay>()
        var day = epgFirstDay

        // One entry per day from the first day's midnight up to and including the right edge's
        // day, since each midnight is compared with the edge.
        while (day.isEqualOrBefore(epgEdgeInfo.getRightEdge())) {
            // Today gets the translated TODAY text; other days get the weekday text followed by
            // day and month.
            val title = if (isDayToday(day)) {
                stringProvider.tr(Translation.TODAY)
            } else {
                "${day.getWeekOfDayText(stringProvider)} ${day.toString("dd.MM.")}"
            }

            list.add(
                EpgDay(
                    text = title,
                    date = day
                )
            )
            day = day.plusDays(1)
        }

        return@withContext list
    }

    private suspend fun createTimelineHours(day: DateTime) = withContext(Dispatchers.Default) {
        var currentTime = day.withTimeAtStartOfDay()
        val nextDay = currentTime.plusDays(1)
        val list = mutableListOf<EpgTimelineHourItem>()

        // plusHours moves the instant, so a day with a clock change gives 23 or 25 labels instead
        // of 24, and windowHourCount follows that count.
        while (currentTime.isBefore(nextDay)) {
            list.add(
                EpgTimelineHourItem(
                    id = currentTime.millis.toString(),
                    text = currentTime.toString("HH:mm")
                )
            )
            currentTime = currentTime.plusHours(1)
        }

        return@withContext list
    }

    private suspend fun createDummyPrograms(day: DateTime) = withContext(Dispatchers.Default) {
        val time = day.withTimeAtStartOfDay()
        val channelItems = channels.value
        // Gives lengths of 30, 60, 90, 120 and 150 minutes.
        val dummyEventChoices = (1..5).map { it * 30 } // from 30 mins to 2.5h
        // Only channels near the visible area get varied blocks; the rest get one block, which
        // keeps the placeholder batch small.
        val renderRange = getChannelIndexesInRange()

        val events = mutableListOf<EpgItem.Event>()
        val channelsList = mutableListOf<EpgItem.ChannelItem>()

        channelItems.forEachIndexed { index, channelItem ->
            run whole@ {
                var eventTime = time
                // Adds blocks until the start time leaves the day, so the last block may run past
                // midnight.
                while (eventTime.dayOfYear == time.dayOfYear) {
                    val length = if (index in renderRange) {
                        dummyEventChoices.random()
                    } else {
                        // 24 * 60 = 1440 minutes, so a channel outside the range gets a single
                        // block from midnight and the loop ends after one step.
                        24 * 60
                    }
                    val event = createDummyProgram(
                        channelId = channelItem.id,
                        startTime = eventTime,
                        lengthMinutes = length
                    )

                    events.add(EpgItem.Event(channelItem, event, index, false))
                    eventTime = eventTime.plusMinutes(length)
                }

                channelsList.add(EpgItem.ChannelItem(channelItem, index))
            }
        }

        // The events are wrapped in an EpgOutput and read back, then laid out like real data but
        // flagged as dummy.
        return@withContext epgNodesProvider.processEvents(
            selectedDay = time,
            events = EpgOutput(
                channels = channelsList,
                events = events
            ).events,
            hourWidthPx = hourWidthPx.value,
            windowHourCount = timelineHours.value.size,
            isDummy = true
        )
    }

    private fun createDummyProgram(channelId: String, startTime: DateTime, lengthMinutes: Int) = IpProgram(
        id = "$channelId${startTime.millis}",
        channelId = channelId,
        from = startTime,
        to = startTime.plusMinutes(lengthMinutes)
    )

    fun openEvent(id: String, channelId: String) {
        // A channel id that is not in the list counts as unlocked and opens the detail.
        val isChannelLocked = channels.value.find { it.id == channelId }?.isLocked(pinInfo) ?: false
        if (isChannelLocked) {
            val pinContent = PinArgs.ParentalLock.DataContent(
                content = id.toPlayableContent(),
                screenType = ScreenType.EPG,
                sourcePlay = SourcePlay.Epg
            )

            // For a locked channel a PIN dialog is requested for the EPG screen instead of opening
            // the detail.
            mainRxBus.showPinDialogEvent.post(pinContent)
        } else {
            val collectorData = PlayCollectorData.SourcePlayCollectorData(SourcePlay.Epg, id)
            val event = DetailEvent(id, DetailEvent.Type.DETAIL, collectorData)

            mainEventBus.openDetailEvent.post(event)
        }
    }

    fun playChannel(channel: Channel) {
        // The playable is created before the checks and is also used for the PIN content.
        val playable = playableFactory.createLivePlayable(channel)
        when {
            // NO_ACCESS is checked first, so a channel that is not purchased shows a message
            // rather than a PIN prompt.
            channel.locked == Channel.Locked.NO_ACCESS -> {
                message.call(stringProvider.tr(Translation.THIS_PROGRAM_IS_NOT_PURCHASED))
            }
            channel.isLocked(pinInfo) -> {
                val pinContent = PinArgs.ParentalLock.DataContent(
                    content = playable.toPlayableContent(),
                    screenType = ScreenType.PLAYER,
                    sourcePlay = SourcePlay.Epg
                )

                mainRxBus.showPinDialogEvent.post(pinContent)
            }
            else -> {
                val collectorData = PlayCollectorData.SourcePlayCollectorData(SourcePlay.Epg, playable.id)
                val event = RequestPlaybackEvent(playable, PlayContext.BROADCAST_EVENT, collectorData)

                mainRxBus.requestPlaybackEvent.post(event)
            }
        }
    }

    /**
     * @return final [targetPosX]
     * */
    fun goToNowPressed(screenWidthPx: Float): Float {
        // Selects the current instant, not midnight, so the target position centres on the current
        // time of day; this also starts a new request through the day collector.
        selectedDayChanged(timeInfo.getNow())
        return getTargetPositionX(screenWidthPx)
    }

    fun openCalendarPressed() {
        closeIntro()
        // Any open introduction is closed first.
        openCalendar.call(selectedDayTime.value.withTimeAtStartOfDay())
    }

    fun switchLayoutPressed() {
        closeIntro()

        val selectedLayout = when (activeLayoutType.value) {
            EpgActiveLayout.LARGER -> EpgActiveLayout.SMALLER
            EpgActiveLayout.SMALLER -> EpgActiveLayout.LARGER
        }

        // Update layout type & preferences for next epg screen open action
        activeLayoutType.value = selectedLayout
        // The choice is stored, then update recomputes the sizes from the stored id.
        preferences.displayEpgLayoutType = selectedLayout.id
        update()
    }

    fun selectDayPressed(index: Int) {
        // An index outside the day list only logs an error.
        days.value.getOrNull(index)?.date?.let {
            selectedDayChanged(it)
        } ?: Timber.e("day at index not found")
    }

    fun selectedDayChanged(newDay: DateTime) {
        // Resetting lastLiveMs also postpones the next periodic refresh in update.
        lastLiveMs.value = timeInfo.getNow().millis
        selectedDayTime.value = newDay
    }

    fun selectedTimeChanged(hours: Int, screenWidthPx: Float): Float {
        // Uses the given hour instead of the selected time of day.
        return getTargetPositionX(screenWidthPx, specificHours = hours.toFloat())
    }

    /**
     * @return final [targetPosX]
     * */
    fun getTargetPositionX(screenWidthPx: Float, specificHours: Float? = null): Float {
        // Fractional hours of the day, e.g. 14:30 gives 14.5.
        val hoursMilis = specificHours ?: (selectedDayTime.value.secondOfDay / 3600f)
        val hoursInPx = hourWidthPx.value

        // Centres the hour in the area right of the channel column, e.g. 300 px per hour at 14.5 h
        // gives 4350, minus (1080 - 200) / 2 = 440, which is 3910; early hours clamp to 0.
        val targetPosX = (hoursInPx * hoursMilis) - ((screenWidthPx - channelWidthPx.value) / 2f)
        return targetPosX.coerceAtLeast(0f)
    }

    fun onVerticalOffsetChanged(offset: Float) {
        currentFirstChannelVisible = offset / channelHeightPx.value
    }

    fun onToolbarOffsetChanged(newOffset: Float) {
        currentToolbarOffset.value = newOffset
    }

    fun closeIntro() {
        showLayoutTypeIntroduction.value = false
    }

    /**
     * Returns channel indexes range that is visible on the screen (based on heights of channels in EPG and current vertical offset).
     * */
    private fun getChannelIndexesInRange(): IntRange {
        // Truncates the fractional index, so a half-visible top channel counts as first.
        val firstChannelIndex = currentFirstChannelVisible.toInt()
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val singleChannelHeightPx = channelHeightPx.value
        // Visible channel count plus the first index plus 4 extra, e.g. 2000 / 100 + 10 + 4 = 34,
        // capped at the channel count.
        val lastChannelIndex = ((screenHeight / singleChannelHeightPx).toInt() + firstChannelIndex + 4)
            .coerceAtMost(channels.value.size)

        // include 4 channels behind currently visible, to support scrolling up
        // otherwise some programs would have not loaded the image when scrolling up
        return (firstChannelIndex - 4).coerceAtLeast(0)..lastChannelIndex
    }

    private fun setInitLayoutTypeStates() {
        val layoutType = preferences.displayEpgLayoutType
        val activeLayout = when (layoutType) {
            null -> {
                // With no stored preference the introduction is shown once. A default is stored,
                // larger on tablets and smaller elsewhere, so later opens skip the introduction.
                showLayoutTypeIntroduction.value = true
                val defaultLayout = if (appContext.isTablet()) EpgActiveLayout.LARGER else EpgActiveLayout.SMALLER
                preferences.displayEpgLayoutType = defaultLayout.id

                defaultLayout
            }
            else -> {
                layoutType.toEpgActiveLayout()
            }
        }
        activeLayoutType.value = activeLayout
    }

    /**
     * Any id other than SMALLER's maps to LARGER.
     */
    private fun Int.toEpgActiveLayout(): EpgActiveLayout = when (this) {
        EpgActiveLayout.SMALLER.id -> EpgActiveLayout.SMALLER
        else -> EpgActiveLayout.LARGER
    }
}
