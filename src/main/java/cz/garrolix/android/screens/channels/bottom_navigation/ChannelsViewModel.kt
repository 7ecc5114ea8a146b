/*
 * Builds the TV and radio channel lists and the tab titles for the channels screen, exposing them
 * as Compose state and StateFlows. update works out which channel types are enabled from the
 * current ChannelsContext (user services in navigation mode, the single given type in player mode)
 * and sets the tabs. refreshChannels then loads both lists concurrently, and processChannels turns
 * each channel into a ChannelItem with its current program, progress and playing flag. An
 * EPG-parsed bus event forces a refresh; other calls are throttled by lastUpdateMs, and each
 * update cancels the previous job before launching a new one.
 */
package cz.garrolix.android.screens.channels.bottom_navigation

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation.CHANNEL_LIST
import cz.garrolix.android.common.translations.Translation.LOCAL_EPG
import cz.garrolix.android.common.translations.Translation.RADIO_CHANNELS
import cz.garrolix.android.common.translations.Translation.TV_CHANNELS
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.playable.PlayableLiveDataProvider
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Channel.ChannelType
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.channel.ChannelPositionUtil
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.screens.channels.base.BaseChannelsViewModel
import cz.garrolix.android.screens.channels.bottom_navigation.wrappers.ChannelItem
import io.reactivex.disposables.CompositeDisposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ChannelsViewModel @Inject constructor(
	private val stringProvider: StringProvider,
	private val channelRepository: ChannelRepository,
	private val playableLiveDataProvider: PlayableLiveDataProvider,
	private val timeInfo: TimeInfo,
	private val channelPositionUtil: ChannelPositionUtil,
	private val userRepository: UserRepository,
	mainRxBus: MainRxBus,
	mediaController: MediaController,
) : BaseChannelsViewModel(mediaController, timeInfo) {

	/**
	 * Written only after both flows have been set, so a cancelled or failed refresh leaves the
	 * throttle open; while it is 0, the first unforced update passes the check.
	 */
	private var lastUpdateMs: Long = 0

    /**
     * Kept so a newer update can cancel the running refresh before its results overwrite newer
     * ones.
     */
    private var updateJob: Job? = null

	/**
	 * Read when the refresh job starts, so a change made through setChannelsContext only shows on
	 * the next update call.
	 */
	private var channelContext: ChannelsContext = ChannelsContext.Navigation

	private val toolbarTitleState = mutableStateOf(stringProvider.tr(CHANNEL_LIST))

	private val initTabIndexState = mutableIntStateOf(0)

	private val tabsState = mutableStateOf(emptyList<String>())

	val tvChannels = MutableStateFlow<List<ChannelItem>>(emptyList())
	val radioChannels = MutableStateFlow<List<ChannelItem>>(emptyList())

	private val disposables = CompositeDisposable()

	init {
        // forceUpdate skips the time check, so parsed EPG data is shown at once, even right after
        // a refresh.
        disposables.add(mainRxBus.epgParsedEvent
            .subscribe {
                update(forceUpdate = true)
            })
    }

	val toolbarTitle: String
		get() = toolbarTitleState.value

	var initTabIndex: Int
		get() = initTabIndexState.intValue
		set(value) {
			initTabIndexState.intValue = value
		}

	var tabs: List<String>
		get() = tabsState.value
		set(value) {
			tabsState.value = value
		}

	override fun onCleared() {
        // Disposing the bus subscription stops events from triggering refreshes on a cleared view
        // model.
        disposables.clear()
        super.onCleared()
    }

	fun setChannelsContext(channelsContext: ChannelsContext) {
		channelContext = channelsContext
	}

	fun update(forceUpdate: Boolean = false) {
		// Without forcing, refresh at most once a minute
		if (forceUpdate || lastUpdateMs + REFRESH_CHANNEL_LIST_INTERVAL < timeInfo.now.millis) {
            updateJob?.cancel()
            updateJob = viewModelScope.launch {
                val (isTvEnabled, isRadioEnabled) = when (val context = channelContext) {
					is ChannelsContext.Navigation -> {
						// If the user info call fails, services is null, so both types count as
						// disabled and both lists end up empty.
						val services = userRepository.getUserInfoSuspendResult().getOrNull()?.services
                        val isTvEnabled = services?.isTvEnabled ?: false
                        val isRadioEnabled = services?.isRadioEnabled ?: false
                        initTabIndex = if (isTvEnabled) 0 else 1
                        tabs = listOfNotNull(
                            if (isTvEnabled) stringProvider.tr(TV_CHANNELS) else null,
                            if (isRadioEnabled) stringProvider.tr(RADIO_CHANNELS) else null,
                        )
                        Pair(isTvEnabled, isRadioEnabled)
					}
					is ChannelsContext.Player -> {
						// Player mode shows exactly one channel type plus a local EPG tab, so
						// exactly one of the two flags below is true.
						val typeTitle = when (context.type) {
							ChannelType.TV -> stringProvider.tr(TV_CHANNELS)
							ChannelType.RADIO -> stringProvider.tr(RADIO_CHANNELS)
						}
						val isTvEnabled = context.type == ChannelType.TV
						val isRadioEnabled = context.type == ChannelType.RADIO
						tabs = listOf(
							typeTitle,
							stringProvider.tr(LOCAL_EPG),
						)
                        Pair(isTvEnabled, isRadioEnabled)
					}
				}
				// Called inside the launched job, so a later update's cancel also stops the
				// channel loading.
				refreshChannels(isTvEnabled, isRadioEnabled)
			}
		}
	}

	/**
	 * Both loads run in parallel inside coroutineScope, and a failure in either cancels the other.
	 * A disabled type yields null, which becomes an empty list, so that tab's flow is cleared
	 * rather than left stale.
	 */
	private suspend fun refreshChannels(isTvEnabled: Boolean, isRadioEnabled: Boolean) {
        coroutineScope {
            val tvChannels = async {
                if (isTvEnabled) channelRepository.getChannelsByTypeSuspend(ChannelType.TV) else null
            }
            val radioChannels = async {
                if (isRadioEnabled) channelRepository.getChannelsByTypeSuspend(ChannelType.RADIO) else null
            }
            this@ChannelsViewModel.tvChannels.value = processChannels(tvChannels.await())
            this@ChannelsViewModel.radioChannels.value = processChannels(radioChannels.await())
        }

        // Stamped after the coroutineScope returns, so the time reflects a completed refresh.
        lastUpdateMs = timeInfo.now.millis
    }

   	private suspend fun processChannels(channels: List<Channel>?): List<ChannelItem> {
        channels ?: return emptyList()
        // Read once before mapping, so every item is compared against the same active channel id.
        val activeChannelId = getActiveChannelId()

        // Mapping, including the program lookup for each channel, runs on the Default dispatcher
        // rather than on the caller's thread.
        return withContext(Dispatchers.Default) {
            channels.map { ch ->
                val currentProgram = playableLiveDataProvider.getCurrentLiveProgram(ch, timeInfo.now)
                // With no current program, progress falls back to 0 and the event title and time
                // become empty strings.
                val timePassedPercentage = getChannelProgressFraction(currentProgram) ?: 0f
                // A channel with no displayed position gets a null channelNumber rather than an
                // empty string.
                val position = channelPositionUtil.getDisplayedPosition(ch)?.toString()

                ChannelItem(
                    id = ch.id,
                    title = ch.title.orEmpty(),
                    logo = ch.logoUrl.orEmpty(),
                    currentEventTitle = currentProgram?.title.orEmpty(),
                    currentEventTime = getTimeRange(currentProgram).orEmpty(),
                    progress = timePassedPercentage,
                    isPlaying = ch.id == activeChannelId,
                    channelNumber = position,
                )
            }
        }
	}

	/**
	 * Tab 0 reads the TV list and any other index reads the radio list. For example, items [A,
	 * B(playing), C] give 1, and a list with nothing playing gives null.
	 */
	fun getCurrentPlayingChannelIndex(tabIndex: Int): Int? = (when (tabIndex) {
		0 -> tvChannels.value
		else -> radioChannels.value
	}).indexOfFirst { it.isPlaying }.let { if (it == -1) null else it }

}
