/*
 * Renders a content detail as one lazy column: backdrop, title, metadata, primary buttons,
 * description, secondary buttons, a sticky tab header and the rows of the active tab. DetailScreen
 * collects view-model state and derives two flags from the scroll position: whether the toolbar
 * shows, and whether the tab header is pinned. It overlays a blurred toolbar and a second copy of
 * the tab switcher on the list, and the two tab switchers trade visibility by alpha depending on
 * the pinned flag. Scroll position is reported to the view model and restored on first
 * composition. Tab changes and tab scroll events scroll the list back to the header, and small
 * helpers turn description and episode clicks into view-model calls.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarStyle
import com.garrolix.android.components.ClickableArea
import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.asNotEmpty
import cz.garrolix.android.components.compose.composable.SecondaryButton
import cz.garrolix.android.components.compose.composable.TAB_SWITCHER_TAB_HEIGHT
import cz.garrolix.android.components.compose.composable.TabSwitcher
import cz.garrolix.android.components.compose.composable.TabSwitcherItemParameters
import cz.garrolix.android.components.compose.composable.TabSwitcherTab
import cz.garrolix.android.components.compose.composable.itemsGridPoster
import cz.garrolix.android.components.compose.composable.SecondaryButtonWidth
import cz.garrolix.android.components.view.AvailabilityState
import cz.garrolix.android.components.view.ContentPrimaryButtonType
import cz.garrolix.android.components.view.DetailButton
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.resources.buttons_primary_Dark
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.add_device.components.toolbarHeightDp
import cz.garrolix.android.screens.category.list.components.TabsDivider
import cz.garrolix.android.screens.detail.base.components.BlurredBackground
import cz.garrolix.android.screens.detail.base.components.DetailDivider
import cz.garrolix.android.screens.detail.base.components.ScrollPositionUpdater
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.SeasonPicker
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.itemsEpisodes
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab
import cz.garrolix.android.screens.detail.drawer.DetailBackgroundColor
import cz.garrolix.android.utils.collector.SourcePlay

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

import resources.figma.Colors

private const val DESCRIPTION_MAX_LINES = 3
private const val TITLE_MAX_LINES = 2
private const val LIST_TABS_KEY = "tabs"
/**
 * The toolbar appears only once the first visible item index exceeds this. Index 1 keeps it
 * hidden; index 2 shows it.
 */
private const val LIST_INDEX_SHOW_TOOLBAR = 1
/**
 * Matches the -1 that indexOfFirst returns when the tabs key has not been recorded yet.
 */
private const val LIST_TABS_MAX_INDEX_DEFAULT = -1
/**
 * Pattern passed to getMetaStartDateFormatted for the start date in the metadata row.
 */
private const val METADATA_DATE_FORMAT = "dd. MM."

/**
 * Detail screen of a content.
 *
 * @param viewModel            view model of the detail
 * @param fullScrolledTop      called with true when the list is scrolled fully to the top
 * @param episodeMoreInfoClick click event for episode more info button
 * @param onBack               navigate back
 */
@Composable
fun DetailScreen(
    viewModel: DetailViewModel,
    fullScrolledTop: (Boolean) -> Unit,
    episodeMoreInfoClick: (DetailViewModel, Content, String?) -> Unit,
    onBack: () -> Unit,
) {
    val detail by viewModel.detail.collectAsState()
    val tabs by viewModel.tabs.collectAsState()
    val activeTabIndex by viewModel.activeTabIndex.collectAsState()

    val listState = rememberLazyListState()

    // Recreated whenever detail changes and null while detail is null. The same value feeds the
    // list title row and the toolbar title.
    val title: MutableState<String?> = remember(detail) { mutableStateOf(detail?.anyTitle) }
    // Keyed on the title so the derived state captures the current text. derivedStateOf rereads
    // firstVisibleItemIndex on every scroll, but readers recompose only when the result flips
    // between Hidden and Visible.
    val toolbarState: State<ToolbarState> = remember(title.value) {
        derivedStateOf {
            if (listState.firstVisibleItemIndex > LIST_INDEX_SHOW_TOOLBAR) ToolbarState.Visible(title.value)
            else ToolbarState.Hidden
        }
    }

    // Maps each list item key, as a string, to its measured size in pixels. Entries keep the order
    // in which items were first seen visible, and the map is never cleared. Its insertion order
    // stands in for list indices, which holds only while items are recorded in list order from the
    // top.
    val listItemsInfo: LinkedHashMap<String, Int> = remember { LinkedHashMap<String, Int>() }
    val pinnedHeaderIndexState: State<Int> = remember {
        derivedStateOf {
            // The position of the tabs key in insertion order is used as the list index of the
            // sticky header. While it is missing, every visible item is recorded. Reading
            // layoutInfo makes this derivation rerun on layout changes, but once the key is found
            // layoutInfo is no longer read, so the index stays fixed for this composition.
            val idx = listItemsInfo.toList().indexOfFirst { it.first == LIST_TABS_KEY }
            if (idx == LIST_TABS_MAX_INDEX_DEFAULT)
                listState.layoutInfo.visibleItemsInfo.forEach {
                    listItemsInfo[it.key.toString()] = it.size
                }
            idx
        }
    }
    // True when a header index is known and the first visible item is at or past it. For example,
    // with the header at index 6, a first visible index of 6 or more counts as pinned.
    val isPinned = remember {
        derivedStateOf {
            pinnedHeaderIndexState.value != LIST_TABS_MAX_INDEX_DEFAULT &&
                listState.firstVisibleItemIndex >= pinnedHeaderIndexState.value
        }
    }

    // Runs once. It restores the saved position only when that position lies below the current
    // one. It first jumps to the top so the animation then runs down from item 0 to the saved
    // index and offset.
    LaunchedEffect(true) {
        if (viewModel.lastScrollIndex > listState.firstVisibleItemIndex) {
            listState.scrollToItem(0, 0)
            listState.animateScrollToItem(viewModel.lastScrollIndex, viewModel.lastScrollOffset)
        }
    }

    // Called on each scroll change. fullScrolledTop gets true only at index 0 with offset 0, and
    // the position is handed to setLastScreenPosition.
    ScrollPositionUpdater(
        listState = listState,
        onScrollChanged = { idx, offset ->
            // Animate detail/collection view container bar with content name to visible state
            fullScrolledTop(idx == 0 && offset == 0)
            viewModel.setLastScreenPosition(idx, offset)
        }
    )

    // Shared between the list, which is the haze source, and BlurredBackground, so the toolbar
    // area can blur the list drawn beneath it.
    val hazeState = rememberHazeState()

    Box(contentAlignment = Alignment.TopStart) {
        val isToolbarVisible = toolbarState.value is ToolbarState.Visible
        // Empty text while the toolbar is hidden.
        val toolbarTitle = (toolbarState.value as? ToolbarState.Visible)?.text ?: ""

        // Providing a null overscroll factory turns off the overscroll effect for the list.
        CompositionLocalProvider(LocalOverscrollFactory provides null) {
            DetailScreenContent(
                modifier = Modifier.hazeSource(state = hazeState),
                listState = listState,
                content = detail,
                subtitle = title.value,
                tabs = tabs,
                isPinned = isPinned.value,
                viewModel = viewModel,
                episodeMoreInfoClick = episodeMoreInfoClick,
                onDescriptionClick = { descriptionClick(viewModel) }
            )
        }

        // Overlay drawn above the list. When the header is pinned, the blurred area gets extra
        // height equal to the tab bar plus 12dp, so it also covers the overlaid tabs.
        Box(contentAlignment = Alignment.BottomCenter) {
            // Toolbar blurred background
            BlurredBackground(
                visible = isToolbarVisible,
                hazeState = hazeState,
                height = if (isPinned.value) TAB_SWITCHER_TAB_HEIGHT + 12.dp else 0.dp
            )

            if (isPinned.value) {
                TabsDivider(
                    modifier = Modifier.padding(bottom = 1.dp)
                )
            }
        }

        // Overlay copy of the tabs, opaque only while pinned. The sticky header inside the list
        // uses the opposite flag, so exactly one copy is visible at a time.
        CategoryTabsWrapper(
            tabBarVisible = isPinned.value,
            tabs = tabs,
            viewModel = viewModel
        )
        // Drawn last so it stays on top. The navigation icon backdrop switches colour with toolbar
        // visibility.
        Toolbar(
            modifier = Modifier.fillMaxWidth(),
            title = toolbarTitle,
            backgroundColor = Color.Transparent,
            navigationIconBackgroundColor = if (isToolbarVisible) Colors.actions_backdrop_Dark else Colors.buttons_secondary_Dark,
            onBack = onBack
        )
    }

    // Also runs on the first composition. It scrolls only when the header is pinned, keeping the
    // header at the top after a tab switch. It targets the item before the header, with an offset
    // equal to that item's recorded size. Example: header at 6 and item 5 recorded as 120px gives
    // animateScrollToItem(5, 120), which places the header at the top.
    LaunchedEffect(activeTabIndex) {
        if (pinnedHeaderIndexState.value > 0 && listState.firstVisibleItemIndex >= pinnedHeaderIndexState.value) {
            val selectedIndex = (pinnedHeaderIndexState.value - 1).coerceAtLeast(0)
            val defaultScrollOffset = listItemsInfo.toList().getOrNull(selectedIndex)?.second ?: 0
            listState.animateScrollToItem(selectedIndex, defaultScrollOffset)
        }
    }

    // Scroll the list to the tabs header on each tab scroll event of the view model
    LaunchedEffect(true) {
        // Collects for as long as this composition is alive. Events that arrive before the header
        // index is known are dropped.
        viewModel.tabScrollEvent.collect {
            if (pinnedHeaderIndexState.value != LIST_TABS_MAX_INDEX_DEFAULT) {
                // An animation interrupted by user scrolling or another animation throws
                // CancellationException. ensureActive rethrows only if the collecting coroutine
                // itself is cancelled; otherwise the exception is swallowed and collection
                // continues.
                try {
                    listState.animateScrollToItem(pinnedHeaderIndexState.value)
                } catch (e: CancellationException) {
                    currentCoroutineContext().ensureActive()
                }
            }
        }
    }
}

/**
 * Builds the list rows in order. The row order decides the indices recorded in listItemsInfo and
 * therefore where the sticky header is found.
 */
@Composable
internal fun DetailScreenContent(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    content: Content?,
    subtitle: String?,
    tabs: List<DetailTab>,
    isPinned: Boolean,
    viewModel: DetailViewModel,
    episodeMoreInfoClick: (DetailViewModel, Content, String?) -> Unit,
    onDescriptionClick: () -> Unit,
) {
    // Base data
    val context = LocalContext.current

    // List width
    val density = LocalDensity.current
    // Width of the list in dp, updated by onSizeChanged and 0dp until the first measurement. It
    // sizes the secondary buttons row and the poster grid.
    var headerWidth: Dp by remember { mutableStateOf(value = 0.dp) }

    // Tabs
    val activeTabIndex by viewModel.activeTabIndex.collectAsState()
    // Non-null only when the active tab is an Episodes tab. It decides whether the season picker
    // below is composed.
    val tab = remember(tabs, activeTabIndex) { tabs.getOrNull(index = activeTabIndex) as? DetailTab.Episodes }

    // Primary button array
    val primaryButtons by viewModel.primaryButtons.collectAsState()
    val secondaryButtons by viewModel.secondaryButtons.collectAsState()

    val isSeasonPickerVisible by viewModel.isSeasonPickerOpened.collectAsState()

    // Handed to the episode rows as scheduledProgramIds.
    val scheduledEpisodes by viewModel.scheduledEpisodesRefreshState.collectAsState()

    LazyColumn(
        modifier = modifier.onSizeChanged { size ->
            headerWidth = with(density) { size.width.toDp() }
        },
        state = listState,
        contentPadding = PaddingValues(bottom = 32.dp)
    ) {
        // Backdrop
        content?.backdropUrl?.also {
            // Added only when the content has a backdrop URL.
            item { DetailBackdropItem(backdropUrl = it) }
        }

        // Title
        subtitle?.also {
            // subtitle is the anyTitle of the detail, the same text the toolbar shows.
            item { DetailTitle(title = it) }
        }

        // Metadata
        content?.also { item { DetailMetadata(content = it, provider = viewModel.stringProvider) } }

        // Primary buttons
        if (primaryButtons.isNotEmpty()) itemsPrimaryButtons(list = primaryButtons)

        // Description
        content?.description.asNotEmpty?.also {
            // Added only when asNotEmpty on the description yields a value. A click selects the
            // MoreInfo tab through descriptionClick.
            item { DetailDescription(text = it, onClick = onDescriptionClick) }
        }

        // Secondary buttons
        if (secondaryButtons.isNotEmpty()) {
            // Receives the measured list width to spread four buttons across it.
            item {
                SecondaryButtonsList(
                    list = secondaryButtons,
                    width = headerWidth
                )
            }
        }

        // Tabs
        if (tabs.isNotEmpty()) {
            // The key that pinnedHeaderIndexState searches for. The header stays at the top of the
            // viewport, but is transparent while pinned because the overlay copy is shown instead.
            stickyHeader(key = LIST_TABS_KEY) {
                CategoryTabsWrapper(
                    tabBarVisible = !isPinned,
                    tabs = tabs,
                    viewModel = viewModel
                )
            }
        }

        // Null when activeTabIndex is out of range, in which case no tab rows are added.
        val activeTab = tabs.getOrNull(index = activeTabIndex)

        when (activeTab != null) {
            false -> Unit // Nothing to draw
            true -> when (activeTab) {
                is DetailTab.Episodes -> {
                    activeTab.let { episodes ->
                        // Active season
                        val selectedSeason = episodes.selectedSeason
                        // Elvis binds tighter than the comparison, so null seasons count as 0. The
                        // season row appears only with two or more seasons and a selected one.
                        if (episodes.seasons?.size ?: 0 > 1 && selectedSeason != null) {
                            // The call returns a function that is then invoked with this item
                            // scope.
                            item { DetailScreenContentSeasonItem(selectedSeason, viewModel)(this) }
                        }

                        // Episodes
                        itemsEpisodes(
                            items = episodes.items,
                            viewModel = viewModel,
                            backdropOnClick = { item: Content, availabilityState: AvailabilityState ->
                                backdropEpisodeClick(
                                    content = item,
                                    availabilityState = availabilityState,
                                    viewModel = viewModel
                                )
                            },
                            moreInfoOnClick = episodeMoreInfoClick,
                            scheduledProgramIds = scheduledEpisodes,
                            selectedSeason = selectedSeason
                        )
                    }
                }

                is DetailTab.UnavailableEpisodes -> {
                    // Same episode rows as the Episodes tab, but without a season row or a
                    // selected season.
                    activeTab.let { episodes ->
                        // Episodes
                        itemsEpisodes(
                            items = episodes.items,
                            viewModel = viewModel,
                            backdropOnClick = { item: Content, availabilityState: AvailabilityState ->
                                backdropEpisodeClick(
                                    content = item,
                                    availabilityState = availabilityState,
                                    viewModel = viewModel
                                )
                            },
                            moreInfoOnClick = episodeMoreInfoClick,
                            scheduledProgramIds = scheduledEpisodes,
                            selectedSeason = null
                        )
                    }
                }

                is DetailTab.SimilarShows -> {
                    // Poster grid sized from the measured list width. Clicks open another detail
                    // tagged with SourcePlay.SimilarShow.
                    activeTab.let { tab ->
                        itemsGridPoster(
                            context = context,
                            items = tab.items,
                            availabilityViewDataUtil = viewModel.availabilityViewDataUtil,
                            width = headerWidth,
                            onClick = { item, index ->
                                viewModel.openDetail(
                                    item = item,
                                    index = index,
                                    sourcePlay = SourcePlay.SimilarShow
                                )
                            }
                        )
                    }
                }

                is DetailTab.MoreInfo -> {
                    // The whole more-info tab is a single list item.
                    item { DetailMoreInfoItem(activeTabOnIndex = activeTab) }
                }
            }
        }
    }

    // Composed outside the list and only for an Episodes tab. Its visibility comes from
    // isSeasonPickerOpened, and missing seasons become an empty list.
    if (tab != null) {
        SeasonPicker(
            title = tr(viewModel.stringProvider, Translation.DETAIL_CHOOSE_SEASON),
            isVisible = isSeasonPickerVisible,
            seasons = tab.seasons ?: listOf(),
            activeSeasonId = tab.selectedSeason?.id,
            onClick = viewModel::seasonSelected,
            onDismiss = viewModel::hideSeasonPicker
        )
    }
}

/**
 * Title text, ellipsized after TITLE_MAX_LINES lines.
 */
@Composable
internal fun DetailTitle(
    modifier: Modifier = Modifier,
    title: String,
) {
    Text(
        modifier = modifier,
        text = title,
        color = Colors.textContent_headlines_Dark,
        fontSize = 24.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 32.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = TITLE_MAX_LINES
    )
}

/**
 * Description clipped to DESCRIPTION_MAX_LINES lines. The whole area is clickable so the full text
 * can be reached through the click handler.
 */
@Composable
internal fun DetailDescription(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    ClickableArea(
        modifier = modifier,
        onClick = onClick
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = Colors.textContent_descriptions_Dark,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.W400,
            overflow = TextOverflow.Ellipsis,
            maxLines = DESCRIPTION_MAX_LINES
        )
    }
}

// Primary button array
private fun LazyListScope.itemsPrimaryButtons(
    list: List<DetailButton.ContentPrimaryButton>,
) = itemsIndexed(
    items = list,
    key = { _, item -> item.computeContentUniqueIdentifier() }
) { index, item ->
    Spacer(modifier = Modifier.height(height = if (index == 0) 24.dp else 12.dp))
    // The first button gets 24dp of space above it and the primary colour; each later one gets
    // 12dp and the secondary style. remember(item) keeps the click lambda stable until the item
    // changes. Progress is shown only for the Progress button type. Keys from
    // computeContentUniqueIdentifier share the LazyColumn key space, so they must be unique there.
    PrimaryButton(
        text = item.name.toString(),
        onClick = remember(item) { { item.click() } },
        color = if (index == 0) {
            PrimaryButtonColor.Primary(Colors.buttons_primary_Dark)
        } else PrimaryButtonColor.Secondary,
        startIcon = item.icon?.let { iconRes -> painterResource(id = iconRes) },
        height = 52.dp,
        progress = (item.contentPrimaryButtonType as? ContentPrimaryButtonType.Progress)?.progress,
        isEnabled = item.enabled
    )
}

/**
 * Lays the secondary buttons in a row, spaced so that four buttons fill the available width.
 */
@Composable
internal fun SecondaryButtonsList(
    modifier: Modifier = Modifier,
    list: List<DetailButton.ContentSecondaryButton>,
    width: Dp,
) {
    val horizontalPadding = 16.dp
    val maxWidth = dimensionResource(id = R.dimen.detail_secondary_icons_width_max)
    // Subtracts 16dp of padding on each side, caps the result at the dimension resource, removes
    // four button widths and splits the rest into the three gaps between four buttons. For a 360dp
    // list below the cap, 328dp minus four button widths is divided by 3. With fewer buttons the
    // row stays start-aligned.
    val spacerWidth = remember(width) {
        val finalWidth = (width - (horizontalPadding.times(other = 2)))
            .coerceAtMost(maximumValue = maxWidth)
        val itemWidth = (finalWidth - (SecondaryButtonWidth.times(other = 4)))
        itemWidth.div(other = 3)
    }

    LazyRow(
        modifier = modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(
            space = spacerWidth,
            alignment = Alignment.Start
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(
            items = list,
            key = { it.computeContentUniqueIdentifier() },
            contentType = { button ->
                when {
                    // Content types group buttons for composition reuse: 0 for an animated icon, 1
                    // for a static icon, -1 for neither.
                    button.iconAnimated != null -> 0
                    button.icon != null -> 1
                    else -> -1
                }
            }
        ) { button ->
            SecondaryButton(button = button)
        }
    }
}

/**
 * Emits its items straight into the caller's Row, with a divider between neighbours but none after
 * the last.
 */
@Composable
private fun DetailContentRow(
    list: List<MetadataItem>,
) {
    // Three items produce two dividers; a single item produces none.
    list.onEachIndexed { index, item ->
        when (item) {
            is MetadataItem.Text -> DetailMetadataText(text = item.text)
            is MetadataItem.Rating -> RatingBar(
                value = item.rating,
                style = RatingBarStyle.Fill(
                    activeColor = Colors.warning_400_Dark,
                    inActiveColor = Colors.warning_400_Dark.copy(alpha = 0.4f)
                ),
                size = 13.dp,
                spaceBetween = 3.dp,
                isIndicator = true,
                onValueChange = {},
                onRatingChanged = {}
            )
        }

        if (index < list.size - 1) DetailDivider()
    }
}

/**
 * Shows up to two rows: year, rating and genres first, then duration, channel, start date and time
 * range. Each row is skipped when empty, and the same modifier is applied to both rows.
 */
@Composable
internal fun DetailMetadata(
    modifier: Modifier = Modifier,
    content: Content,
    provider: StringProvider,
) {
    // Genre row
    val genreRowItems: List<MetadataItem> = remember(content.showMeta) {
        // Recomputed only when content.showMeta changes. Null parts are dropped, and the rating is
        // shown as a read-only star bar.
        listOfNotNull(
            content.showMeta?.validYear?.let { MetadataItem.Text(text = it) },
            content.rating?.let { MetadataItem.Rating(rating = it.toFloat()) },
            content.getGenresAsString()?.let { MetadataItem.Text(text = it) }
        )
    }

    // Metadata row
    val metaRowItems: List<MetadataItem> = remember(content) {
        // Duration is left out when the content has sub-item nodes, and null parts are dropped.
        listOfNotNull(
            content.takeIf { content.subItems?.nodes.isNullOrEmpty() }
                ?.getDurationAsString(provider)?.let { MetadataItem.Text(text = it) },
            content.channelTitle?.let { MetadataItem.Text(text = it) },
            content.getMetaStartDateFormatted(METADATA_DATE_FORMAT)?.let { MetadataItem.Text(text = it) },
            content.getMetaTimeRangeFormatted()?.let { MetadataItem.Text(text = it) },
        )
    }

    if (genreRowItems.isNotEmpty()) {
        Row(
            modifier = modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) { DetailContentRow(list = genreRowItems) }
    }

    if (metaRowItems.isNotEmpty()) {
        Row(
            modifier = modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) { DetailContentRow(list = metaRowItems) }
    }
}

/**
 * Single-line metadata text, ellipsized when too long.
 */
@Composable
private fun DetailMetadataText(text: String) {
    Text(
        text = text,
        color = Colors.textContent_descriptions_Dark,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.W400,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Draws nothing for an empty tab list. An out-of-range selection falls back to the first tab.
 */
@Composable
internal fun CategoryTabsWrapper(
    tabBarVisible: Boolean,
    tabs: List<DetailTab>,
    viewModel: DetailViewModel,
) {
    if (tabs.isNotEmpty()) {
        val selectedTabIndex by viewModel.activeTabIndex.collectAsState()
        // Alpha 0 hides the switcher but keeps its space in the layout. The top padding places the
        // tabs below the toolbar.
        CategoryTabs(
            modifier = Modifier
                .padding(top = toolbarHeightDp, bottom = 24.dp)
                .alpha(alpha = if (tabBarVisible) 1.0f else 0.0f),
            tabs = tabs,
            onTabSelected = { order: Int -> viewModel.tabSelected(index = order) },
            tab = tabs.getOrNull(index = selectedTabIndex) ?: tabs.first(),
        )
    }
}

/**
 * Tabs are identified by their order value. The id passed back on selection is that order, which
 * CategoryTabsWrapper hands to tabSelected as the index.
 */
@Composable
private fun CategoryTabs(
    modifier: Modifier = Modifier,
    tabs: List<DetailTab>,
    onTabSelected: (Int) -> Unit,
    tab: DetailTab,
) {
    TabSwitcher(
        modifier = modifier.background(DetailBackgroundColor),
        tabs = tabs.map { TabSwitcherTab(id = it.order, text = it.title) },
        itemParameters = TabSwitcherItemParameters.default(),
        itemPadding = 8.dp,
        itemEdgePadding = 16.dp,
        onTabSelected = onTabSelected,
        selectedTabId = tab.order,
    )
}

/**
 * Does nothing when no MoreInfo tab exists. Otherwise it selects that tab with autoscroll.
 */
internal fun descriptionClick(
    viewModel: DetailViewModel,
) {
    val index = viewModel.tabs.value
        .indexOfFirst { it is DetailTab.MoreInfo }
        .takeIf { it != -1 }
        ?: return
    viewModel.tabSelected(index = index, autoscroll = true)
}

/**
 * Available episodes are played. Episodes available later trigger a notification request only if
 * canBePlanned is set, and every other state is ignored.
 */
private fun backdropEpisodeClick(
    content: Content,
    availabilityState: AvailabilityState,
    viewModel: DetailViewModel,
): Unit = when (availabilityState) {
    is AvailabilityState.Available -> viewModel.playEpisodeContent(episode = content)
    is AvailabilityState.AvailableIn -> when {
        availabilityState.canBePlanned -> viewModel.notifyEpisodeContent(episode = content)
        else -> Unit
    }

    else -> Unit
}
