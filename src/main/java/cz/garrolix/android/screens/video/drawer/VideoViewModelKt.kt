@file:JvmName("VideoViewModelKt")

package cz.garrolix.android.screens.video.drawer

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import cz.garrolix.android.ChromecastHandler
import cz.garrolix.android.chromecast.player.ChromecastPlayer
import cz.garrolix.android.common.media.DrmPlayerDecorator
import cz.garrolix.android.common.media.PlaybackType
import cz.garrolix.android.common.media.PlayerPosition
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.media.loader.PlaybackLoader
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.mobile.core.event.ShowMobileDataDialogEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.util.BackgroundPlaybackUtil
import cz.garrolix.android.util.DeviceTypeUtil
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.android.vast.VastFreeSeek
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.vast.nielsen.NielsenCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

private const val MODERN_TV_FLAVOR_ID = "modernTV"

private const val PIN_LOCK_TICKLE_INTERVAL_WHILE_PLAYING = 5_000L

private const val LOCK_HIDE_DELAY = 300L

/**
 * The when is exhaustive, so a new orientation won't compile until it gets an icon.
 */
internal fun ScreenOrientation.toToggleIcon(): ToggleOrientationIcon {
    return when (this) {
        ScreenOrientation.PORTRAIT -> ToggleOrientationIcon.PORTRAIT
        ScreenOrientation.LANDSCAPE -> ToggleOrientationIcon.LANDSCAPE
    }
}

/**
 * The player screen's state: what plays (through [MediaController]), the overlay and its controls,
 * picture-in-picture, the track screen, the debug info, the wake lock, and the hand-over to a Cast
 * receiver.
 */
@HiltViewModel
class VideoViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val mainRxBus: MainRxBus,
    private val preferences: Preferences,
    private val playbackLoader: PlaybackLoader,
    private val mediaController: MediaController,
    private val chromecastPlayer: ChromecastPlayer,
    private val drmPlayerDecoratorFactory: DrmPlayerDecorator.Factory,
    private val playableFactory: PlayableFactory,
    private val userRepository: UserRepository,
    private val deviceTypeUtil: DeviceTypeUtil,
    private val chromecastHandler: ChromecastHandler,
    private val pinLockManager: PinLockManager,
    private val timeInfo: TimeInfo,
    private val playbackQueue: PlaybackQueue,
    private val vastManager: VastManager,
    private val vastFreeSeek: VastFreeSeek,
    private val nielsenCollector: NielsenCollector,
    private val backgroundPlaybackUtil: BackgroundPlaybackUtil,
    val netInfo: NetInfo
) : ViewModel() {

    /**
     * A demo account's notice over the picture; the user info marks no account as a demo one.
     */
    data class DemoAccount(val demoMessage: String?)

    val startPlaybackEvent = SingleLiveEvent.Data<StartPlaybackEventInfo>()
    val currentPlaybackState: LiveData<Playback?> = mediaController.playbackState
    val demoAccountState: LiveData<Optional<DemoAccount>> = MutableLiveData(Optional.None())
    val setVisibilitySubtitlesAudioScreenEvent = SingleLiveEvent.Data<Boolean>()
    val playerLoadingState: LiveData<Boolean> = mediaController.loadingState
    val overlayState = MutableLiveData(OverlayState(isVisible = true, showControls = true))
    val isOverlayAllowedState = MutableLiveData(true)
    val isInPipModeState = MutableLiveData(false)
    val playerControlsVisibilityState = MutableLiveData(true)
    val isVideoInfoDisplayedState: LiveData<Boolean> = MutableLiveData(preferences.debugDisplayVideoInfo)
    val wakeLockActiveState: LiveData<Boolean> = mediaController.playerState.map { it == PlayerState.PLAYING }
    val initVideoViewEvent = SingleLiveEvent.Empty()
    val resetZoomEvent = SingleLiveEvent.Empty()
    val seekButtonRefreshEvent = SingleLiveEvent.Empty()

    var isPipActive: Boolean = false
        private set

    val isCasting: Boolean
        get() = chromecastHandler.isCasting()

    /**
     * True while a client-side ad plays in place of the content.
     */
    val isPlayingAd: Boolean
        get() = mediaController.playback is AdPlayback

    private var isSeekBarRefreshing = false
    private var areSubtitlesAudioAllowed = true
    private var logicalScreenOrientation: ScreenOrientation? = null
    private var playerDimensions: Pair<Int?, Int?>? = null
    private var lastPlayContext: PlayContext? = null
    private var lastPlayCollectorData: PlayCollectorData? = null
    private val pinLockTickle = Handler(Looper.getMainLooper())
    private val pinLockTickleRunnable = object : Runnable {
        override fun run() {
            val playable = mediaController.playback?.playable
            if (playable?.isPinProtected == true && mediaController.state == PlayerState.PLAYING) {
                pinLockManager.tickle()
            }
            pinLockTickle.postDelayed(this, PIN_LOCK_TICKLE_INTERVAL_WHILE_PLAYING)
        }
    }
    private val pipObserver = Observer<Boolean> { isInPip -> isPipActive = isInPip }

    fun init() {
        isInPipModeState.observeForever(pipObserver)
        initVideoViewEvent.call()
    }

    /**
     * Asks the screen to start [playable]; the screen checks the channel lock first.
     */
    fun play(playable: Playable, playContext: PlayContext, playCollectorData: PlayCollectorData?, isRequestedPlaybackChange: Boolean) {
        lastPlayContext = playContext
        lastPlayCollectorData = playCollectorData
        setVisibilitySubtitlesAudioScreenEvent.call(false)
        if (isRequestedPlaybackChange) resetZoomEvent.call()
        startPlaybackEvent.call(StartPlaybackEventInfo(playable, isRequestedPlaybackChange, isUserInitiated = true))
    }

    /**
     * Shows a playback that already runs (the screen was re-created), as it is: a paused one
     * stays paused.
     */
    fun restorePlayback(playback: Playback) {
        startPlaybackEvent.call(
            StartPlaybackEventInfo(playback.playable, isRequestedPlaybackChange = false, isUserInitiated = mediaController.state == PlayerState.PLAYING)
        )
    }

    /**
     * Moves what plays to the connected Cast receiver, from the current position.
     */
    fun switchToChromecast() {
        val playback = mediaController.playback ?: return
        val url = playback.getPlaybackUrl() ?: return
        val position = mediaController.currentMediaPosition
        mediaController.pause()
        chromecastPlayer.play(
            url, position?.let { PlayerPosition(it) }, false, false, playback,
            if (playback is LivePlayback) PlaybackType.LIVE else PlaybackType.VOD
        )
    }

    /**
     * Warns of playing over mobile data; on OK the current playable starts again.
     */
    fun showMobileDataDialog() {
        val playable = mediaController.playback?.playable ?: return
        mediaController.pause()
        mainRxBus.showMobileDataDialogEvent.post(ShowMobileDataDialogEvent {
            startPlaybackEvent.call(StartPlaybackEventInfo(playable, isRequestedPlaybackChange = false, isUserInitiated = true))
        })
    }

    fun handlePinLock(playback: Playback) {
        pinLockTickle.removeCallbacks(pinLockTickleRunnable)
        if (playback.playable.isPinProtected) pinLockTickle.post(pinLockTickleRunnable)
    }

    fun canEnterPipMode(): Boolean =
        mediaController.playback != null && !isCasting && !(mediaController.playback?.playable?.isRadio ?: false)

    fun onStop() {
        // A playback that doesn't go on in the background (video without background audio) pauses.
        if (!isPipActive && !backgroundPlaybackUtil.isCurrentPlaybackPersistent()) {
            mediaController.pause()
        }
    }

    /**
     * True when the background audio service should stop with the view: nothing plays on.
     */
    fun onDestroyView(): Boolean {
        pinLockTickle.removeCallbacks(pinLockTickleRunnable)
        return !backgroundPlaybackUtil.isCurrentPlaybackPersistent()
    }

    fun onQueueChanged() {
        seekButtonRefreshEvent.call()
    }

    fun onPlayerDimensionsChanged(width: Int?, height: Int?) {
        playerDimensions = width to height
    }

    fun logicalScreenOrientationChanged(screenOrientation: ScreenOrientation) {
        logicalScreenOrientation = screenOrientation
    }

    /**
     * Shows the overlay with controls again where it may show.
     */
    fun refreshOverlay() {
        if (isOverlayAllowedState.value == true && !isPipActive) {
            overlayState.value = OverlayState(isVisible = true, showControls = true)
        }
    }

    fun setSeekBarRefresh(isRefreshing: Boolean) {
        isSeekBarRefreshing = isRefreshing
    }

    /**
     * While not allowed (picture-in-picture), the track screen closes.
     */
    fun setSubtitlesAudio(isAllowed: Boolean) {
        areSubtitlesAudioAllowed = isAllowed
        if (!isAllowed) setVisibilitySubtitlesAudioScreenEvent.call(false)
    }

    override fun onCleared() {
        pinLockTickle.removeCallbacks(pinLockTickleRunnable)
        isInPipModeState.removeObserver(pipObserver)
        super.onCleared()
    }
}
