/*
 * Hosts the video player screen: it attaches the media controller's render surface and subtitle
 * view to its own layout, turns view-model LiveData and bus events into overlay, control,
 * background and track-picker changes, and reports orientation and fullscreen changes back on the
 * bus. Data arrives from VideoViewModel and PlaybackQueue LiveData in observeData, and from
 * MainRxBus subscriptions in subscribeBusEvents. Both are wired in onViewCreated, after
 * initVideoPlayer has run in onCreateView. The overlay is driven through viewModel.overlayState,
 * whose observer arms a timer job that hides the overlay again. All view work goes through the
 * nullable binding, which exists only between onCreateView and onDestroyView; the surface,
 * listeners and subscriptions are released again in onDestroyView.
 */
package cz.garrolix.android.screens.video.drawer

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.media.DecoderInitializedListener
import cz.garrolix.android.common.media.DecoderType
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.media.subtitles.SubtitleConfigurationManager
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.databinding.FragmentVideoBinding
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.vod.VodEvent
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.toPlayableContent
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView
import cz.garrolix.android.screens.video.drawer.tracks.TrackFragment
import cz.garrolix.android.util.extensions.fadeVisibility
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.android.videoinfo.BandwidthInfo
import cz.garrolix.android.videoinfo.BandwidthInfoFormatter
import cz.garrolix.android.videoinfo.BandwidthInfoListener
import cz.garrolix.android.videoinfo.VideoInfoFormatter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class VideoFragment : Hilt_VideoFragment(){

    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var subtitleConfigurationManager: SubtitleConfigurationManager
    @Inject lateinit var mainRxBus: MainRxBus
    @Inject lateinit var toastFactory: ToastFactory
    @Inject lateinit var videoInfoFormatter: VideoInfoFormatter
    @Inject lateinit var bandwidthInfoFormatter: BandwidthInfoFormatter
    @Inject lateinit var pinInfo: PinInfo
    @Inject lateinit var playbackQueue: PlaybackQueue
    /**
     * Supplies the render surface and playback calls, and takes the subtitle view and info
     * listeners that this fragment hands over from its layout.
     */
    @Inject lateinit var mediaController: MediaController

    /**
     * Scoped to this fragment instance, so it survives view recreation and configuration changes
     * for as long as the fragment lives.
     */
    val viewModel by viewModels<VideoViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses a safe call because
     * posted or late callbacks may run after the view is gone.
     */
    private var binding: FragmentVideoBinding? = null

    /**
     * The pending auto-hide timer for the overlay. It is cancelled before a new one is armed, on
     * pause, when hidden and in PiP, so at most one timer is pending.
     */
    private var fullscreenModeInactiveJob: Job? = null
    /**
     * Holds the bus subscriptions made in onViewCreated. clear in onDestroyView disposes them but
     * leaves the container usable for the next view.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Kept so that the exact listener instance added to the surface can be removed in
     * onDestroyView, since the surface is reused by later views.
     */
    private var surfaceLayoutChangeListener: View.OnLayoutChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than once per view, because onCreate is not
        // repeated when only the view is recreated.
        viewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentVideoBinding.inflate(inflater, container, false)
        // Stored before initVideoPlayer runs, because that method reads the binding to add the
        // surface to videoRoot.
        this.binding = binding

        initVideoPlayer()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text size depends on the current orientation; onConfigurationChanged calls this
        // again.
        setUpDemoText()

        // The subtitle view is handed to both the controller and the configuration manager;
        // onDestroyView releases both.
        binding?.subtitleView?.let {
            mediaController.setSubtitleView(it)
            subtitleConfigurationManager.connectView(it)
        }

        // Needs viewLifecycleOwner, which is available from onViewCreated on.
        observeData()

        subscribeBusEvents()

        binding?.videoSurfaceContainer?.setTag(TestingTag.PLAYER_CONTAINER.id)
        // A click on the surface container toggles the overlay through the TOGGLE path of
        // setOverlayVisibility.
        binding?.videoSurfaceContainer?.setOnClickListener {
            setOverlayVisibility(VisibilityChangeType.TOGGLE)
        }

        // The info listeners are registered only when the layout has the video info text view;
        // their lambdas write into the sibling info views.
        binding?.videoInfoTextExo?.let {
            mediaController.setVideoInfoChangeListener(it) { videoInfo ->
                binding?.videoInfoTextCustom?.text = videoInfoFormatter.formatVideoInfo(videoInfo)
            }
            mediaController.setBandwidthInfoListener(object : BandwidthInfoListener {
                override fun onBandwidthSample(bandwidthInfo: BandwidthInfo) {
                    binding?.videoInfoTextBandwidth?.text = bandwidthInfoFormatter.format(bandwidthInfo)
                }
            })
            mediaController.setDecoderInitializedListener(object : DecoderInitializedListener {
                override fun onDecoderInitialized(decoderType: DecoderType, decoderName: String) {
                    // post queues the codec text update on the view's message queue instead of
                    // setting the text inside the decoder callback.
                    binding?.videoInfoTextCodec?.post {
                        binding?.videoInfoTextCodec?.text =
                            videoInfoFormatter.formatCodecInfo(
                                decoderName,
                                decoderType == DecoderType.VIDEO
                            )
                    }
                }
            })

            binding?.viewOverlayConnectionLoading?.disconnectedOverlayTitle?.text = stringProvider.tr(Translation.NO_INTERNET_CONNECTION)
            // When panStartListener fires, the overlay is hidden through the HIDE path.
            binding?.videoRoot?.panStartListener = {
                setOverlayVisibility(VisibilityChangeType.HIDE)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpDemoText()
        // Any open track picker is closed on every configuration change.
        hideSubtitleAudioFragment()

        // Landscape is treated as fullscreen. For example, rotating to landscape posts true on the
        // bus and reports a landscape orientation to the view model.
        val isFullscreenMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        mainRxBus.changeFullScreenModeEvent.post(isFullscreenMode)
        viewModel.logicalScreenOrientationChanged(
            ScreenOrientation.fromIsLandscape(isFullscreenMode)
        )
    }

    override fun onPause() {
        // Stops a pending auto-hide from firing while the fragment is paused.
        fullscreenModeInactiveJob?.cancel()
        hideSubtitleAudioFragment()
        super.onPause()
    }

    override fun onStop() {
        // When viewModel.onStop() returns true, AudioService is started as a foreground service.
        if (viewModel.onStop()) {
            context?.let { appCtx -> ContextCompat.startForegroundService(appCtx, AudioService.getIntent(appCtx)) }
        }
        super.onStop()
        // leave full-screen mode when the player stops
        mainRxBus.changeFullScreenModeEvent.post(false)
    }

    override fun onResume() {
        super.onResume()
        checkPinLockedState()
        // A resume always starts outside fullscreen; later overlay states may switch it again.
        mainRxBus.changeFullScreenModeEvent.post(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // While the overlay is not allowed, a running timer will not hide it. When the value
            // turns true again, its observer shows the overlay with controls.
            viewModel.isOverlayAllowedState.value = false

            mainRxBus.changeFullScreenModeEvent.post(false)
            fullscreenModeInactiveJob?.cancel()
        }
        // With showControls left false, playerControlsVisibilityState becomes false in both cases.
        // Outside ads, only the controls fragment's fade follows !hidden.
        showOrHidePlayersControllerView(!hidden)
    }

    override fun onDestroyView() {
        // When viewModel.onDestroyView() returns true, the background AudioService is stopped.
        if (viewModel.onDestroyView()) {
            context?.let { appCtx -> appCtx.stopService(Intent(appCtx, AudioService::class.java)) }
        }

        viewDisposables.clear()
        setWakeLock(false)
        subtitleConfigurationManager.release()
        mediaController.setSubtitleView(null)
        // The listener must be removed before binding is nulled, because the surface outlives this
        // view.
        surfaceLayoutChangeListener?.let { mediaController.surfaceRenderView?.removeOnLayoutChangeListener(it) }
        surfaceLayoutChangeListener = null
        // Index 0 is where initVideoPlayer put the surface. Detaching it here lets the next view
        // add the surface to its own root.
        binding?.videoRoot?.removeView(binding?.videoRoot?.getChildAt(0))
        binding = null

        super.onDestroyView()
    }

    /**
     * Each subscription lives until onDestroyView clears viewDisposables, so bus events only reach
     * this fragment while it has a view.
     */
    private fun subscribeBusEvents() {
        viewDisposables.addAll(
            mainRxBus.closeTrackScreen.subscribe {
                hideSubtitleAudioFragment()
            },
            mainRxBus.forceFullscreenModeInVideoEvent.subscribe {
                fullscreenModeInactiveJob?.cancel()
                // Shows the overlay with controls after cancelling the old timer; the overlay
                // observer then arms a new 4-second hide timer.
                viewModel.overlayState.value = OverlayState(isVisible = true, showControls = true)
            },
            mainRxBus.resumePlaybackEvent.subscribe {
                mediaController.resume()
            },
            mainRxBus.musicNoisyEvent.subscribe {
                mediaController.pause()
            },
            mainRxBus.lockScreenEvent.subscribe { isLocked ->
                viewModel.overlayState.value = OverlayState(isVisible = !isLocked)
            },
            mainRxBus.userLogoutEvent.subscribe { _ ->
                mediaController.stop()
            },
            mainRxBus.networkChangeEvent.subscribe { isConnected ->
                binding?.viewOverlayConnectionLoading?.disconnectedOverlayRoot?.visibility = if (isConnected) View.GONE else View.VISIBLE
            }
        )
    }

    private fun observeData() {
        // Each new playback clears the codec text first, so details from the previous decoder are
        // not left on screen.
        viewModel.startPlaybackEvent.observe(viewLifecycleOwner) { data ->
            videoInfoFormatter.resetCodecInfo()
            binding?.videoInfoTextCodec?.text = ""

            // videoRoot is reset only when data.isRequestedPlaybackChange is set.
            if (data.isRequestedPlaybackChange) {
                binding?.videoRoot?.reset()
            }
            // The playable is handed to the controller only if checkChannelLock lets it through.
            checkChannelLock(data.playable) { mediaController.play(data.playable, data.isUserInitiated) }
        }

        // Visibility and text both follow demoMessage: null hides the view and clears the text.
        viewModel.demoAccountState.observe(viewLifecycleOwner
        ) { demoAccountState ->
            binding?.videoDemoMessage?.visibility = if(demoAccountState.getOrNull()?.demoMessage != null) View.VISIBLE else View.GONE
            binding?.videoDemoMessage?.text = demoAccountState.getOrNull()?.demoMessage ?: ""
        }

        viewModel.setVisibilitySubtitlesAudioScreenEvent.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                showSubtitleAudioFragment()
            } else {
                hideSubtitleAudioFragment()
            }
        }

        viewModel.playerLoadingState.observe(viewLifecycleOwner, Observer { isLoading ->
            val netInfo = viewModel.netInfo
            // The spinner shows only while loading and connected; when offline it stays hidden.
            binding?.loadingProgress?.visibility = if (isLoading && netInfo.isConnected) View.VISIBLE else View.GONE
        })

        // A null playback skips the UI switch, but the three bus events are still posted, so the
        // drawer, title and icons refresh on every change.
        viewModel.currentPlaybackState.observe(viewLifecycleOwner) { playback ->
            playback?.let {
                switchAudioVideoUi(it)
                binding?.videoInfoTextUrl?.text = it.getPlaybackUrl()
            }
            mainRxBus.rightDrawerOpenableChangedEvent.post()
            mainRxBus.toolbarTitleChangedEvent.post()
            mainRxBus.toolbarIconsChangedEvent.post()
        }

        viewModel.overlayState.observe(viewLifecycleOwner) { (isVisible, showControls) ->
            if (viewModel.isPipActive) {
                return@observe
            }

            // For example, a visible state arms a timer; 4000 ms later, if the overlay is still
            // allowed, it posts an invisible state. That state runs this observer again and posts
            // fullscreen true.
            if (isVisible) {
                fullscreenModeInactiveJob?.cancel()
                // hide the overlay again after a timeout
                fullscreenModeInactiveJob = lifecycleScope.launch {
                    delay(FULLSCREEN_TIMEOUT)
                    if (viewModel.isOverlayAllowedState.value == true) {
                        viewModel.overlayState.value = OverlayState(isVisible = false)
                    }
                }
                // Only a visible state with controls leaves fullscreen. A visible state without
                // controls leaves the fullscreen mode unchanged.
                if (showControls) {
                    mainRxBus.changeFullScreenModeEvent.post(false)
                }
            } else {
                mainRxBus.changeFullScreenModeEvent.post(true)
            }

            showOrHidePlayersControllerView(isVisible, showControls = showControls)
        }

        // On entering PiP the demo message and auto-hide are stopped. On leaving PiP both are
        // restored and the overlay is refreshed.
        viewModel.isInPipModeState.observe(viewLifecycleOwner) { isInPipMode ->
            if (isInPipMode) {
                binding?.videoDemoMessage?.setGone()
                fullscreenModeInactiveJob?.cancel()
            } else {
                // Uses the same rule as the demoAccountState observer: the view is visible only
                // when a demo message exists.
                binding?.videoDemoMessage?.let {
                    it.visibility = if (viewModel.demoAccountState.value?.getOrNull()?.demoMessage != null) View.VISIBLE else View.GONE
                }

                viewModel.refreshOverlay()
            }

            viewModel.setSubtitlesAudio(!isInPipMode)
            // refreshAfterPipChange makes the controls fade follow the PiP state even during an
            // ad.
            showOrHidePlayersControllerView(!isInPipMode, refreshAfterPipChange = true)
        }

        viewModel.isVideoInfoDisplayedState.observe(viewLifecycleOwner) { isVisible ->
            binding?.videoInfoTextLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // Whenever the overlay becomes allowed, it is shown with controls, which also arms the
        // auto-hide timer.
        viewModel.isOverlayAllowedState.observe(viewLifecycleOwner) { isOverlayAllowed ->
            if (isOverlayAllowed) {
                viewModel.overlayState.value = OverlayState(isVisible = true, showControls = true)
            }
        }

        viewModel.initVideoViewEvent.observe(viewLifecycleOwner) {
            // The visibility change runs in a post on videoRoot, after the current message has
            // been handled.
            binding?.videoRoot?.post {
                binding?.videoRoot?.setVisible()
            }
        }

        // The queue contents are not read here; every change is only reported to the view model.
        playbackQueue.queue.observe(viewLifecycleOwner) { _ ->
            viewModel.onQueueChanged()
        }

        viewModel.resetZoomEvent.observe(viewLifecycleOwner) {
            binding?.videoRoot?.reset()
        }

        // Keeps the screen on while the view model reports an active wake lock.
        viewModel.wakeLockActiveState.observe(viewLifecycleOwner) { active ->
            setWakeLock(active)
        }
    }

    /**
     * During an ad, controls count as visible only when isVisible and showControls both hold;
     * outside ads, showControls alone decides. During an ad without a PiP refresh, the fragment
     * fades in and the seek bar refreshes regardless of isVisible. Example: ad, isVisible false,
     * showControls true gives state false, but the fragment still fades in.
     */
    private fun showOrHidePlayersControllerView(isVisible: Boolean, refreshAfterPipChange: Boolean = false, showControls: Boolean = false) {
        val show = if (viewModel.isPlayingAd) showControls && isVisible else showControls
        viewModel.playerControlsVisibilityState.value = show

        if (!refreshAfterPipChange && viewModel.isPlayingAd) {
            viewModel.setSeekBarRefresh(true)
            binding?.videoPlayerControlsFragment?.fadeVisibility(true)
        } else {
            viewModel.setSeekBarRefresh(isVisible)
            binding?.videoPlayerControlsFragment?.fadeVisibility(isVisible)
        }
    }

    /**
     * getDimension returns pixels, so the size is set in px units to avoid scaling it a second
     * time.
     */
    private fun setUpDemoText() {
        val currentOrientation = resources.configuration.orientation
        binding?.videoDemoMessage?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
                    R.dimen.player_demo_text_size_landscape
                else
                    R.dimen.player_demo_text_size_portrait
            )
        )
    }

    /**
     * A PIN-protected playable with the PIN still locked shows a toast and navigates back, posted
     * to run after the current message. Otherwise the current playback, if any, goes to
     * viewModel.handlePinLock.
     */
    private fun checkPinLockedState() {
        val playback = viewModel.currentPlaybackState.value
        val playable = playback?.playable

        val isPinProtected = playable?.isPinProtected ?: false
        if (isPinProtected && !pinInfo.isPinUnlocked) {
            binding?.root?.post {
                toastFactory.make(stringProvider.tr(Translation.RESTRICTED_CHANNELS_LOCKED), Toast.LENGTH_SHORT).show()
                activity?.onBackPressed()
            }
        } else playback?.let { viewModel.handlePinLock(it) }
    }

    /**
     * Starts with all backgrounds hidden, then picks one per playback type. A later showBackground
     * call replaces an earlier one because it hides both overlay images first. Example: a casting
     * audio VOD with a poster ends with the poster shown in the radio logo view.
     */
    private fun switchAudioVideoUi(playback: Playback) {
        hideImageBackground()

        when (playback) {
            is VodPlayback -> {
                val posterUrl = playback.playable.poster
                if (playback.playable.vodEvent?.type == VodEvent.Type.AUDIO) {
                    if (!posterUrl.isNullOrBlank()) {
                        showBackground(posterUrl, R.dimen.streamview_vod_audio_poster, binding?.videoOverlayVodAudioPoster)
                    } else {
                        showVodAudioIcon()
                    }
                }
                if (viewModel.isCasting) {
                    showBackground(posterUrl, R.dimen.streamview_radio_logo, binding?.videoOverlayRadioLogo)
                }
            }
            is BroadcastPlayback -> {
                val channel = playback.playable.channel
                if (playback.playable.isRadio) {
                    val logoUrl = channel.logoUrl
                    showBackground(logoUrl, R.dimen.streamview_radio_logo, binding?.videoOverlayRadioLogo)
                }

                if (viewModel.isCasting) {
                    // While casting, the white logo is preferred, with the regular logo used when
                    // it is null.
                    val castUrl = playback.playable.channel.whiteLogoUrl ?: channel.logoUrl
                    showBackground(castUrl, R.dimen.streamview_radio_logo, binding?.videoOverlayRadioLogo)
                }
            }
            is AdPlayback -> Unit
        }
    }

    /**
     * Shows the background and hides both overlay images, then shows only targetView and loads
     * logoUrl into it, fitted inside the given dimension. A null targetView leaves just the
     * background visible.
     */
    private fun showBackground(logoUrl: String?, @DimenRes dimensionId: Int, targetView: ImageView?) {
        binding?.imageBackground?.setVisible()
        binding?.videoOverlayRadioLogo?.setGone()
        binding?.videoOverlayVodAudioPoster?.setGone()

        targetView?.let {
            targetView.setVisible()

            val context = it.context

            if (context == null) {
                Timber.e("Context is null.")
                return
            }

            // Glide.with may fail for the given context, so guard against it
            runCatching { Glide.with(context) }
                .onSuccess { requestManager ->
                    requestManager
                        .load(logoUrl)
                        .override(context.resources.getDimensionPixelSize(dimensionId))
                        .centerInside()
                        .into(it)
                }
                .onFailure {
                    // A failing Glide.with is only logged; the target view stays visible without
                    // an image.
                    Timber.e(it)
                }
        }
    }

    private fun hideImageBackground() {
        binding?.imageBackground?.setGone()
        binding?.videoOverlayRadioLogo?.setGone()
        binding?.videoOverlayVodAudioPoster?.setGone()
    }

    /**
     * Used for an audio VOD without a poster: shows a static note icon in the radio logo view.
     */
    private fun showVodAudioIcon() {
        binding?.imageBackground?.setVisible()
        binding?.videoOverlayRadioLogo?.setVisible()
        binding?.videoOverlayRadioLogo?.setImageResource(R.drawable.ic_music_note_transparent)
    }

    /**
     * The surface comes from the controller and may still sit in another parent. A View can have
     * only one parent, so it is detached before being added at index 0, under videoRoot's other
     * children. Each layout pass reports the new size and realigns the subtitle container.
     */
    private fun initVideoPlayer() {
        val surface = mediaController.surfaceRenderView

        surface?.let {
            it.layoutParams = createSurfaceLayoutParams()
            val listener = View.OnLayoutChangeListener { view, l, t, r, b, _, _, _, _ ->
                viewModel.onPlayerDimensionsChanged(view?.width, view?.height)
                setUpSubtitleContainer(l, r, t, b)
            }
            surfaceLayoutChangeListener = listener
            it.addOnLayoutChangeListener(listener)
        }

        (surface?.parent as? ViewGroup)?.removeView(surface)
        binding?.videoRoot?.addView(surface, 0)
    }

    /**
     * Wrap-content and centred, so the surface keeps its own size inside videoRoot.
     */
    private fun createSurfaceLayoutParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER
    )

    /**
     * Clamps the surface bounds before sizing the subtitle container: left and top are kept at 0
     * or more, right at most the display width, and bottom is used as is. Example: left -40, top
     * 100, right 1200, bottom 700 on a 1080-pixel-wide display gives x 0, y 100, width 1080,
     * height 600.
     */
    private fun setUpSubtitleContainer(left: Int, right: Int, top: Int, bottom: Int) {
        // subtitles are not set up when the fragment has no context
        context?.let { context ->
            val displayMetrics = resources.displayMetrics

            val newLeft = when {
                left < 0 -> 0
                else -> left
            }
            val newRight = when {
                right > displayMetrics.widthPixels -> displayMetrics.widthPixels
                else -> right
            }
            val newTop = when {
                top < 0 -> 0
                else -> top
            }

            binding?.subtitleContainer?.x = newLeft.toFloat()
            binding?.subtitleContainer?.y = newTop.toFloat()
            // The size is applied in a post, after the current layout pass, and the new height is
            // passed on to the subtitle manager.
            binding?.subtitleContainer?.post {
                val newWidth = newRight - newLeft
                val newHeight = bottom - newTop

                binding?.subtitleContainer?.layoutParams = FrameLayout.LayoutParams(newWidth, newHeight)
                subtitleConfigurationManager.update(newHeight)
                binding?.subtitleContainer?.requestLayout()
            }
        }
    }

    /**
     * During an ad, the current controls visibility is flipped. Otherwise HIDE treats the overlay
     * as visible, so it always hides, and TOGGLE hides only an overlay that is visible with
     * controls. Example: a visible overlay without controls is shown again with controls. The new
     * state always has showControls true.
     */
    private fun setOverlayVisibility(visibilityChangeType: VisibilityChangeType) {
        val current = if (viewModel.isPlayingAd) {
            viewModel.playerControlsVisibilityState.value ?: false
        } else if (visibilityChangeType != VisibilityChangeType.HIDE) {
             viewModel.overlayState.value?.let {
                 it.isVisible && it.showControls
             } == true
        } else {
            true
        }

        viewModel.overlayState.value = OverlayState(isVisible = !current, showControls = true)
    }

    /**
     * Hides the overlay first, then adds TrackFragment over the surface container under the tag
     * that the lookups use. commitNowAllowingStateLoss runs the add immediately, even after state
     * has been saved.
     */
    private fun showSubtitleAudioFragment() {
        viewModel.overlayState.value = OverlayState(isVisible = false)

        val trackFragment = TrackFragment()
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in_short, R.anim.fade_out_short)
            .add(R.id.videoSurfaceContainer, trackFragment, AUDIO_SUBTITLE_FRAGMENT_TAG)
            .commitNowAllowingStateLoss()
    }

    /**
     * Does nothing when no picker is attached, so callers can invoke it unconditionally.
     */
    fun hideSubtitleAudioFragment() {
        getAudioSubtitleFragment()?.let {
            if (isAudioSubtitlesVisible()) {
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fade_in_short, R.anim.fade_out_short)
                    .remove(it)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    fun isAudioSubtitlesVisible(): Boolean {
        val subtitleFr = getAudioSubtitleFragment()
        return (subtitleFr != null && subtitleFr.isAdded)
    }

    private fun getAudioSubtitleFragment(): TrackFragment? {
        return childFragmentManager.findFragmentByTag(AUDIO_SUBTITLE_FRAGMENT_TAG) as? TrackFragment
    }

    /**
     * Only broadcast playables are checked; every other playable starts right away. A PIN-locked
     * channel without an unlocked PIN opens the PIN dialog instead of playing. NO_ACCESS and
     * NETWORK_NOT_ALLOWED never reach onIfUnlocked: they show a notice why.
     */
    private fun checkChannelLock(playable: Playable, onIfUnlocked: () -> Unit) {
        if (playable is BroadcastPlayable) {
            if (playable.channel.locked == Channel.Locked.PIN && !pinInfo.isPinUnlocked) {
                mainRxBus.showPinDialogEvent.post(
                    PinArgs.ParentalLock.DataContent(
                        playable.toPlayableContent(),
                        ScreenType.PLAYER,
                        SourcePlay.Player
                    )
                )
            } else {
                when (playable.channel.locked) {
                    Channel.Locked.NO_ACCESS -> mainRxBus.showMessageEvent.post(
                        ShowMessageEvent(ShowMessageEvent.Type.NOTICE, stringProvider.tr(Translation.THIS_PROGRAM_IS_NOT_PURCHASED)))
                    Channel.Locked.NETWORK_NOT_ALLOWED -> mainRxBus.showMessageEvent.post(
                        ShowMessageEvent(ShowMessageEvent.Type.NOTICE, stringProvider.tr(Translation.YOU_ARE_NOT_IN_A_PARTNER_NETWORK)))
                    else -> onIfUnlocked.invoke()
                }
            }
        } else {
            onIfUnlocked.invoke()
        }
    }

    fun releasePlayer() {
        mediaController.releasePlayer()
    }

    fun canEnterPipMode(): Boolean {
        return viewModel.canEnterPipMode()
    }

    /**
     * Does nothing when detached from an activity; otherwise sets or clears the keep-screen-on
     * flag on the activity window.
     */
    private fun setWakeLock(set: Boolean) {
        val activity = activity ?: return
        if (set) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * HIDE always hides the overlay outside ads; TOGGLE flips it based on the current overlay
     * state.
     */
    private enum class VisibilityChangeType {
        TOGGLE, HIDE
    }

    companion object {

        /**
         * Delay in milliseconds before a shown overlay hides itself while it is still allowed.
         */
        private const val FULLSCREEN_TIMEOUT = 4000L
        /**
         * Tag used to find the TrackFragment in childFragmentManager.
         */
        private const val AUDIO_SUBTITLE_FRAGMENT_TAG = "audio_subtitle_tag"
    }

}
