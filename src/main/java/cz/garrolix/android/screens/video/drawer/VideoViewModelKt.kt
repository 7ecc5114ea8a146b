/*
 * Drives the video player screen from a Hilt ViewModel built on MediaController. User actions
 * (play, seek, pause, skip ad, lock, orientation toggle) become controller calls or one-shot
 * events that the screen consumes, and LiveData exposes the overlay, PiP, loading and button
 * states. Requests to start a playable go out through startPlaybackEvent instead of going to the
 * controller directly. One main-looper Handler runs two self-reposting runnables: a one-second UI
 * tick that also advances the ad manager, and a five-second PIN-lock keep-alive. init() must be
 * called to register the PiP observer, and onCleared removes that observer, both loops and the ad
 * listeners.
 */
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
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.TsPlayback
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
import cz.garrolix.android.screens.video.drawer.vast.AdSkipButton
import cz.garrolix.android.seekbarpreview.PreviewManager
import cz.garrolix.android.vast.AdPlaybackListener
import cz.garrolix.android.vast.VastFreeSeek
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.seekbar.SeekBarSegment
import org.joda.time.DateTime
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.vast.nielsen.NielsenCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

private const val MODERN_TV_FLAVOR_ID = "modernTV"

/**
 * The period of the PIN-lock keep-alive, 5 seconds. The runnable reposts itself at this interval
 * whether or not it tickled the lock.
 */
private const val PIN_LOCK_TICKLE_INTERVAL_WHILE_PLAYING = 5_000L

/**
 * The delay in onLockClick between hiding the overlay and posting the lock-screen event.
 */
private const val LOCK_HIDE_DELAY = 300L

/**
 * The period of uiTick. Each one-second run advances the ad state, fires the UI update and may
 * fire the seek-bar tick.
 */
private const val UI_TICK_INTERVAL = 1_000L

/**
 * Seconds the user may seek freely after skipping an ad break.
 */
private const val FREE_SEEK_S = 60

/**
 * A one-to-one mapping by name. logicalScreenOrientationChanged uses it to keep
 * screenOrientationIcon in step with the current orientation.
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

    /**
     * A one-shot request carrying a StartPlaybackEventInfo. It is posted by play, restorePlayback,
     * the mobile-data dialog callback, pauseResume (from STOPPED) and userSeekToPosition (when
     * seeking back from live).
     */
    val startPlaybackEvent = SingleLiveEvent.Data<StartPlaybackEventInfo>()
    val currentPlaybackState: LiveData<Playback?> = mediaController.playbackState
    val demoAccountState: LiveData<Optional<DemoAccount>> = MutableLiveData(Optional.None())
    /**
     * Called with false to close the audio/subtitle track screen. This happens on every play and
     * whenever setSubtitlesAudio disallows the screen.
     */
    val setVisibilitySubtitlesAudioScreenEvent = SingleLiveEvent.Data<Boolean>()
    val playerLoadingState: LiveData<Boolean> = mediaController.loadingState
    /**
     * Starts visible with controls. refreshOverlay restores that state and onLockClick hides the
     * overlay.
     */
    val overlayState = MutableLiveData(OverlayState(isVisible = true, showControls = true))
    /**
     * The gate for refreshOverlay: unless the value is exactly true, overlayState is left as it
     * is.
     */
    val isOverlayAllowedState = MutableLiveData(true)
    /**
     * Set from outside. pipObserver copies it into isPipActive, but only after init() has
     * registered that observer.
     */
    val isInPipModeState = MutableLiveData(false)
    /**
     * isReplayVisible, isPauseVisible and isSeekLeftVisible all return false unless this is true.
     */
    val playerControlsVisibilityState = MutableLiveData(true)
    /**
     * Read once from preferences when the ViewModel is built, and not updated anywhere here.
     */
    val isVideoInfoDisplayedState: LiveData<Boolean> = MutableLiveData(preferences.debugDisplayVideoInfo)
    /**
     * True only while the player state is PLAYING; every other state gives false.
     */
    val wakeLockActiveState: LiveData<Boolean> = mediaController.playerState.map { it == PlayerState.PLAYING }
    val initVideoViewEvent = SingleLiveEvent.Empty()
    /**
     * Fired only when play is called for a requested playback change.
     */
    val resetZoomEvent = SingleLiveEvent.Empty()
    /**
     * Fired on queue changes, after each accepted seek, and by uiTick when post-drag loading ends.
     */
    val seekButtonRefreshEvent = SingleLiveEvent.Empty()

    /**
     * A plain copy of isInPipModeState, so onStop, refreshOverlay and the ad rules can read it
     * without LiveData. It stays false until init() runs.
     */
    var isPipActive: Boolean = false
        private set

    /**
     * Asks the Cast handler on every read; the value is not cached.
     */
    val isCasting: Boolean
        get() = chromecastHandler.isCasting()

    /**
     * True while a client-side ad plays in place of the content.
     */
    val isPlayingAd: Boolean
        get() = mediaController.playback is AdPlayback

    /**
     * When true and no drag is in progress, uiTick fires uiSeekBarTickEvent each second.
     */
    private var isSeekBarRefreshing = false
    private var areSubtitlesAudioAllowed = true
    private var logicalScreenOrientation: ScreenOrientation? = null
    private var playerDimensions: Pair<Int?, Int?>? = null
    private var lastPlayContext: PlayContext? = null
    private var lastPlayCollectorData: PlayCollectorData? = null
    /**
     * The main-looper Handler shared by pinLockTickleRunnable and uiTick. removeCallbacks with one
     * runnable leaves the other scheduled.
     */
    private val pinLockTickle = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 5 s without condition. It stops only through removeCallbacks in
     * handlePinLock, onDestroyView or onCleared.
     */
    private val pinLockTickleRunnable = object : Runnable {
        override fun run() {
            val playable = mediaController.playback?.playable
            // Paused or unprotected content is not tickled, yet the loop keeps running, so a later
            // resume is covered without posting again.
            if (playable?.isPinProtected == true && mediaController.state == PlayerState.PLAYING) {
                pinLockManager.tickle()
            }
            pinLockTickle.postDelayed(this, PIN_LOCK_TICKLE_INTERVAL_WHILE_PLAYING)
        }
    }
    /**
     * Kept in a field so that onCleared removes the exact instance that init() registered with
     * observeForever.
     */
    private val pipObserver = Observer<Boolean> { isInPip -> isPipActive = isInPip }

    /**
     * Must run for PiP to count; until then isPipActive stays false. observeForever has no
     * lifecycle owner, so the observer lives until onCleared.
     */
    fun init() {
        isInPipModeState.observeForever(pipObserver)
        initVideoViewEvent.call()
    }

    /**
     * Asks the screen to start [playable]; the screen checks the channel lock first.
     */
    fun play(playable: Playable, playContext: PlayContext, playCollectorData: PlayCollectorData?, isRequestedPlaybackChange: Boolean) {
        // Remembers the context and collector data from the latest play call.
        lastPlayContext = playContext
        lastPlayCollectorData = playCollectorData
        setVisibilitySubtitlesAudioScreenEvent.call(false)
        // Zoom is reset only for a requested playback change; every call still closes the track
        // screen and posts a user-initiated start.
        if (isRequestedPlaybackChange) resetZoomEvent.call()
        startPlaybackEvent.call(StartPlaybackEventInfo(playable, isRequestedPlaybackChange, isUserInitiated = true))
    }

    /**
     * Shows a playback that already runs (the screen was re-created), as it is: a paused one
     * stays paused.
     */
    fun restorePlayback(playback: Playback) {
        // isUserInitiated follows the current state: PLAYING gives true and any other state gives
        // false, so the restored playback is not marked as a user start.
        startPlaybackEvent.call(
            StartPlaybackEventInfo(playback.playable, isRequestedPlaybackChange = false, isUserInitiated = mediaController.state == PlayerState.PLAYING)
        )
    }

    /**
     * Moves what plays to the connected Cast receiver, from the current position.
     */
    fun switchToChromecast() {
        // Without a playback or a playback URL, nothing happens and local playback goes on.
        val playback = mediaController.playback ?: return
        val url = playback.getPlaybackUrl() ?: return
        // A null position is passed to the Cast player as null, not as zero.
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
        // Nothing happens without a current playable. Otherwise local playback pauses until the
        // user confirms.
        val playable = mediaController.playback?.playable ?: return
        mediaController.pause()
        mainRxBus.showMobileDataDialogEvent.post(ShowMobileDataDialogEvent {
            // The confirm callback posts the same playable as a new user-initiated start rather
            // than resuming, so the screen's start path runs again.
            startPlaybackEvent.call(StartPlaybackEventInfo(playable, isRequestedPlaybackChange = false, isUserInitiated = true))
        })
    }

    /**
     * Restarts the keep-alive for this playback. Pending runs are removed first, so repeated calls
     * never stack two loops, and an unprotected playback leaves the loop stopped.
     */
    fun handlePinLock(playback: Playback) {
        pinLockTickle.removeCallbacks(pinLockTickleRunnable)
        if (playback.playable.isPinProtected) pinLockTickle.post(pinLockTickleRunnable)
    }

    /**
     * PiP needs a playback, no Cast session and a playable that is not radio. A missing isRadio
     * answer counts as not radio.
     */
    fun canEnterPipMode(): Boolean =
        mediaController.playback != null && !isCasting && !(mediaController.playback?.playable?.isRadio ?: false)

    /**
     * True when the playback goes on in the background (radio, or video with background audio on):
     * the audio service carries it with its notification. Any other pauses, unless in PiP.
     */
    fun onStop(): Boolean {
        // Read once so that the pause decision and the return value agree. In PiP a non-persistent
        // playback keeps playing but the call still returns false.
        val persistent = backgroundPlaybackUtil.isCurrentPlaybackPersistent()
        if (!isPipActive && !persistent) {
            mediaController.pause()
        }
        return persistent
    }

    /**
     * True when the background audio service should stop with the view: nothing plays on.
     */
    fun onDestroyView(): Boolean {
        // The keep-alive stops with the view even for persistent playback; only handlePinLock
        // posts it again.
        pinLockTickle.removeCallbacks(pinLockTickleRunnable)
        return !backgroundPlaybackUtil.isCurrentPlaybackPersistent()
    }

    fun onQueueChanged() {
        seekButtonRefreshEvent.call()
    }

    fun onPlayerDimensionsChanged(width: Int?, height: Int?) {
        playerDimensions = width to height
    }

    /**
     * Also called from onPlayerControlsFragmentResumed. Besides storing the orientation, it
     * updates the toggle icon.
     */
    fun logicalScreenOrientationChanged(screenOrientation: ScreenOrientation) {
        logicalScreenOrientation = screenOrientation
        screenOrientationIcon.value = screenOrientation.toToggleIcon()
    }

    /**
     * Shows the overlay with controls again where it may show.
     */
    fun refreshOverlay() {
        // A null allowed state counts as not allowed. While in PiP, the overlay is never shown
        // again from here.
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

    /**
     * Marks seeks made with the buttons. A null type in userSeekToPosition means a seek-bar seek,
     * and only that arms stateLoadingAfterDraggingSeekBar.
     */
    enum class ButtonSeekType { LEFT, RIGHT }

    companion object {
        /**
         * Player states in which the play button offers pause (or stop).
         */
        val pauseButtonStates = setOf(PlayerState.PLAYING)
    }

    val playerButtonState: LiveData<PlayerState> = mediaController.playerState
    val replayButtonState: LiveData<PlayerState> = mediaController.playerState
    /**
     * uiTick fires this every second, from construction until onCleared, whatever the playback
     * state.
     */
    val uiUpdateTickEvent = SingleLiveEvent.Empty()
    val uiSeekBarTickEvent = SingleLiveEvent.Empty()
    /**
     * hasCurrentEventPreRoll compares the bounds of these segments with the programme start
     * offset. Nothing here writes to it beyond the empty initial list.
     */
    val seekbarSegments = MutableLiveData<List<SeekBarSegment>>(emptyList())
    /**
     * Fired by physicalScreenOrientationChanged when the manual override ends.
     */
    val resetScreenOrientation = SingleLiveEvent.Empty()
    /**
     * Has no initial value until logicalScreenOrientationChanged sets it.
     */
    val screenOrientationIcon = MutableLiveData<ToggleOrientationIcon>()

    /**
     * True from the end of a seek-bar drag until the player reports the new position.
     */
    var stateLoadingAfterDraggingSeekBar = false
        /**
         * Set only by a seek-bar seek in userSeekToPosition. It is cleared by uiTick once loading
         * is not true, or by resetSeek.
         */
        private set

    /**
     * While true, uiTick holds back uiSeekBarTickEvent. setDraggingSeekBar sets it and resetSeek
     * clears it.
     */
    private var isDraggingSeekBar = false
    /**
     * Supplied by the controls fragment on resume. The default returns null, which
     * physicalScreenOrientationChanged treats as auto-rotate off.
     */
    private var isAutoRotateEnabled: () -> Boolean? = { null }
    /**
     * The orientation the device must physically reach to end the manual override; null means
     * there is no override.
     */
    private var manualScreenOrientation: ScreenOrientation? = null

    /**
     * Each run advances the ad and free-seek state before firing the UI events, so both happen in
     * the same main-thread pass.
     */
    private val uiTick = object : Runnable {
        override fun run() {
            vastManager.onTick(mediaController, vastFreeSeek)
            uiUpdateTickEvent.call()
            if (isSeekBarRefreshing && !isDraggingSeekBar) uiSeekBarTickEvent.call()
            // A loading value of false or null ends the post-drag state. The seek buttons are then
            // refreshed once.
            if (stateLoadingAfterDraggingSeekBar && mediaController.loadingState.value != true) {
                stateLoadingAfterDraggingSeekBar = false
                seekButtonRefreshEvent.call()
            }
            // Reposting keeps the one-second loop alive; onCleared removes it separately from the
            // PIN keep-alive.
            pinLockTickle.postDelayed(this, UI_TICK_INTERVAL)
        }
    }

    init {
        // Starts uiTick when the ViewModel is built, before init() is called; it runs until
        // onCleared.
        pinLockTickle.post(uiTick)
    }

    val currentAd: VastAd? get() = mediaController.currentAd
    val activeClientAd: VastClientAd? get() = mediaController.activeClientAd
    val currentClientAdIndex: Int? get() = mediaController.currentClientAdIndex

    /**
     * For the ad playing now, the controller's list is used. For any other ad, the ad's own
     * clientAds is used, and a null ad gives null.
     */
    fun getClientAds(ad: VastAd?): List<VastClientAd>? =
        if (ad != null && ad == mediaController.currentAd) mediaController.clientAds else ad?.clientAds

    fun isClientAdActive(): Boolean = activeClientAd != null

    /**
     * Ads play only in the full player, not in picture-in-picture nor while casting.
     */
    fun isPlayingAdAllowed(): Boolean = !isPipActive && !isCasting

    fun isFreeSeekActive(): Boolean = vastFreeSeek.isActive

    val freeSeekRemainingTimeS: Int? get() = vastFreeSeek.remainingTimeS

    /**
     * Seconds until the ad (client ad, else the break) may be skipped, null outside ads.
     */
    val adRemainingSkipTimeS: Double?
        get() = vastManager.getRemainingSkipTimeS(mediaController)

    /**
     * Whole seconds from the broadcast position to the ad end, truncated and floored at 0, and
     * null without a position. For example, end 90 000 ms and position 64 500 ms give 25 500 ms,
     * so 25; a position past the end gives 0.
     */
    fun getMainAdRemainingTimeS(ad: VastAd): Int? {
        val position = mediaController.broadcastPosition ?: return null
        return ((ad.endTime.millis - position.millis).coerceAtLeast(0) / 1000).toInt()
    }

    /**
     * True when the programme playing starts with an ad break.
     */
    fun hasCurrentEventPreRoll(): Boolean {
        // Only broadcast playbacks have a programme start; every other playback answers false.
        val start = programStartTime ?: return false
        // A pre-roll is either a segment covering the start offset (start inclusive, end
        // exclusive) or a current ad starting at or before the programme start and ending after
        // it. For example, offset 120 000 inside 100 000–160 000 counts, but a segment ending at
        // 120 000 does not.
        return seekbarSegments.value.orEmpty().any { it.start <= getStartOffsetMs() && it.end > getStartOffsetMs() } ||
            mediaController.currentAd?.let { !it.startTime.isAfter(start) && it.endTime.isAfter(start) } == true
    }

    /**
     * Read from the controller on each call and used as the programme start in the seek-bar
     * segment comparison.
     */
    private fun getStartOffsetMs(): Int = mediaController.timeShiftBeforeProgramMs

    /**
     * Needs a button mode, the full player, and either a current ad or a running free-seek window,
     * so the button stays visible after a skip while free seek lasts.
     */
    fun shouldAdButtonBeVisible(mode: AdSkipButton.Mode?): Boolean =
        mode != null && isPlayingAdAllowed() && (currentAd != null || isFreeSeekActive())

    /**
     * Skips the ad: the next client ad, else back to the content, with the free-seek window open.
     */
    fun skipAd() {
        val ad = currentAd ?: return
        // The manager's skip always runs first. Free seek opens only if the skip succeeded and the
        // ad was skippable or auto-skippable; without a current ad nothing is skipped.
        if (vastManager.skipAd(mediaController) && (ad.canBeSkipped || ad.isAutoSkippable)) vastFreeSeek.start(FREE_SEEK_S)
    }

    /**
     * Replaces the manager's listener; onCleared passes null to disconnect both listeners.
     */
    fun connectMainAdPlaybackListener(listener: AdPlaybackListener) {
        vastManager.connectMainAdPlaybackListener(listener)
    }

    fun connectClientAdPlaybackListener(listener: AdPlaybackListener) {
        vastManager.connectClientAdPlaybackListener(listener)
    }

    /**
     * Only broadcast playbacks carry a programme; every other playback, or a missing programme,
     * gives null.
     */
    val programStartTime: DateTime?
        get() = (mediaController.playback as? BroadcastPlayback)?.playable?.program?.startTime

    val programEndTime: DateTime?
        get() = (mediaController.playback as? BroadcastPlayback)?.playable?.program?.endTime

    /**
     * The broadcaster's margin after the programme in a replay stream.
     */
    val timeShiftAfterProgramMs: Long
        get() {
            // Non-replay playbacks and streams without an end give 0. For example, a stream end 10
            // minutes after the programme end gives 600 000, and a stream ending earlier is
            // floored to 0.
            val playback = mediaController.playback as? TsPlayback ?: return 0L
            val streamEnd = playback.timeShift.endTime ?: return 0L
            return (streamEnd.millis - playback.playable.program.endTime.millis).coerceAtLeast(0)
        }

    /**
     * The preview shows the picture of what plays.
     */
    fun setupTimeData(previewManager: PreviewManager) {
        // Hands the preview the current playback, which may be null.
        previewManager.playback = mediaController.playback
    }

    /**
     * Seeking is blocked during a client ad, during a main ad unless free seek is running, or when
     * the playable forbids seeking. An unknown canBeSeeked does not block.
     */
    fun isSeekDisabled(): Boolean =
        isClientAdActive() || (currentAd != null && !isFreeSeekActive()) || mediaController.playback?.playable?.canBeSeeked == false

    /**
     * Replay shows only for a stopped, non-live playback with controls visible. A stopped live
     * stream shows the pause button instead.
     */
    fun isReplayVisible(): Boolean =
        playerControlsVisibilityState.value == true && mediaController.playback != null && mediaController.state == PlayerState.STOPPED &&
            mediaController.playback !is LivePlayback

    fun isPauseVisible(): Boolean = playerControlsVisibilityState.value == true && !isReplayVisible()

    /**
     * Hidden while replay shows or seeking is blocked; isSeekRightVisible shares exactly this
     * rule.
     */
    fun isSeekLeftVisible(): Boolean =
        playerControlsVisibilityState.value == true && !isReplayVisible() && !isSeekDisabled() &&
            mediaController.playback?.playable?.canBeSeeked != false

    fun isSeekRightVisible(): Boolean = isSeekLeftVisible()

    fun pauseResume() {
        // PLAYING pauses, or stops for an unseekable stream outside an ad. STOPPED starts the same
        // playable again, and any other state resumes.
        when (mediaController.state) {
            PlayerState.PLAYING -> {
                // A stream that can't be seeked can't be resumed where it was: it stops.
                if (mediaController.playback?.playable?.canBeSeeked == false && !isPlayingAd) mediaController.stop()
                else mediaController.pause()
            }
            // The restart goes through startPlaybackEvent rather than resume, so the screen's lock
            // check runs again; without a playable nothing happens.
            PlayerState.STOPPED -> mediaController.playback?.playable?.let {
                startPlaybackEvent.call(StartPlaybackEventInfo(it, isRequestedPlaybackChange = false, isUserInitiated = true))
            }
            else -> mediaController.resume()
        }
    }

    fun onLockClick() {
        overlayState.value = OverlayState(isVisible = false)
        // The overlay hides at once, and the lock event follows after LOCK_HIDE_DELAY on a
        // separate main-looper Handler.
        Handler(Looper.getMainLooper()).postDelayed({ mainRxBus.lockScreenEvent.post(true) }, LOCK_HIDE_DELAY)
    }

    /**
     * Clears the drag and post-drag flags together, so uiTick resumes seek-bar ticks and fires no
     * pending button refresh.
     */
    fun resetSeek() {
        isDraggingSeekBar = false
        stateLoadingAfterDraggingSeekBar = false
    }

    fun setDraggingSeekBar(isDragging: Boolean) {
        isDraggingSeekBar = isDragging
    }

    /**
     * Seeks in the current stream. A live stream sought back continues as a replay of its
     * programme; one sought to the live edge stays live.
     */
    fun userSeekToPosition(
        position: PlayerPosition,
        buttonSeekType: ButtonSeekType?,
        isSeekBack: Boolean = false,
        isSeekBackLive: Boolean = false
    ) {
        // Returns silently without a playback, for a playable that forbids seeking, or while an ad
        // blocks seeking.
        val playback = mediaController.playback ?: return
        if (playback.playable.canBeSeeked == false || isSeekDisabled()) return
        // The requested position is ignored here. A replay of the current programme starts as a
        // new user-initiated playable, and a live playback without a programme does nothing.
        if (isSeekBackLive && playback is LivePlayback) {
            val program = playback.playable.program
            if (program != null) {
                startPlaybackEvent.call(
                    StartPlaybackEventInfo(playableFactory.createTsPlayable(playback.playable.channel, program), isRequestedPlaybackChange = false, isUserInitiated = true)
                )
            }
            return
        }
        // The upper bound is secondaryPositionMs when present, else the duration, and no bound
        // leaves the target unchanged. For example, 5 000 000 with duration 3 600 000 seeks to 3
        // 600 000, and a negative target goes to 0.
        val limit = playback.secondaryPositionMs ?: playback.durationMs
        val target = if (limit != null) position.positionMs.coerceAtMost(limit) else position.positionMs
        // Only seek-bar seeks arm the post-drag loading state, which uiTick clears later.
        if (buttonSeekType == null) stateLoadingAfterDraggingSeekBar = true
        mediaController.seekTo(target.coerceAtLeast(0))
        seekButtonRefreshEvent.call()
    }

    /**
     * Stores the fragment's auto-rotate query for physicalScreenOrientationChanged. A null
     * orientation leaves the stored orientation and the icon unchanged.
     */
    fun onPlayerControlsFragmentResumed(isAutoRotateEnabled: () -> Boolean?, screenOrientation: ScreenOrientation?) {
        this.isAutoRotateEnabled = isAutoRotateEnabled
        screenOrientation?.let { logicalScreenOrientationChanged(it) }
    }

    fun onPlayerControlsFragmentPaused() {
        // Drops any manual override, so the controls come back without one.
        manualScreenOrientation = null
    }

    /**
     * The user turned the screen with the toggle; the orientation stays until the device is
     * physically turned the same way, then the system's auto-rotation takes over again.
     */
    fun onOrientationChangedManually(currentScreenOrientation: ScreenOrientation) {
        // The orientation before the toggle is passed in, so the target is its opposite: PORTRAIT
        // is stored as LANDSCAPE.
        manualScreenOrientation = currentScreenOrientation.toggled
    }

    /**
     * Ends the override only when the device reaches the manual orientation and auto-rotate
     * reports true; null or false keeps it. For example, with manual LANDSCAPE, turning the device
     * to landscape with auto-rotate on clears the override and fires resetScreenOrientation.
     */
    fun physicalScreenOrientationChanged(screenOrientation: ScreenOrientation) {
        val manual = manualScreenOrientation ?: return
        if (screenOrientation == manual && isAutoRotateEnabled() == true) {
            manualScreenOrientation = null
            resetScreenOrientation.call()
        }
    }

    /**
     * Undoes what outlives the views: both Handler loops, both ad listeners and the
     * forever-observer. After this, no tick reaches the ad manager.
     */
    override fun onCleared() {
        pinLockTickle.removeCallbacks(uiTick)
        vastManager.connectMainAdPlaybackListener(null)
        vastManager.connectClientAdPlaybackListener(null)
        pinLockTickle.removeCallbacks(pinLockTickleRunnable)
        isInPipModeState.removeObserver(pipObserver)
        super.onCleared()
    }
}
