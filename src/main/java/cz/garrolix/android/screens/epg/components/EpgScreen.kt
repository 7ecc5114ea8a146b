/*
 * Builds the TV guide screen: a scrollable programme grid driven by a MinaBox state, with a
 * toolbar and day picker above it that slide up and down as the grid scrolls vertically. Each
 * scroll change turns into a toolbar offset that is clamped, stored in the view model, and snapped
 * fully shown or hidden once the view model's debounced offset settles. Rx subscriptions on the
 * main bus and the calendar sheet feed visibility, day and time changes into the screen, and time
 * jumps animate the grid state. While resumed and visible, the model refreshes every 90 seconds,
 * and a one-time setup wires message and calendar observers before calling init.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.epg.components

import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.android.components.compose.composable.TabSwitcher
import cz.garrolix.android.components.compose.composable.TabSwitcherItemParameters
import cz.garrolix.android.components.compose.composable.TabSwitcherTab
import cz.garrolix.android.components.compose.composable.TabSwitcherTabsHorizontalMargin
import cz.garrolix.android.components.compose.layout.minabox.rememberMinaBoxState
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.add_device.components.ToolbarItem
import cz.garrolix.android.screens.add_device.components.toolbarHeightPx
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.android.screens.epg.EpgViewModel
import cz.garrolix.android.screens.epg.wrapper.EpgActiveLayout
import cz.garrolix.android.screens.epg.wrapper.EpgDay
import cz.garrolix.android.util.extensions.AnimatedFadeVisibility
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime

@Composable
fun EpgScreen(
    calendarSheetManager: CalendarSheetManager,
    showToggleButton: Boolean = true,
    commonToolbarItems: List<ToolbarItem> = emptyList()
) {
    val viewModel = hiltViewModel<EpgViewModel>()
    val scope = rememberCoroutineScope()
    val minaBoxState = rememberMinaBoxState()

    // Changed only by the epgVisibilityChanged subscription below; it keys the refresh effect, so
    // hiding the screen stops the polling loop and showing it starts a new one.
    var isScreenVisible by remember { mutableStateOf(true) }

    val configuration = LocalConfiguration.current
    // Recomputed only when the configuration changes. The view model uses it to work out scroll
    // targets for go-to-now and for time shortcuts.
    val screenWidthPx = remember(configuration) {
        configuration.screenWidthDp.dpToPx
    }
    // Measured height of the whole screen from onSizeChanged, handed to Epg as scrollYPx; it stays
    // 0 until the first layout pass.
    var epgHeight by remember { mutableFloatStateOf(0f) }

    val currentSelectedDayTime by viewModel.selectedDayTime.collectAsState()
    val currentLayoutType by viewModel.activeLayoutType.collectAsState()
    // The width is a key because the go-to-now lambda captures it. Common items are appended after
    // the guide's own buttons, which the intro dialog's index below relies on.
    val toolbarButtons = remember(currentSelectedDayTime, currentLayoutType, commonToolbarItems, screenWidthPx) {
        createToolbarButtons(viewModel, currentSelectedDayTime, currentLayoutType) {
            val goToNow = viewModel.goToNowPressed(screenWidthPx)
            scope.launch {
                minaBoxState.animateTo(goToNow)
            }
        } + commonToolbarItems
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { epgHeight = it.height.toFloat() },
    ) {
        // Previous vertical translation, kept so each recomputation of the derived offset works
        // with the change since the last one rather than the absolute scroll.
        var lastTranslationY by remember { mutableFloatStateOf(0f) }
        val currentToolbarOffset by viewModel.currentToolbarOffset.collectAsState()
        // Toolbar follows the vertical scroll of the EPG, clamped to its own height
        val toolbarOffset by remember {
            // Reruns whenever the grid's translate or the stored toolbar offset changes, and
            // reports both values to the view model. Example with a 100 px toolbar: offset 40,
            // translate moving from 200 to 230 gives delta 30 and offset 70; a further +50 gives
            // 120, which is clamped to 100.
            derivedStateOf {
                val translationY = minaBoxState.translate?.y ?: 0f
                viewModel.onVerticalOffsetChanged(translationY)
                val delta = translationY - lastTranslationY
                lastTranslationY = translationY
                val updatedOffset = (currentToolbarOffset + delta)
                    .coerceIn(0f, toolbarHeightPx)
                viewModel.onToolbarOffsetChanged(updatedOffset)
                updatedOffset
            }
        }

        // The grid is shifted by the same amount as the toolbar column, so it moves up into the
        // space the toolbar leaves.
        Epg(
            modifier = Modifier.graphicsLayer { translationY = -toolbarOffset },
            state = minaBoxState,
            viewModel = viewModel,
            screenWidthPx = screenWidthPx,
            scrollYPx = epgHeight,
            selectedDayTime = currentSelectedDayTime,
        )
        Column(
            modifier = Modifier
                .graphicsLayer { translationY = -toolbarOffset }
                .background(epgToolbarColor),
        ) {
            Toolbar(
                title = tr(viewModel.stringProvider, Translation.TV_GUIDE),
                backgroundColor = epgToolbarColor,
                buttons = toolbarButtons + listOfNotNull(if (showToggleButton) ToolbarItem.ToolbarIcon(
                    onClick = viewModel.mainRxBus.toggleEpgVisibility::post, icon = R.drawable.ic_navigation_epg) else null),
            )
            val days by viewModel.days.collectAsState()
            // Tabs are keyed by each day's date, and the selected id is the selected time at start
            // of day. A tab is highlighted only when its date equals that midnight value. The
            // callback is remembered per view model so its identity stays stable across
            // recompositions.
            DayPicker(
                list = days,
                function = remember(viewModel) {
                    { value -> viewModel.selectDayPressed(value) }
                },
                time = currentSelectedDayTime.withTimeAtStartOfDay(),
            )
        }
        val debouncedOffset by viewModel.debouncedToolbarOffset.collectAsState()
        // Once scrolling settles, snap the toolbar fully shown or fully hidden
        LaunchedEffect(debouncedOffset) {
            // Halfway rule, e.g. with a 100 px toolbar, a debounced 49 snaps to 0 (shown) and 50
            // snaps to 100 (hidden). A new debounced value restarts this effect and cancels any
            // animation still running.
            val targetOffset = if (debouncedOffset < toolbarHeightPx / 2) {
                0f
            } else {
                toolbarHeightPx
            }
            if (targetOffset != currentToolbarOffset) {
                // Animates from the current offset over 300 ms and writes every frame back to the
                // view model, which feeds the derived offset above.
                val animatable = Animatable(currentToolbarOffset)
                animatable.animateTo(
                    targetValue = targetOffset,
                    animationSpec = tween(durationMillis = 300),
                ) {
                    viewModel.onToolbarOffsetChanged(value)
                }
            }
        }
    }

    val showLayoutTypeIntroduction by viewModel.showLayoutTypeIntroduction.collectAsState()
    AnimatedFadeVisibility(visible = showLayoutTypeIntroduction) {
        EpgIntroDialog(
            index = commonToolbarItems.size,
            onClose = remember(viewModel) {
                { viewModel.closeIntro() }
            },
            stringProvider = viewModel.stringProvider,
        )
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on width as well as the lifecycle owner, because the time-shortcut handler captures
    // screenWidthPx; a width change disposes these subscriptions and creates new ones with the new
    // value.
    DisposableEffect(lifecycleOwner, screenWidthPx) {
        val disposable = CompositeDisposable(
            viewModel.mainRxBus.epgVisibilityChanged.subscribe { isVisible ->
                isScreenVisible = isVisible
            },
            calendarSheetManager.selectedDayChanged.subscribe(viewModel::selectedDayChanged),
            calendarSheetManager.selectedTimeChanged.subscribe { timeShortcut ->
                val goToDateTime = viewModel.selectedTimeChanged(
                    hours = timeShortcut.hours,
                    screenWidthPx = screenWidthPx,
                )
                // The view model returns the target synchronously, but the scroll animation must
                // run in a coroutine, so it is launched in the composition's scope.
                scope.launch {
                    minaBoxState.animateTo(goToDateTime)
                }
            },
        )
        // Clearing the composite disposes every subscription at once. The subscriptions are
        // created again if the lifecycle owner or the screen width changes.
        onDispose {
            disposable.clear()
        }
    }

    // Periodically refreshes the EPG while the screen is resumed and visible
    LifecycleResumeEffect(isScreenVisible) {
        // The loop rechecks isScreenVisible on each pass. The delay is 60_000 × 1.5 = 90 000 ms,
        // so updates happen at start and then every 90 seconds.
        val job = scope.launch {
            while (isActive && isScreenVisible) {
                viewModel.update()
                delay((60_000 * 1.5f).toLong())
            }
        }
        onPauseOrDispose {
            job.cancel()
        }
    }

    // The constant key makes this run once per entry into composition. Both observers are bound to
    // the lifecycle owner, and they are registered before init so they are in place when init
    // runs.
    LaunchedEffect(true) {
        viewModel.message.observe(lifecycleOwner) { message ->
            viewModel.toastFactory.make(message, Toast.LENGTH_LONG).show()
        }
        viewModel.openCalendar.observe(lifecycleOwner) { dateTime ->
            calendarSheetManager.showSheet(
                data = CalendarSheetManager.Payload(dateTime, true),
                isScreenCover = false,
            )
        }
        viewModel.init()
    }
}

@Composable
private fun DayPicker(
    modifier: Modifier = Modifier,
    list: List<EpgDay>,
    function: (Int) -> Unit,
    time: DateTime,
) {
    // Maps each EpgDay to a tab whose id is its date and whose label is its text; selection and
    // clicks are delegated to the caller.
    TabSwitcher(
        modifier = modifier,
        tabs = list.map {
            TabSwitcherTab(
                id = it.date,
                text = it.text,
            )
        },
        itemParameters = TabSwitcherItemParameters.default(),
        itemPadding = 8.dp,
        onTabSelected = function,
        selectedTabId = time,
        bottomGradient = epgDayPickerGradient,
        tabsHorizontalMargin = TabSwitcherTabsHorizontalMargin.Custom(24.dp),
    )
}

private fun createToolbarButtons(
    viewModel: EpgViewModel,
    selectedDateTime: DateTime,
    layoutType: EpgActiveLayout,
    moveToNow: () -> Unit,
): List<ToolbarItem> {
    // The icon shows the layout a press switches to: the larger layout shows the to-smaller icon
    // and vice versa.
    val toggleIcon = when (layoutType) {
        EpgActiveLayout.LARGER -> R.drawable.ic_to_smaller_epg
        EpgActiveLayout.SMALLER -> R.drawable.ic_to_larger_epg
    }
    // Fixed order: go-to-now text, calendar icon, divider, layout switch. Go-to-now stays in the
    // list but is hidden when the selected day is today.
    return listOf(
        ToolbarItem.ToolbarText(
            onClick = moveToNow,
            text = tr(viewModel.stringProvider, Translation.GO_TO_NOW),
            isVisible = !viewModel.isDayToday(selectedDateTime),
        ),
        ToolbarItem.ToolbarIcon(
            onClick = viewModel::openCalendarPressed,
            icon = R.drawable.ic_calendar,
        ),
        ToolbarItem.ToolbarDivider,
        ToolbarItem.ToolbarIcon(
            onClick = viewModel::switchLayoutPressed,
            icon = toggleIcon,
        ),
    )
}
