/*
 * Drives the on-screen controls of a video player that lives inside a parent fragment, tying
 * buttons, a preview seek bar and time labels to a VideoViewModel shared with that parent and to
 * the injected MediaController. Views are configured once in onViewCreated. After that, LiveData
 * observers and two ad playback listeners, one for main ads and one for client ads, push state
 * back into the views, while tick events refresh progress, time labels and the ad button
 * countdown. The binding exists only between onCreateView and onDestroyView, and most view access
 * goes through safe calls that do nothing once it is cleared. Device rotation is read from the
 * orientation sensor between onResume and onPause and reported to the view model, which decides
 * the toggle icon and when orientation is reset.
 */
package cz.garrolix.android.screens.video.drawer

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.rubensousa.previewseekbar.base.PreviewLoader
import com.github.rubensousa.previewseekbar.base.PreviewView
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.print
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.extensions.toBoolean
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.media.PlayerPosition
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.media.controller.getClientAdUiRemainingTimeS
import cz.garrolix.android.common.media.controller.isPossibleToSkipAd
import cz.garrolix.android.common.media.extensions.getActualStartTimeOffset
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PvrPlayback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.databinding.FragmentPlayerControlsBinding
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.seekbarpreview.PreviewManager
import cz.garrolix.android.ui.TouchListeners
import cz.garrolix.android.util.extensions.showUrlCustomInTab
import cz.garrolix.android.vast.AdPlaybackListener
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.overlay.VastButtonDynamicAnimationManager
import cz.garrolix.android.vast.seekbar.SeekBarSegment
import cz.garrolix.android.vast.seekbar.SeekBarSegmentConverter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class PlayerControlsFragment : Hilt_PlayerControlsFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Assigned in onAttach, so it is ready before any view callback or observer uses it.
     */
    private lateinit var viewModel: VideoViewModel

    /**
     * Non-null only while the view exists; onDestroyView sets it back to null so the fragment
     * holds no views after that.
     */
    private var binding: FragmentPlayerControlsBinding? = null

    @Inject
    lateinit var previewManager: PreviewManager

    @Inject
    lateinit var mediaController: MediaController

    @Inject
    lateinit var seekBarSegmentConverter: SeekBarSegmentConverter

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var vastButtonDynamicAnimationManager: VastButtonDynamicAnimationManager

    /**
     * A new listener is created on every resume and dropped on pause, so sensor events only arrive
     * while the fragment is resumed.
     */
    private var orientationEventListener: OrientationEventListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping to the parent fragment gives this fragment and the hosting player one shared
        // instance; requireParentFragment throws if the fragment is attached directly to an
        // activity.
        viewModel = ViewModelProvider(requireParentFragment()).get(VideoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayerControlsBinding.inflate(inflater, container, false)
        // The non-null assertion cannot fail here because binding was assigned on the line before.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // force = true skips the dragging guard so the bar shows the real position at once, but
        // updateVideoProgress still returns early when the position is 0 and the player is not
        // PLAYING.
        updateVideoProgress(force = true)
        setupSkipButton()
        setupReplayButton()
        setupLockButton()
        setupPauseButton()
        setupScreenOrientationToggleButton()
        setupAudioSubtitlesButton()
        setupSeekBar()
        setupSeekButtons()
        setupSeekBarPreview()
        setupAdButton()
        setupAdButtonSpringAnimation()
        // Runs last because connecting the ad listeners immediately fires the start or stop
        // callbacks, and those touch the ad button, counter and seek buttons set up above.
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // The sensor listener starts before the view model is told about the resume. The
        // auto-rotate check is passed as a function reference so the view model can read the
        // system setting when it needs it. The current orientation is null if the fragment has no
        // activity.
        setupOrientationListener()
        viewModel.onPlayerControlsFragmentResumed(
            ::isAutoRotateEnabled,
            this.getCurrentScreenOrientation(),
        )
    }

    override fun onDestroyView() {
        // The layout listener is removed while the binding can still reach the view tree, and the
        // preview manager is disconnected so it no longer refers to the views that are about to be
        // dropped.
        binding?.previewSeekBarLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        previewManager.disconnect()
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        // Each setUp method calls its trigger function before it returns the listener, so the UI
        // matches the current ad state even if no ad event arrives later.
        viewModel.connectMainAdPlaybackListener(setUpMainAdPlaybackListener())
        viewModel.connectClientAdPlaybackListener(setUpClientAdPlaybackListener())
        viewModel.playerControlsVisibilityState.observe(viewLifecycleOwner) {
            setPlayerComponentsVisibility()
        }
        // A seek refresh recomputes both control visibility and seek handling, because whether
        // seeking is allowed can change together with the ad state.
        viewModel.seekButtonRefreshEvent.observe(viewLifecycleOwner) {
            setPlayerComponentsVisibility()
            updateSeekButtons()
        }
        viewModel.playerButtonState.observe(viewLifecycleOwner) { playerState ->
            setPlayerButton(playerState)
        }
        viewModel.replayButtonState.observe(viewLifecycleOwner) {
            setPlayButtonsVisibility()
        }
        // Each UI tick refreshes the ad button countdown and lets the view model recompute time
        // data through the preview manager. Seek bar progress is driven separately by
        // uiSeekBarTickEvent.
        viewModel.uiUpdateTickEvent.observe(viewLifecycleOwner) {
            updateAdButtonState()
            viewModel.setupTimeData(previewManager)
        }
        viewModel.uiSeekBarTickEvent.observe(viewLifecycleOwner) {
            updateVideoProgress()
        }
        // Segments come from onAdDataLoaded or onClientAdPlaybackStarted. The beginning offset is
        // recalculated from the current playback every time segments change.
        viewModel.seekbarSegments.observe(viewLifecycleOwner) { segments ->
            binding?.mediaControllerProgress?.setupSegments(segments)
            binding?.mediaControllerProgress?.setupBeginning(getActualStartTimeOffset(mediaController.playback))
        }
        // Any playback state change hides an open preview and resets seek state, so a drag in
        // progress does not carry over into the new playback.
        viewModel.currentPlaybackState.observe(viewLifecycleOwner) {
            previewManager.hidePreview()
            viewModel.resetSeek()
        }
        viewModel.resetScreenOrientation.observe(viewLifecycleOwner) {
            // SCREEN_ORIENTATION_USER gives rotation back to the user's system preference instead
            // of a forced orientation.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        viewModel.screenOrientationIcon.observe(viewLifecycleOwner) { icon ->
            setOrientationToggleIcon(icon)
        }
    }

    private fun setOrientationToggleIcon(toggleOrientationIcon: ToggleOrientationIcon) {
        // The when covers both enum values, so adding a value to ToggleOrientationIcon will not
        // compile until it gets a drawable here.
        val iconResId = when (toggleOrientationIcon) {
            ToggleOrientationIcon.PORTRAIT -> R.drawable.ic_orientation_toggle_portrait_24
            ToggleOrientationIcon.LANDSCAPE -> R.drawable.ic_orientation_toggle_landscape_24
        }
        binding?.screenOrientationToggle?.setImageResource(iconResId)
    }

    private fun setPlayerComponentsVisibility() {
        // The dark track background is shown only when the controls are visible; a null visibility
        // value counts as hidden and gives a transparent background.
        binding?.background?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (viewModel.playerControlsVisibilityState.value == true) R.color.player_track_background else R.color.transparent_color
            )
        )
        setPlayButtonsVisibility()
        setScreenOrientationToggleButtonVisibility()
        setAudioSubtitlesButtonVisibility()
        setLockButtonVisibility()
        // setupSeekBar runs again so the thumb colour and the time labels follow whether a client
        // ad is currently active.
        setupSeekBar()
    }

    private fun setScreenOrientationToggleButtonVisibility() {
        binding?.screenOrientationToggle?.isVisible = viewModel.playerControlsVisibilityState.value == true
    }

    private fun setLockButtonVisibility() {
        // The lock button depends only on ad playback and ignores control visibility: it is hidden
        // for as long as an ad plays.
        binding?.lock?.isVisible = !viewModel.isPlayingAd
    }

    private fun setupSeekBar() {
        // While a client ad plays, the current and end time labels are hidden and the thumb is
        // tinted white instead of the brand colour.
        val isVastContentPlaying = viewModel.isClientAdActive()
        binding?.timeCurrent?.isVisible = !isVastContentPlaying
        binding?.endTime?.isVisible = !isVastContentPlaying

        val colorResId = if (isVastContentPlaying) {
            R.color.white
        } else {
            R.color.brand
        }
        val color = ContextCompat.getColor(requireContext(), colorResId)
        // A fresh thumb drawable is loaded on every call. The cast throws if
        // background_player_thumb is not a layer drawable, and only the layer with id thumb is
        // tinted.
        val background = ContextCompat.getDrawable(requireContext(), R.drawable.background_player_thumb)
                as LayerDrawable
        background.findDrawableByLayerId(R.id.thumb)?.setTint(color)
        binding?.mediaControllerProgress?.thumb = background
    }

    private fun setupSeekBarPreview() {
        // After this guard the non-null assertions below are only reached while the view exists.
        if (binding == null) {
            return
        }
        previewManager.connect(
            binding!!.previewImage,
            binding!!.seekbarProgressbar,
            binding!!.previewSeekBarLayout,
        )
        // The cast requires the injected PreviewManager to also implement PreviewLoader; otherwise
        // it throws when the view is created.
        binding!!.previewSeekBarLayout.previewLoader = previewManager as PreviewLoader
        binding!!.mediaControllerProgress.addOnPreviewChangeListener(
            getSeekPreviewListener()
        )
        binding!!.previewSeekBarLayout.isAndroidTV = false
    }

    private fun setupAdButtonSpringAnimation() {
        // Removing before adding keeps a single registration when this runs more than once. Every
        // layout pass then reaches onGlobalLayout.
        binding?.previewSeekBarLayout?.viewTreeObserver?.run {
            removeOnGlobalLayoutListener(this@PlayerControlsFragment)
            addOnGlobalLayoutListener(this@PlayerControlsFragment)
        }
    }

    private fun setupAdButton() {
        if (binding == null) return
        // Sizes and positions are passed as function references, so the animation manager reads
        // current layout values each time it needs them; each getter returns 0 once the binding is
        // gone.
        vastButtonDynamicAnimationManager.setup(
            false,
            binding!!.adButton,
            ::isAdButtonNotHidden,
            ::getPreviewFrameWidth,
            ::getPreviewFrameX,
            ::getPreviewFrameY,
            ::getSeekBarWidth,
            ::getEndTimeWidth,
            adButtonMarginDp = -16
        )
    }

    private fun updateSeekButtons() {
        // When seeking is disabled, a touch listener that always returns true consumes every
        // touch, so the bar cannot be dragged. Otherwise the listener that shows and hides the
        // preview is added through TouchListeners.
        if (viewModel.isSeekDisabled()) {
            binding?.mediaControllerProgress?.setOnTouchListener { _, _ ->
                true
            }
        } else {
            TouchListeners(binding?.mediaControllerProgress).addListener(getOnTouchListener())
        }

        val playback = mediaController.playback
        val playable = playback?.playable
        val canBeSeeked = playable?.canBeSeeked ?: false
        // Not seekable, or still loading after a drag: both seek buttons are off. A LivePlayable
        // gets only backward seeking. Anything else gets both directions. Example: a seekable live
        // channel has left enabled and right disabled.
        if (!canBeSeeked || viewModel.stateLoadingAfterDraggingSeekBar) {
            binding?.seekLeft?.markButtonAsEnabled(false)
            binding?.seekRight?.markButtonAsEnabled(false)
        } else if (playable is LivePlayable) {
            binding?.seekLeft?.markButtonAsEnabled(true)
            binding?.seekRight?.markButtonAsEnabled(false)
        } else {
            binding?.seekLeft?.markButtonAsEnabled(true)
            binding?.seekRight?.markButtonAsEnabled(true)
        }
    }

    private fun ImageView.markButtonAsEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        // Disabled buttons stay visible but are drawn at alpha 96 out of 255 and ignore clicks.
        this.imageAlpha = if (isEnabled) 255 else 96
    }

    private fun setupSkipButton() {
        // In skip mode the ad button asks the view model to skip the current ad when tapped.
        binding?.adButton?.initSkipMode {
            viewModel.skipAd()
        }
    }

    private fun setupReplayButton() {
        // The elvis return ends setup when there is no view. The click handler restarts playback
        // and swaps replay for pause and the seek buttons at once, without waiting for the view
        // model observers.
        setControlColorFilter(binding?.replay ?: return)
        binding?.replay?.setOnClickListener {
            mediaController.replay(true)
            binding?.replay?.setGone()
            binding?.pause?.setVisible()
            binding?.seekLeft?.setVisible()
            binding?.seekRight?.setVisible()
        }
    }

    private fun setPlayButtonsVisibility() {
        // The view model alone decides which of the four playback buttons are shown.
        binding?.replay?.isVisible = viewModel.isReplayVisible()
        binding?.pause?.isVisible = viewModel.isPauseVisible()
        binding?.seekLeft?.isVisible = viewModel.isSeekLeftVisible()
        binding?.seekRight?.isVisible = viewModel.isSeekRightVisible()
    }

    private fun setPlayerButton(playerState: PlayerState) {
        val playable = mediaController.playback?.playable
        // Seekable content and ads can be paused; anything else gets a stop icon instead. Example:
        // a non-seekable stream whose state is in pauseButtonStates shows ic_player_stop. An
        // inactive stream, or a state outside that set, shows ic_play.
        val canBeStopped = playable?.canBeSeeked == true || playable is AdPlayable

        @DrawableRes val resource = when {
            mediaController.isPlayerStreamActive() && playerState in VideoViewModel.pauseButtonStates -> {
                if (canBeStopped) R.drawable.ic_pause
                else R.drawable.ic_player_stop
            }
            else -> R.drawable.ic_play
        }
        binding?.pause?.setImageResource(resource)
    }

    private fun setupLockButton() {
        binding?.lock?.apply {
            setControlColorFilter(this)
            contentDescription = stringProvider.tr(Translation.SCREEN_LOCK)
            setOnClickListener { viewModel.onLockClick() }
        }
    }

    private fun setupPauseButton() {
        binding?.pause?.apply {
            setControlColorFilter(this)
            setOnClickListener {
                // Overlay display is allowed again before playback is toggled, so the controls can
                // reappear after the button is pressed.
                viewModel.isOverlayAllowedState.value = true
                viewModel.pauseResume()
            }
        }
    }

    private fun setupScreenOrientationToggleButton() {
        binding?.screenOrientationToggle?.apply {
            setControlColorFilter(this)
            setOnClickListener { toggleScreenOrientation() }
        }
    }

    /**
     * Returns the current screen orientation, or null if [activity] is null.
     */
    private fun getCurrentScreenOrientation(): ScreenOrientation? {
        // Any configuration other than landscape, including square or undefined, is reported as
        // PORTRAIT.
        val activity = activity ?: return null
        return when (activity.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
            else -> ScreenOrientation.PORTRAIT
        }
    }

    /**
     * Returns false without changing anything when there is no activity. Otherwise it requests the
     * opposite orientation in its sensor-driven form and reports the orientation from before the
     * toggle to the view model.
     */
    private fun toggleScreenOrientation(): Boolean {
        val activity = activity ?: return false
        val currentOrientation = getCurrentScreenOrientation() ?: return false
        activity.requestedOrientation = currentOrientation.toggled.toActivityInfoSensorOrientation()
        viewModel.onOrientationChangedManually(currentOrientation)
        return true
    }

    private fun setupSeekButtons() {
        // Returning here when seekLeft is missing also makes the non-null assertion on seekRight
        // safe, because both come from the same binding.
        setControlColorFilter(binding?.seekLeft ?: return)
        binding?.seekLeft?.setOnClickListener {
            onSeekButtonClicked(VideoViewModel.ButtonSeekType.LEFT)
        }
        setControlColorFilter(binding!!.seekRight)
        binding?.seekRight?.setOnClickListener {
            onSeekButtonClicked(VideoViewModel.ButtonSeekType.RIGHT)
        }
    }

    private fun setupAudioSubtitlesButton() {
        binding?.subtitlesAndAudio?.apply {
            contentDescription = stringProvider.tr(Translation.SUBTITLES_AND_AUDIO)
            setOnClickListener {
                // Passing true asks the view model to show the subtitles and audio screen.
                viewModel.setVisibilitySubtitlesAudioScreenEvent.call(true)
            }
        }
    }

    private fun setAudioSubtitlesButtonVisibility() {
        // Shown only while the controls are visible and the media has subtitles or more than one
        // audio track.
        val visible = viewModel.playerControlsVisibilityState.value == true && (
                mediaController.containsSubtitleTracks() ||
                        mediaController.containsMultipleAudioTracks()
                )
        binding?.subtitlesAndAudio?.isVisible = visible
    }

    private fun getOnTouchListener(): View.OnTouchListener {
        // The preview appears on press and hides on release. Returning false leaves the event
        // unconsumed, so the seek bar still handles the drag itself. performClick keeps click
        // handling and accessibility in line with the custom touch handling.
        return View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    previewManager.showPreview()
                    v.performClick()
                }
                MotionEvent.ACTION_UP -> {
                    previewManager.hidePreview()
                }
            }
            false
        }

    }

    private fun setControlColorFilter(imageView: ImageView) {
        // Every control icon gets the same lightest grey overlay.
        imageView.setOverlayColorFilter(requireContext(), R.color.lightest_grey)
    }

    /**
     * Values are millisecond counts narrowed to Int. Example: duration 3,600,000 and position
     * 90,000 set max to 3600000 and progress to 90000, and the buffered position becomes
     * secondaryProgress.
     */
    private fun updateVideoProgress(force: Boolean = false) {
        // While the view model waits for loading after a drag, tick updates are skipped so they do
        // not overwrite the dragged position; force bypasses this.
        if (!force && viewModel.stateLoadingAfterDraggingSeekBar) return
        val currentPosition = mediaController.currentMediaPosition ?: 0L
        // A zero position while not PLAYING is treated as no data yet, so the bar and labels keep
        // their previous values.
        if (currentPosition == 0L && mediaController.state != PlayerState.PLAYING) {
            return
        }

        val playback = mediaController.playback
        val duration = playback?.durationMs ?: 0L
        if (duration > 0) {
            binding?.mediaControllerProgress?.max = duration.toInt()
            val bufferingPosition = playback?.secondaryPositionMs ?: 0L
            setSeekBarProgress(currentPosition.toInt())
            binding?.mediaControllerProgress?.secondaryProgress = bufferingPosition.toInt()
        } else {
            // With no known duration the bar is emptied, but the time labels below are still
            // updated.
            setSeekBarProgress(0)
            binding?.mediaControllerProgress?.secondaryProgress = 0
        }
        setSeekbarCurrentTimeText(playback)
        setSeekbarEndTimeText(playback)
    }

    private fun setSeekbarCurrentTimeText(playback: Playback?) {
        val currentPosition = mediaController.currentMediaPosition ?: 0L
        // Live shows wall-clock time as stream start plus position, for example 20:00:00 plus
        // 90,000 ms gives 20:01:30, or 00:00:00 without a start time. Time shift adds the position
        // to the shift start. Other playback shows elapsed duration.
        binding?.timeCurrent?.text =
            when (playback) {
                is LivePlayback -> {
                    if (playback.playable.streamStartTime != null) {
                        playback.playable.streamStartTime!!.plusMillis(currentPosition.toInt())
                            .toString("HH:mm:ss")
                    } else {
                        "00:00:00"
                    }
                }
                is TsPlayback -> playback.timeShift.startTime.plusMillis(currentPosition.toInt())
                    .toString("HH:mm:ss")
                else -> Duration.millis(currentPosition).print(true)
            }
    }

    private fun setSeekbarEndTimeText(playback: Playback?) {
        // Broadcast playback shows the stream end as wall-clock time, which relies on both types
        // being BroadcastPlayback; other playback shows total duration. Both fall back to 00:00:00
        // when the value is missing.
        binding?.endTime?.text =
            when (playback) {
                is TsPlayback, is LivePlayback -> (playback as BroadcastPlayback).playable.streamEndTime?.toString("HH:mm:ss") ?: "00:00:00"
                else -> playback?.durationMs?.let { Duration.millis(it).print(true) } ?: "00:00:00"
            }
    }

    private fun onSeekButtonClicked(seekDirection: VideoViewModel.ButtonSeekType) {
        viewModel.isOverlayAllowedState.value = true
        // Each press moves 10,000 ms: -10000 for LEFT, +10000 for RIGHT.
        val seekSliceMillis = (if (seekDirection == VideoViewModel.ButtonSeekType.LEFT) -1 else 1) * 10000

        // Both timelines move by the same step. Example: position 60,000 with LEFT gives 50,000,
        // and the broadcast wall-clock position, if any, moves back ten seconds; with no broadcast
        // position the UTC value is null.
        val currentPlaybackPosition = (mediaController.currentMediaPosition ?: 0L).plus(seekSliceMillis)
        val newSeekPositionUtcTs = mediaController.broadcastPosition.run {
            this?.plusMillis(seekSliceMillis)?.millis
        }
        val newSeekPosition = PlayerPosition(currentPlaybackPosition, newSeekPositionUtcTs)

        val isLiveStream = mediaController.playback is LivePlayback
        val isSeekBack = seekDirection == VideoViewModel.ButtonSeekType.LEFT
        val isSeekBackLive = isLiveStream && isSeekBack

        // Seeking backward on a live stream is flagged separately from other backward seeks before
        // the request goes to the view model.
        viewModel.userSeekToPosition(
            newSeekPosition,
            seekDirection,
            isSeekBack,
            isSeekBackLive,
        )

        // Progress is refreshed on a short coroutine delay after the seek request, so the bar
        // moves without waiting for the next seek bar tick.
        lifecycleScope.launch {
            delay(1)
            updateVideoProgress(force = true)
        }
    }

    private fun setSeekBarProgress(progress: Int) {
        binding?.mediaControllerProgress?.progress = progress
    }

    /**
     * A new listener object is created for each call. progress keeps the last clamped preview
     * position, which is used as the seek target when the drag ends.
     */
    private fun getSeekPreviewListener() = object : PreviewView.OnPreviewChangeListener {
        private var progress = 0L

        override fun onStartPreview(previewView: PreviewView) {
            // Only an explicit canBeSeeked of false stops the drag from starting; a missing
            // playback or playable counts as seekable.
            val isPreviewLoaded = mediaController.playback?.playable?.canBeSeeked != false
            if (!isPreviewLoaded) {
                return
            }
            viewModel.setDraggingSeekBar(true)
            viewModel.isOverlayAllowedState.value = false
            vastButtonDynamicAnimationManager.setInitAdButtonY()
        }

        override fun onStopPreview(previewView: PreviewView) {
            // Releasing the bar ends dragging and seeks to the last clamped progress, given only
            // as a media position.
            viewModel.setDraggingSeekBar(false)
            viewModel.userSeekToPosition(PlayerPosition(progress), null)
            viewModel.isOverlayAllowedState.value = true
        }

        override fun onPreview(previewView: PreviewView, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            vastButtonDynamicAnimationManager.setInitAdButtonY()
            val playback = mediaController.playback
            val durationMs = playback?.durationMs ?: 0L
            // Progress is clamped first to the duration and then to secondaryPositionMs. Example:
            // duration 3,600,000, drag to 3,700,000, limit 3,000,000 gives 3,000,000, and the
            // thumb snaps back. When the limit is missing it is 0, so progress becomes 0.
            this.progress = if (progress.toLong() <= durationMs) progress.toLong() else durationMs
            val maxTimeProgress = playback?.secondaryPositionMs ?: 0L
            if (this.progress >= maxTimeProgress) {
                this.progress = maxTimeProgress
                setSeekBarProgress(maxTimeProgress.toInt())
            }
            setCurrentPreviewTime(this.progress)
        }

        // Builds the label during a drag. For live playback it counts from the program start time,
        // while the tick label counts from the stream start time.
        private fun setCurrentPreviewTime(newPosition: Long) {
            val playback = mediaController.playback
            binding?.timeCurrent?.text =
                when (playback) {
                    is VodPlayback, is PvrPlayback -> Duration.millis(newPosition)
                        .print(true)
                    is TsPlayback -> playback.timeShift.startTime.plusMillis(newPosition.toInt())
                        .toString("HH:mm:ss")
                    is LivePlayback -> playback.playable.program?.startTime?.plusMillis(
                        newPosition.toInt()
                    )?.toString("HH:mm:ss") ?: "00:00:00"
                    else -> "00:00:00"
                }
        }
    }

    private fun onMainAdPlaybackStarted() {
        // Ignored when the view model does not allow ad playback. The overlay is refreshed only if
        // a queued client ad actually started, but seek buttons are refreshed every time.
        if (!viewModel.isPlayingAdAllowed()) return
        if (mediaController.playNextClientAdIfAvailable()) {
            viewModel.refreshOverlay()
        }
        viewModel.seekButtonRefreshEvent.call()
    }

    /**
     * Ending a main ad refreshes the overlay and seek buttons, then hides the ad counter and the
     * ad button.
     */
    private fun onMainAdPlaybackStopped() {
        viewModel.refreshOverlay()
        viewModel.seekButtonRefreshEvent.call()
        onHiddenAd()
    }

    private fun onHiddenAd() {
        binding?.adCount?.setGone()
        changeAdButtonVisibility(false)
    }

    private fun onHiddenVideoClick() {
        binding?.adVideoClickButton?.setGone()
    }

    /**
     * The choice depends on whether the view model currently holds an ad, so it restores the
     * present state rather than reacting to an event.
     */
    private fun triggerMainAdCallbacks() {
        if (viewModel.currentAd != null) {
            onMainAdPlaybackStarted()
        } else {
            onMainAdPlaybackStopped()
        }
    }

    private fun triggerClientAdCallbacks() {
        if (viewModel.currentAd != null) {
            onClientAdPlaybackStarted()
        } else {
            onClientAdPlaybackStopped()
        }
    }

    private fun setUpMainAdPlaybackListener(): AdPlaybackListener {
        triggerMainAdCallbacks()
        return object : AdPlaybackListener {
            override fun onAdDataLoaded(eventId: String?, ads: List<VastAd>) {
                Timber.d("#VAST Main listener onAdDataLoaded, eventId: $eventId")
                onAdDataLoaded(ads)
            }

            override fun onAdPlaybackStarted(mainAd: VastAd, clientAd: VastClientAd?) {
                Timber.d("#VAST Main listener onAdPlaybackStarted")
                onMainAdPlaybackStarted()
            }

            override fun onAdPlaybackStopped() {
                Timber.d("#VAST Main listener onAdPlaybackStopped")
                onMainAdPlaybackStopped()
            }

            override fun onAdRemainingSkipTimeChanged(timeS: Double?, clientAd: VastClientAd?) {
                updateAdButtonState()
            }

            override fun onAdClientsLoaded(mainAd: VastAd, isEmpty: Boolean) {
                Timber.d("#VAST Main listener onAdClientsLoaded $mainAd, $isEmpty")
                // An auto-skippable main ad with no client ads is skipped at once; otherwise the
                // current main ad state is applied again.
                if (isEmpty && mainAd.isAutoSkippable) {
                    viewModel.skipAd()
                } else {
                    triggerMainAdCallbacks()
                }
            }

        }
    }

    private fun onClientAdPlaybackStarted() {
        if (!viewModel.isPlayingAdAllowed()) return
        val activeClientAd = viewModel.activeClientAd ?: return
        val currentAd = viewModel.currentAd
        // Builds a pair of total count and 1-based position. Example: three client ads with index
        // 1 give total 3 and current 2, which the translation receives as current then total.
        val adDetails = viewModel.getClientAds(currentAd).run {
            val totalAdCount = this?.size
            val currentAdIndex = viewModel.currentClientAdIndex?.plus(1)
            totalAdCount to currentAdIndex
        }
        adDetails.first?.let { totalAdCount ->
            adDetails.second?.let { currentAdIndex ->
                binding?.adCount?.text = stringProvider.translate(
                    Translation.ADVERTISEMENT_CURRENT_AD,
                    currentAdIndex,
                    totalAdCount
                )
            }
        }
        // The counter is visible only when both numbers are known.
        binding?.adCount?.isVisible = adDetails.first != null && adDetails.second != null
        // A client ad with a click URL shows the click button, which pauses playback and opens the
        // URL; without a URL the button is hidden.
        activeClientAd.clickUrl.let {
            if (it != null) {
                binding?.adVideoClickButton?.setVisible()
                binding?.adVideoClickButton?.setOnClick(it) { url ->
                    onClientAdClicked(url)
                }
            } else {
                onHiddenVideoClick()
            }
        }
        // Replaces the seek bar segments with one ad segment from 0 to the client ad's duration,
        // and the seekbarSegments observer then draws it.
        viewModel.seekbarSegments.value = listOf(
            SeekBarSegment(
                SeekBarSegment.Type.Ad(false),
                0,
                activeClientAd.durationMs.toInt()
            )
        )
    }

    /**
     * Uses the same isPlayingAdAllowed gate as the start path, then hides the counter, the ad
     * button and the click button.
     */
    private fun onClientAdPlaybackStopped() {
        if (!viewModel.isPlayingAdAllowed()) return
        viewModel.seekButtonRefreshEvent.call()
        onHiddenAd()
        onHiddenVideoClick()
    }

    private fun setUpClientAdPlaybackListener(): AdPlaybackListener {
        triggerClientAdCallbacks()
        return object : AdPlaybackListener {
            override fun onAdDataLoaded(eventId: String?, ads: List<VastAd>) {
                Timber.d("#VAST Client listener onAdDataLoaded, eventId: $eventId")
            }

            override fun onAdPlaybackStarted(mainAd: VastAd, clientAd: VastClientAd?) {
                Timber.d("#VAST Client listener onAdPlaybackStarted")
                onClientAdPlaybackStarted()
            }

            override fun onAdPlaybackStopped() {
                Timber.d("#VAST Client listener onAdPlaybackStopped")
                onClientAdPlaybackStopped()
            }

            override fun onAdRemainingSkipTimeChanged(timeS: Double?, clientAd: VastClientAd?) {
                Timber.d("#VAST Client listener onAdRemainingTimeChanged $timeS")
                updateAdButtonState()
            }

            override fun onAdClientsLoaded(mainAd: VastAd, isEmpty: Boolean) {
            }
        }
    }

    /**
     * Pauses playback and opens the url in a custom tab.
     */
    private fun onClientAdClicked(url: String) {
        // If the fragment has no context any more, playback is still paused but no tab opens.
        mediaController.pause()
        context?.showUrlCustomInTab(url, stringProvider)
    }

    /**
     * Checks sources in priority order: free seek, then client ad, then no main ad, then main ad.
     * Skippable ads show the time left until skip, truncated to whole seconds, so 4.7 becomes 4.
     * Non-skippable ads show the remaining ad time.
     */
    private fun updateAdButtonState() {
        val mainAd = viewModel.currentAd
        val clientAd = viewModel.activeClientAd

        val isSkippable: Boolean?
        val adRemainingTime: Int?
        when {
            viewModel.isFreeSeekActive() -> {
                isSkippable = true
                adRemainingTime = viewModel.freeSeekRemainingTimeS
            }
            clientAd != null -> {
                isSkippable = clientAd.skippable
                adRemainingTime = when (isSkippable) {
                    true -> viewModel.adRemainingSkipTimeS?.toInt()
                    false -> mediaController.getClientAdUiRemainingTimeS(clientAd)
                }
            }
            mainAd == null -> {
                isSkippable = null
                adRemainingTime = null
            }
            else -> {
                isSkippable = mainAd.canBeSkipped &&
                        mainAd.isPossibleToSkipAd(mediaController)
                adRemainingTime = when (isSkippable) {
                    true -> viewModel.adRemainingSkipTimeS?.toInt()
                    false -> viewModel.getMainAdRemainingTimeS(mainAd)
                }
            }
        }

        // The button's countdown is updated only when both values are known; otherwise it keeps
        // what it last showed.
        if (adRemainingTime != null && isSkippable != null) {
            binding?.adButton?.onRemainingTimeChanged(
                adRemainingTime,
                isSkippable,
                viewModel.isFreeSeekActive(),
                viewModel.hasCurrentEventPreRoll(),
            )
        }

        // With no client ad, the counter and click button are hidden on every tick.
        if (clientAd == null) {
            binding?.adCount?.setGone()
            binding?.adVideoClickButton?.setGone()
        }

        val currentAdButtonMode = binding?.adButton?.mode
        // Visibility is decided by the view model from the button's current mode.
        changeAdButtonVisibility(viewModel.shouldAdButtonBeVisible(currentAdButtonMode))
    }

    /**
     * Hiding also calls setAsHidden on the button in addition to making it invisible.
     */
    private fun changeAdButtonVisibility(isVisible: Boolean) {
        binding?.adButton?.isVisible = isVisible
        if (!isVisible) {
            binding?.adButton?.setAsHidden()
        }
    }

    /**
     * Segments are built only when both program bounds are known, over a window widened by the
     * time-shift margins. Example: a 20:00 to 21:00 program with 300,000 ms before starts the
     * window at 19:55. Missing bounds give an empty list, which clears existing segments.
     */
    private fun onAdDataLoaded(ads: List<VastAd>) {
        val playbackStartTs: DateTime? = viewModel.programStartTime
        val playbackEndTs: DateTime? = viewModel.programEndTime
        val segments = if (
            playbackStartTs != null &&
            playbackEndTs != null
        ) {
            val shiftedStartTs = playbackStartTs.minusMillis(
                mediaController.timeShiftBeforeProgramMs
            )
            val shiftedEndTs = playbackEndTs.plus(
                viewModel.timeShiftAfterProgramMs
            )
            seekBarSegmentConverter.convertAdsToSegments(
                shiftedStartTs,
                shiftedEndTs,
                ads
            )
        } else {
            emptyList()
        }
        Timber.d("Segments || Start: $playbackStartTs End: $playbackEndTs Segments: $segments")
        viewModel.seekbarSegments.value = segments
    }

    /**
     * A null mode on the ad button counts as hidden.
     */
    private fun isAdButtonNotHidden() = binding?.adButton?.mode != null

    private fun getPreviewFrameWidth() = binding?.previewFrameLayout?.width ?: 0

    private fun getPreviewFrameX() = binding?.previewFrameLayout?.x ?: 0f

    /**
     * Vertical position combines the layout's y with the preview frame's translation, or 0 when
     * there is no view.
     */
    private fun getPreviewFrameY() = binding?.let { binding ->
        binding.previewSeekBarLayout.y + binding.previewFrameLayout.translationY
    } ?: 0f

    private fun getSeekBarWidth(): Int {
        return binding?.mediaControllerProgress?.width ?: 0
    }

    private fun getEndTimeWidth(): Int {
        return binding?.endTime?.width ?: 0
    }

    /**
     * Called on every layout pass of the preview seek bar layout while it is registered.
     */
    override fun onGlobalLayout() {
        vastButtonDynamicAnimationManager.onLayoutChange()
    }

    /**
     * Returns null when the fragment has no context or the setting cannot be read; failures are
     * swallowed by runCatching.
     */
    private fun isAutoRotateEnabled(): Boolean? {
        val context = context ?: return null
        return runCatching {
            Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION).toBoolean()
        }.getOrNull()
    }

    override fun onPause() {
        // The sensor listener is stopped before the view model hears about the pause. After super,
        // the orientation request goes back to the user's preference.
        disableOrientationListener()
        viewModel.onPlayerControlsFragmentPaused()
        super.onPause()
        // Resetting orientation after the most of screen orientation in the video player
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    private fun setupOrientationListener() {
        // Enabled right away; onPause disables it so sensor updates stop outside the resumed
        // state.
        orientationEventListener = object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                // Values are degrees from 0 to 359, or -1 when the device lies flat, which falls
                // into else and counts as PORTRAIT. Example: 100 gives LANDSCAPE, 200 gives
                // PORTRAIT, 350 gives PORTRAIT.
                val screenOrientation = when (orientation) {
                    in 45..134 -> ScreenOrientation.LANDSCAPE
                    in 135..224 -> ScreenOrientation.PORTRAIT
                    in 225..314 -> ScreenOrientation.LANDSCAPE
                    else -> ScreenOrientation.PORTRAIT
                }
                viewModel.physicalScreenOrientationChanged(screenOrientation)
            }
        }.also {
            it.enable()
        }
    }

    private fun disableOrientationListener() {
        orientationEventListener?.disable()
        // Cleared so the next resume creates and enables a new listener.
        orientationEventListener = null
    }
}
