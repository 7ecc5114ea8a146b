/*
 * Builds a full-screen vertical feed of video reels over a black background, with an onboarding
 * overlay that replaces the metadata, action buttons and snackbar while the model reports
 * onboarding as active. VideoPager reads the video list from the model's player state and gives
 * the single shared model.player only to the current page; every other page shows just the channel
 * logo. ReelsVideoItem forwards lifecycle and player events to the model and hides the logo once
 * the first frame is rendered. Player hosts a PlayerView that rememberPlayerView creates once, and
 * shows an animated icon driven by the model's event flow.
 */
package cz.garrolix.android.screens.reels.components

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil3.compose.AsyncImage
import cz.garrolix.android.components.compose.composable.CustomSnackBar
import cz.garrolix.android.components.compose.util.LifecycleTracker
import cz.garrolix.android.components.compose.util.ForegroundPeriodicTask
import cz.garrolix.android.entities.reels.ReelsItem
import cz.garrolix.android.repository.RatingRequest
import cz.garrolix.android.screens.reels.ReelsViewModel
import cz.garrolix.android.util.extensions.AnimatedFadeVisibility
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import resources.figma.Colors

@Composable
fun ReelsScreen(
    model: ReelsViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        VideoPager(model)
        // These layers leave composition entirely while onboarding is active, not just become
        // invisible.
        if (!model.isOnboardingActive) {
            ReelsMetadata(model = model)
            val programBookmark = model.programBookmark
            ReelsActionsLayer(
                onBack = onBack,
                bookmarkButton = programBookmark,
                onDetailButtonClick = model::onDetailButtonClicked,
                onPlayerButtonClick = model::onPlayButtonClicked,
                shuffleButton = model.shuffleButton
            )
            CustomSnackBar(snackbarHostState)
        }

        // The pager stays composed underneath the onboarding overlay, so the current video item
        // and its player remain in place.
        AnimatedFadeVisibility(visible = model.isOnboardingActive) {
            ReelsOnboarding(
                stringProvider = model.stringProvider,
                onComplete = OnboardingCompleteCallback(model)
            )
        }
    }

    // Refresh the reels every two minutes while the screen is in the foreground
    ForegroundPeriodicTask(120_000L) {
        model.refresh()
    }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so collection starts once and lasts as long as the screen, surviving
    // recompositions.
    LaunchedEffect(Unit) {
        model.message.collect(SnackbarMessageCollector(snackbarHostState))
    }

    LaunchedEffect(Unit) {
        // Only Success results get through, and collection is suspended whenever the lifecycle
        // drops below STARTED. Because collectLatest is used, a handler still running is cancelled
        // when a newer success arrives.
        model.appRatingManager.result
            .filterIsInstance<RatingRequest.Success>()
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collectLatest(RatingSuccessHandler(context, model)::handle)
    }

    // onCreateScreen runs once when the screen enters composition, and onDestroyScreen runs
    // when it leaves.
    DisposableEffect(Unit) {
        model.onCreateScreen()
        // As the block's last expression, this handle is the effect's result, and its disposal is
        // what Compose runs on leaving composition.
        ScreenDisposeHandle(model)
    }
}

@Composable
private fun VideoPager (model: ReelsViewModel) {
    val state by model.playerState.collectAsState()
    // Used only as the initial page: rememberPagerState keeps its own position afterwards, so
    // later changes to lastPageIndex do not move the pager.
    val page = model.lastPageIndex

    // The page count lambda is read again on each use, so the count follows the current size of
    // the video list.
    val pagerState = rememberPagerState(initialPage = page) {
        state.videos.size
    }
    VerticalPager(
        state = pagerState,
        horizontalAlignment = Alignment.CenterHorizontally,
        key = { state.videos[it].id },
    ) { index ->
        val item = state.videos[index]
        // Only the current page composes the video item, so a single PlayerView is bound to the
        // shared player at a time. Pages partly visible during a swipe show only the logo.
        if (index == pagerState.currentPage) {
            // Keyed on index, so onChannelChange fires once for each page that becomes current.
            // For example, swiping from page 2 to page 3 calls onChannelChange(3).
            LaunchedEffect(index) {
                model.onChannelChange(index)
            }
            ReelsVideoItem(model.player, item, model)
        } else {
            Box(contentAlignment = Alignment.TopStart) {
                ChannelLogo(item)
            }
        }
    }
}

@Composable
private fun ReelsVideoItem(
    player: Player,
    item: ReelsItem,
    model: ReelsViewModel
) {
    LifecycleTracker {
        // Pause and resume events are ignored; only create, start, stop and destroy reach the
        // model.
        when (it) {
            Lifecycle.Event.ON_CREATE -> model.onCreateItem()
            Lifecycle.Event.ON_START -> model.onStartItem()
            Lifecycle.Event.ON_STOP -> model.onStop()
            Lifecycle.Event.ON_DESTROY -> model.onDestroy()
            else -> {}
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Starts true so the logo covers the player until a frame appears. The item leaves
        // composition when its page stops being current, so coming back to a page resets this to
        // true.
        val showLoading = remember { mutableStateOf(true) }
        // Player events other than errors and the first rendered frame are ignored.
        PlayerListener(player) { event ->
            when (event) {
                Player.EVENT_PLAYER_ERROR -> model.onPlayerError()
                Player.EVENT_RENDERED_FIRST_FRAME -> {
                    showLoading.value = false
                    model.onPlayerFirstFrame()
                }
            }
        }

        val view = player.rememberPlayerView()
        Player(view, model)

        // Drawn after the player inside the same Box, so the logo sits on top of the video
        // surface.
        if (showLoading.value) {
            ChannelLogo(item = item)
        }
    }
}

@Composable
private fun BoxScope.ChannelLogo(item: ReelsItem) {
    // aspectRatio comes before fillMaxSize, so the box is the largest 9:16 area that fits: a
    // 1080x2400 parent gives 1080x1920. The gradient fades from 20% to 0% white.
    Box(
        modifier = Modifier
            .aspectRatio(9f / 16)
            .align(Alignment.Center)
            .fillMaxSize()
            .background(
                brush = Brush.radialGradient(
                    listOf(
                        Colors.shades_white_Dark.copy(alpha = 0.2f),
                        Colors.shades_white_Dark.copy(alpha = 0.15f),
                        Colors.shades_white_Dark.copy(alpha = 0f)
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = item.logoUrl,
            contentDescription = "Channel logo",
            modifier = Modifier
                .fillMaxSize()
                .padding(72.dp)
        )
    }
}

@Composable
private fun Player (view: PlayerView, model: ReelsViewModel) {
    // Holds a drawable resource id. It is read only inside AnimatedVisibility, whose content is
    // not composed while hidden, which is the starting state.
    val icon = remember { mutableIntStateOf(0) }
    val visibleState = remember { MutableTransitionState(false) }
    // Shared with PlayerEventCollector together with visibleState and icon, so the collector
    // controls when the icon appears and disappears.
    val iconVisibilityJob = remember { mutableStateOf<Job?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(true) {
                detectTapGestures( onTap = { model.onPlayerClick() }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { view },
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
        )

        AnimatedVisibility(
            visibleState = visibleState,
            modifier = Modifier.align(Alignment.Center),
            exit = scaleOut(animationSpec = tween(150)),
            enter = scaleIn(animationSpec = spring(dampingRatio = 0.5f))
        ) {
            Icon(
                painter = painterResource(icon.intValue),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = Color.White.copy(alpha = 0.9f),
            )
        }
    }

    val context = LocalContext.current;
    // The collector receives this effect's coroutine scope, so any work it launches is cancelled
    // when Player leaves composition.
    LaunchedEffect(Unit) {
        model.event.collect(
            PlayerEventCollector(
                model, context, this,
                visibleState, icon, iconVisibilityJob
            )
        )
    }
}

@Composable
private fun Player.rememberPlayerView(): PlayerView {
    val context = LocalContext.current
    val view = remember {
        // Remembered without a key, so the view is created once per composition of the item, using
        // the context from that first composition.
        PlayerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // No controls and no buffering spinner are shown; loading is signalled by the channel
            // logo instead.
            useController = false
            setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            player = this@rememberPlayerView
        }
    }

    val configuration = LocalConfiguration.current
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // Runs again only when the orientation changes: portrait zooms to fill the screen with
    // cropping, and landscape fits the whole frame.
    LaunchedEffect(isPortrait) {
        view.resizeMode =
            if (isPortrait) AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    // Keyed on the player instance, so a different player is bound on change. Disposal unbinds the
    // view whenever the player changes or the view leaves composition.
    DisposableEffect(this) {
        view.player = this@rememberPlayerView
        onDispose {
            view.player = null
        }
    }

    return view
}
