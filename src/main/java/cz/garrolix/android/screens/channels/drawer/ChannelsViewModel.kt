/*
 * Builds the channel list for a drawer screen and handles taps on its rows. init stores the
 * channel type and subscribes to PIN, playlist, EPG and playback events. Each event restarts a
 * coroutine loop that loads channels of that type from the repository, turns them into ChannelItem
 * rows and publishes them through a StateFlow. It then repeats every two minutes. Each row carries
 * its live program, progress, time range and active and censored flags, plus references back to
 * the tap handlers below.
 */
package cz.garrolix.android.screens.channels.drawer

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PlayableLiveDataProvider
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.toPlayableContent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.screens.channels.base.BaseChannelsViewModel
import cz.garrolix.android.screens.channels.drawer.adapters.ChannelItem
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.disposables.CompositeDisposable

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.await

import timber.log.Timber

@HiltViewModel
class ChannelsViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val channelRepository: ChannelRepository,
    private val pinBus: PinBus,
    private val mainRxBus: MainRxBus,
    val pinInfo: PinInfo,
    private val playableFactory: PlayableFactory,
    private val stringProvider: StringProvider,
    val playableLiveDataProvider: PlayableLiveDataProvider,
    val timeInfo: TimeInfo,
    mediaController: MediaController,
) : BaseChannelsViewModel(mediaController, timeInfo) {
    /**
     * Set only by init. If a refresh runs first, reading it throws inside the try in
     * checkChannels, so the error is logged and an empty list is published.
     */
    private lateinit var type: Channel.ChannelType

    /**
     * Starts empty and is replaced as a whole on every check, including with an empty list when
     * loading fails.
     */
    private val _channels = MutableStateFlow<List<ChannelItem>>(emptyList())
    val channels: StateFlow<List<ChannelItem>> = _channels

    /**
     * Holds only the most recent loop; setChannelsRefresh cancels it before launching a new one,
     * so at most one loop runs.
     */
    private var refreshChannelsJob: Job? = null
    private val disposables = CompositeDisposable()

    /**
     * Rx subscriptions are not tied to viewModelScope, so they are disposed here by hand.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun init(type: Channel.ChannelType) {
        this.type = type
        // A new view calls init again, so the earlier subscriptions are dropped first.
        disposables.clear()
        // PIN unlock and playback changes refresh at once (debounce false), while playlist and EPG
        // parsing wait 500 ms first.
        disposables.addAll(
            pinBus.pinUnlockedEvent.subscribe {
                setChannelsRefresh(false)
            },
            mainRxBus.playlistParsedEvent.subscribe {
                setChannelsRefresh()
            },
            mainRxBus.epgParsedEvent.subscribe {
                setChannelsRefresh()
            },
            mainRxBus.playbackChangedEvent.subscribe {
                setChannelsRefresh(false)
            },
        )
    }

    /**
     * Each call restarts the cycle from now. The debounce flag applies to every pass of the loop,
     * not just the first. With the default true, the first check runs after 0.5 s and the next
     * about 120.5 s after that, plus load time.
     */
    fun setChannelsRefresh(debounce: Boolean = true) {
        cancelChannelsRefresh()
        refreshChannelsJob = viewModelScope.launch {
            while (isActive) {
                checkChannels(debounce)
                // 2 × 60 × 1000 = 120000 ms, so the list is rebuilt every two minutes even without
                // events, which keeps the live program and progress current.
                delay(2 * 60 * 1000)
            }
        }
    }

    fun cancelChannelsRefresh() {
        refreshChannelsJob?.cancel()
    }

    /**
     * Fetches on the IO dispatcher, builds rows on Default, then publishes on the launching
     * context. Any throwable during fetch or mapping becomes an empty list.
     */
    private suspend fun checkChannels(debounce: Boolean = true) {
        if (debounce) {
            delay(500)
        }
        val channels = try {
            processChannelsData(
                withContext(Dispatchers.IO) {
                    channelRepository.getChannelsByType(type).await()
                }
            )
        } catch (e: Throwable) {
            Timber.e(e)
            emptyList()
        }
        // An empty result, whether from failure or no channels, is published one second later than
        // a non-empty one.
        if (channels.isEmpty()) {
            delay(1000)
        }
        _channels.value = channels
    }

    private suspend fun processChannelsData(
        responseData: List<Channel>
    ): List<ChannelItem> {
        // Read once, so every row is compared against the same active id.
        val activeChannelId = getActiveChannelId()
        return withContext(Dispatchers.Default) {
            responseData
                .map { channel ->
                    val programOnChannel = playableLiveDataProvider.getCurrentLiveProgram(channel, timeInfo.now)
                    ChannelItem(
                        channel = channel,
                        program = programOnChannel,
                        currentProgress = getChannelProgressPercentage(programOnChannel),
                        timeRange = getTimeRange(programOnChannel),
                        isActive = channel.id == activeChannelId,
                        isCensored = channel.isLocked(pinInfo),
                        shortAction = this@ChannelsViewModel::itemShortAction,
                        longAction = this@ChannelsViewModel::itemLongAction,
                    )
                }
        }
    }

    /**
     * Branch order matters. A PIN channel with a lockedMessage still opens the PIN dialog and
     * never shows the message. A channel whose lock is neither NONE nor PIN and has no message
     * does nothing.
     */
    fun itemShortAction(channel: Channel) {
        when {
            channel.locked == Channel.Locked.NONE ||
                (channel.locked == Channel.Locked.PIN && pinInfo.isPinUnlocked()) -> {
                val channelPlayable = createLivePlayable(channel)
                mainRxBus.requestPlaybackEvent.post(
                    RequestPlaybackEvent(
                        channelPlayable,
                        PlayContext.BROADCAST_EVENT,
                        PlayCollectorData.SourcePlayCollectorData(
                            sourcePlay = SourcePlay.ChannelList,
                            id = channelPlayable.id
                        )
                    )
                )
            }
            // A PIN channel that is already unlocked is played by the first branch.
            channel.locked == Channel.Locked.PIN && !pinInfo.isPinUnlocked() -> {
                mainRxBus.showPinDialogEvent.post(
                    PinArgs.ParentalLock.DataContent(
                        createLivePlayable(channel).toPlayableContent(),
                        screenType = ScreenType.PLAYER,
                        sourcePlay = SourcePlay.ChannelList,
                    )
                )
            }
            channel.lockedMessage != null -> {
                showMessage(channel.lockedMessage!!)
            }
        }
    }

    /**
     * Returns true only when a toast is shown. "vodafone" gives the partner-network text, "cable"
     * returns false, and any other value, including null, gives the outside-home text.
     */
    fun itemLongAction(channel: Channel): Boolean {
        when {
            channel.availability == "vodafone" -> {
                showMessage(stringProvider.tr(Translation.CAN_BE_WATCHED_OVER_THE_VODAFONE_CZ_PARTNER_NETWORK))
                return true
            }
            channel.availability != "cable" -> {
                showMessage(stringProvider.tr(Translation.CAN_BE_WATCHED_OUTSIDE_OF_YOUR_HOME))
                return true
            }
            else -> return false
        }
    }

    /**
     * Uses the application context, so no view or activity reference is needed for the toast.
     */
    private fun showMessage(message: String) {
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()
    }

    private fun createLivePlayable(channel: Channel): Playable = playableFactory.createLivePlayable(channel)
}
