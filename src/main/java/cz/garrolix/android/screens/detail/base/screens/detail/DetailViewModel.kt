/*
 * Drives a content detail screen by loading one content item by id and turning its actions into
 * primary buttons, secondary buttons and tabs, all exposed as state flows. One-shot requests for
 * playback, snackbars, notification planning and tab scrolling go out through shared flows for the
 * screen to collect. init must run first: it stores the play collector data, starts the load and
 * subscribes to permission events whose Rx subscriptions are cleared in onCleared. Button clicks
 * are routed by action type to playback, third-party deeplinks or a server action, and a server
 * reply can reload the detail under a different id. Tabs are kept one per DetailTab subclass and
 * are re-sorted by order on every update.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import android.content.Context
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.R
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.extensions.call
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.IntentUtils
import cz.garrolix.android.common.util.getAsNotEmpty
import cz.garrolix.android.components.view.ContentPrimaryButtonType
import cz.garrolix.android.components.view.DetailButton
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.components.view.adapter.ActionButtonWrapper
import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.ActionValue
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentAction
import cz.garrolix.android.entities.content.ContentActionArgument
import cz.garrolix.android.entities.content.ContentDoAction
import cz.garrolix.android.entities.content.ContentList
import cz.garrolix.android.entities.content.ContentShowMeta
import cz.garrolix.android.entities.content.getActionValue
import cz.garrolix.android.entities.content.getContentIdValue
import cz.garrolix.android.entities.content.message
import cz.garrolix.android.entities.content.getTargetAppIdValue
import cz.garrolix.android.entities.content.getTargetUriValue
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.screens.action_buttons.getActionButtonIcon
import cz.garrolix.android.screens.detail.base.screens.BaseDetailViewModel
import cz.garrolix.android.screens.detail.base.wrappers.DetailNotification
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab
import cz.garrolix.android.screens.detail.base.wrappers.MoreInfoPersonsWrapper
import cz.garrolix.android.util.NotificationPermissionUtil
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.android.util.formatRemainingTimeText
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.android.utils.collector.PlayCollectorData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Minutes

/**
 * Hilt supplies the application context, which is read only when opening a third-party deeplink,
 * so no activity reference is kept here.
 */
@HiltViewModel
class DetailViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val contentRepository: ContentRepository,
    private val mainRxBus: MainRxBus,
    internal val timeInfo: TimeInfo,
    private val intentUtils: IntentUtils,
    val notificationPermissionUtil: NotificationPermissionUtil<DetailNotification>,
    val availabilityViewDataUtil: AvailabilityViewDataUtil,
    val shadowOverlayUtils: ShadowOverlayUtils,
    val notificationUtils: NotificationUtils,
    val stringProvider: StringProvider,
) : BaseDetailViewModel(contentRepository) {

    /**
     * Holds the last successfully loaded content and stays null until the first load succeeds;
     * getDetail relies on that null to decide whether an error is fatal.
     */
    val detail = MutableStateFlow<Content?>(null)
    /**
     * Holds at most one tab per DetailTab subclass, sorted by order, and is replaced only through
     * updateTab.
     */
    val tabs = MutableStateFlow<List<DetailTab>>(emptyList())
    /**
     * Holds a position in tabs, not a tab identity: when updateTab inserts a tab and re-sorts the
     * list, the same index can end up pointing at a different tab.
     */
    val activeTabIndex = MutableStateFlow(0)
    /**
     * Primary buttons keep the server's action order; the first one gets the regular style and the
     * rest get the secondary style.
     */
    val primaryButtons = MutableStateFlow<List<DetailButton.ContentPrimaryButton>>(emptyList())
    /**
     * Holds at most four buttons, see setupSecondaryButtons.
     */
    val secondaryButtons = MutableStateFlow<List<DetailButton.ContentSecondaryButton>>(emptyList())

    /**
     * Set by openSeasonPicker and cleared by hideSeasonPicker; nothing else in this class changes
     * it.
     */
    val isSeasonPickerOpened = MutableStateFlow(false)
    // State flow with ids of the scheduled programs
    val scheduledEpisodesRefreshState = MutableStateFlow<List<String>>(emptyList())

    /**
     * These shared flows use the default settings, with no replay and no buffer, so an event
     * emitted while nobody collects is dropped, and emit suspends until every active collector has
     * received the value.
     */
    private val _playEvent = MutableSharedFlow<RequestPlaybackEvent>()
    val playEvent: SharedFlow<RequestPlaybackEvent> = _playEvent.asSharedFlow()

    private val _snackbarEvent = MutableSharedFlow<String>()
    val snackbarEvent: SharedFlow<String> = _snackbarEvent.asSharedFlow()

    private val _planNotifyEvent = MutableSharedFlow<DetailNotification>()
    val planNotifyEvent: SharedFlow<DetailNotification> = _planNotifyEvent.asSharedFlow()

    private val _tabScrollEvent = MutableSharedFlow<Unit>()
    val tabScrollEvent: SharedFlow<Unit> = _tabScrollEvent.asSharedFlow()

    /**
     * Collects the Rx subscriptions made in subscribeEvents so that onCleared can release them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Coroutines in viewModelScope are cancelled by the framework, but the Rx subscriptions are
     * not, so they must be cleared here.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * The collector data is stored before loading because every later play request reads it and
     * attaches it to the playback event.
     */
    fun init(id: String, playCollectorData: PlayCollectorData?) {
        this.playCollectorData = playCollectorData
        getDetail(id)
        subscribeEvents()
    }

    /**
     * Each call launches an independent load, so a reload after a server action overwrites all
     * derived state once it succeeds.
     */
    private fun getDetail(id: String) = viewModelScope.launch {
        when(val result = contentRepository.getDetail(id = id, includeOrdering = true)) {
            is ContentResult.Success -> {
                // The order matters: the secondary step may add Similar shows and More info tabs,
                // and checkTabsFirstLoad inspects the tab list at the end, so it has to run last.
                val detailContent = result.data
                detail.value = detailContent
                setupPrimaryButtons(detailContent)
                setupSecondaryButtons(detailContent)
                setupSeasons(detailContent)
                checkTabsFirstLoad()
            }
            is ContentResult.Error -> showError(data = result, isFatal = detail.value == null)
        }
    }

    /**
     * A granted intro permission hands the pending notification back through planNotifyEvent, and
     * closing the permission sheet without a choice drops whatever the permission util was
     * holding.
     */
    private fun subscribeEvents() {
        disposables.addAll(
            notificationPermissionUtil.subscribeOnIntroPermission { content ->
                tryPlanNotification(content)
            },

            // when dialog is closed without any selection
            // we should discard pending actions
            mainRxBus.permissionBottomSheetClosedEvent.subscribe {
                notificationPermissionUtil.discardPendingData()
            },
        )
    }

    /**
     * Actions whose type is null match neither this filter nor the secondary one, so they never
     * become a button. The index counts filtered primary actions, including those later dropped
     * for lacking text. For example, if the first primary action yields no text, the second still
     * gets index 1 and the secondary style.
     */
    private fun setupPrimaryButtons(detailContent: Content) {
        primaryButtons.value = detailContent.actions
            .orEmpty()
            .filter { it.type?.isPrimaryAction() == true }
            .mapIndexedNotNull { index, action ->
                createPrimaryButton(index, action, detailContent)
            }
    }

    /**
     * Similar shows and More info actions become tabs rather than buttons. Every other non-primary
     * action becomes a button, provided createSecondaryButton can build one.
     */
    private suspend fun setupSecondaryButtons(detailContent: Content) {
        val buttons = mutableListOf<DetailButton.ContentSecondaryButton>()
        // secondary buttons
        val secondaryActions = detailContent.actions
            .orEmpty()
            .filter { it.type?.isPrimaryAction() == false }
        for (secondaryAction in secondaryActions) {
            val actionValue = secondaryAction.arguments?.getActionValue()
            val contentId = secondaryAction.arguments?.getContentIdValue()
            val actionTitle = secondaryAction.title
            // A Similar shows action becomes a tab only when it has a title, a content id and the
            // matching action value. Otherwise it falls through to the button branch.
            if (actionTitle != null && contentId != null && actionValue == ActionValue.SimilarShows.id) {
                // Items already loaded into an existing Similar shows tab are carried over, so a
                // reload does not blank the list. An empty list is what later triggers loading in
                // checkTabsFirstLoad.
                val tabItems = getSimilarShowsTab()?.items.orEmpty()
                val tab = DetailTab.SimilarShows(actionTitle, contentId, tabItems)
                updateTab(tab)
            } else if (actionTitle != null && actionValue == ActionValue.ShowMoreInfo.id) {
                // This launches its own coroutine and is not awaited, so the More info tab can
                // appear after this function and checkTabsFirstLoad have already returned.
                updateMoreInfoTab(actionTitle, detailContent)
            } else {
                val secondaryButton = createSecondaryButton(secondaryAction, detailContent)
                secondaryButton?.let { buttons.add(it) }
            }
        }
        // Limit secondary buttons to 4
        secondaryButtons.value = buttons.take(4)
    }

    /**
     * selectedSeasonId is null on the initial load and holds the picker's choice when
     * seasonSelected calls this; loadSeasons runs on the Default dispatcher.
     */
    private suspend fun setupSeasons(
        detailContent: Content,
        selectedSeasonId: String? = null,
    ) = withContext(Dispatchers.Default){
        loadSeasons(detailContent, selectedSeasonId)
    }

    /**
     * Only an active Similar shows tab with no items triggers a fetch. After a fetch that returns
     * items, later selections skip it, while a category that comes back with no items is fetched
     * again the next time the tab is checked.
     */
    private suspend fun checkTabsFirstLoad() {
        val activeTab = tabs.value.getOrNull(activeTabIndex.value)
        when (activeTab) {
            is DetailTab.SimilarShows -> {
                if (activeTab.items.isEmpty()) {
                    loadCategoryItems(activeTab.contentId) { categoryId, category ->
                        // loading Similar shows from categories
                        val newTab = DetailTab.SimilarShows(
                            title = category.title.orEmpty(),
                            contentId = categoryId,
                            items = category.subItems?.uniqueNodes.orEmpty(),
                        )
                        // The replacement tab takes the category's id and title in place of the
                        // action's, and nodes are taken from uniqueNodes.
                        updateTab(newTab)
                    }
                }
            }
            else -> Unit
        }
    }

    /** Set or update episodes tab
     * @param title Title of selected tab
     * @param episodes New list of episodes content
     */
    internal suspend fun updateEpisodeTab(
        isAvailable: Boolean,
        title: String,
        episodes: List<Content>,
        seasons: List<DetailTab.Episodes.Season>? = null,
        selectedSeason: DetailTab.Episodes.Season? = null,
    ) = withContext(Dispatchers.Default) {
        // The build runs on the Default dispatcher, and the caller suspends until it finishes.
        buildEpisodeTab(
            episodes, isAvailable, title, seasons, selectedSeason
        )
    }

    /**
     * Nothing is scheduled here: the notification data is only emitted for the screen to handle,
     * and scheduling itself happens in planNotification.
     */
    private fun tryPlanNotification(data: DetailNotification) = viewModelScope.launch {
        _planNotifyEvent.emit(data)
    }

    /**
     * An error becomes an empty list, so a caller cannot tell a failed request from a season with
     * no episodes.
     */
    internal suspend fun getSeasonEpisodes(seasonId: String): List<Content> {
        return when(val result = contentRepository.getSeason(seasonId)) {
            is ContentResult.Success -> {
                result.data.subItems?.uniqueNodes.orEmpty()
            }

            is ContentResult.Error -> emptyList()
        }
    }

    /**
     * Metadata is collected in a fixed order: audio languages, subtitle languages, year, origins,
     * then genres. Each entry is skipped when its value is null.
     */
    private fun updateMoreInfoTab(
        title: String,
        detailContent: Content,
    ) = viewModelScope.launch(Dispatchers.Default) {
        val moreInfoTitle = stringProvider.tr(Translation.DETAIL_MORE_INFO_TITLE)
        val description = detailContent.description.getAsNotEmpty()

        val itemsMetadata = mutableListOf<DetailTab.MoreInfo.MetadataItem>()
        val audioLanguageMetadata = detailContent.stream?.audioLanguagesAsString?.let {
            DetailTab.MoreInfo.MetadataItem.Item(it, R.drawable.ic_detail_audio)
        }
        audioLanguageMetadata?.run { itemsMetadata.add(this) }

        val subtitlesLanguageMetadata = detailContent.stream?.subtitleLanguagesAsString?.let {
            DetailTab.MoreInfo.MetadataItem.Item(it, R.drawable.ic_detail_sub)
        }
        subtitlesLanguageMetadata?.run { itemsMetadata.add(this) }

        val yearMetadata = detailContent.showMeta?.validYear?.let {
            DetailTab.MoreInfo.MetadataItem.Item(it)
        }
        yearMetadata?.run { itemsMetadata.add(this) }

        val originMetadata = createMoreInfoItem(category = detailContent.showMeta?.origins)?.let {
            DetailTab.MoreInfo.MetadataItem.Item(it)
        }
        originMetadata?.run { itemsMetadata.add(this) }

        val genres = detailContent.getGenresAsString()?.let {
            DetailTab.MoreInfo.MetadataItem.Item(it)
        }
        genres?.run { itemsMetadata.add(this) }

        val persons = createMoreInfoPersonWrappers(showMeta = detailContent.showMeta)

        // add divider between metadata items
        val itemsMetadataWithDividers = itemsMetadata.flatMapIndexed { index, item ->
            if (index < itemsMetadata.size - 1) {
                listOf(item, DetailTab.MoreInfo.MetadataItem.Divider)
            } else {
                listOf(item)
            }
        }

        val tab = DetailTab.MoreInfo(
            title = title,
            metaDataItems = itemsMetadataWithDividers,
            innerTitle = moreInfoTitle,
            description = description,
            personsWrapper = persons,
        )
        updateTab(tab)
    }

    /**
     * Creators come before cast, and each group is added only when createMoreInfoItem finds a
     * non-empty list. With no showMeta, the result is empty.
     */
    private fun createMoreInfoPersonWrappers(showMeta: ContentShowMeta?): List<MoreInfoPersonsWrapper> {
        val personsWrappers = mutableListOf<MoreInfoPersonsWrapper>()
        val directors = createMoreInfoItem(showMeta?.directors)
        if (directors != null) {
            val wrapper = MoreInfoPersonsWrapper(
                title = stringProvider.tr(Translation.DETAIL_MORE_INFO_CREATORS),
                persons = directors,
            )
            personsWrappers.add(wrapper)
        }
        val actors = createMoreInfoItem(showMeta?.actors)
        if (actors != null) {
            val wrapper = MoreInfoPersonsWrapper(
                title = stringProvider.tr(Translation.DETAIL_MORE_INFO_CAST),
                persons = actors,
            )
            personsWrappers.add(wrapper)
        }
        return personsWrappers
    }

    /**
     * Will update single tab based on unique tab class, tabs will be sorted after update
     */
    internal suspend fun updateTab(tab: DetailTab) = withContext(Dispatchers.Main){
        // Tabs are matched by exact runtime class, so the new tab replaces any tab of the same
        // subclass and the list holds at most one of each. Running on Main means writes coming
        // from the Default dispatcher, such as the More info build, still reach tabs on the main
        // thread.
        val newTabs = (tabs.value.filter { it::class.java != tab::class.java } + tab)
            .sortedBy { it.order }
        tabs.value = newTabs
    }

    /**
     * detailIdSwitchAllowed is passed through to processBlankResponse, where it decides whether a
     * recording action may move the screen to another detail id.
     */
    private fun onActionTypeSend(
        id: String,
        action: String,
        detailIdSwitchAllowed: Boolean,
    ) = viewModelScope.launch {
        val doActionResult = contentRepository.doAction(id = id, action = action)
        when(doActionResult) {
            is ContentResult.Success -> processActionResponse(response = doActionResult.data, requestedAction = action, detailIdSwitchAllowed = detailIdSwitchAllowed)
            is ContentResult.Error -> showError(data = doActionResult)
        }
    }

    /**
     * The id comes from the action's arguments, not from the displayed content. Its detail is
     * fetched fresh, and when it has no legacyPlayable the request ends silently, without any
     * error.
     */
    private fun playContentFromAction(id: String, contentAction: ContentAction?) = viewModelScope.launch {
        val itemResult = contentRepository.getDetail(id, true)
        when(itemResult) {
            is ContentResult.Success -> {
                // playable CAN BE null
                val playable = itemResult.data.legacyPlayable ?: return@launch
                playDetailContent(playable, contentAction, playCollectorData)
            }
            is ContentResult.Error -> showError(data = itemResult)
        }
    }

    /**
     * Returns null when no text can be built, and setupPrimaryButtons then drops the action.
     */
    private fun createPrimaryButton(
        index: Int,
        contentAction: ContentAction,
        content: Content
    ): DetailButton.ContentPrimaryButton? {
        val buttonText = getButtonText(contentAction, content) ?: return null

        // A continue-playing button shows progress from positionRelative, or 0 when that is
        // missing. It is built without the enabled flag and icon that the other primary buttons
        // pass.
        if (contentAction.isContinuePlaying()) {
            return DetailButton.ContentPrimaryButton(
                text = buttonText,
                onClick = { onButtonClick(contentAction, content) },
                contentPrimaryButtonType = ContentPrimaryButtonType.Progress(
                    progress = content.positionRelative ?: 0f
                )
            )
        }

        return DetailButton.ContentPrimaryButton(
            text = buttonText,
            isEnabled = contentAction.isPlayButtonEnabledMobile,
            icon = getPrimaryButtonIcon(contentAction, content),
            onClick = { onButtonClick(contentAction, content) },
            contentPrimaryButtonType = if (index == 0) ContentPrimaryButtonType.Regular else ContentPrimaryButtonType.RegularSecondary
        )
    }

    /**
     * A secondary button needs text and at least one of a static icon or an animation; otherwise
     * null is returned and no button is shown.
     */
    private fun createSecondaryButton(
        contentAction: ContentAction,
        detailContent: Content,
    ): DetailButton.ContentSecondaryButton? {
        val buttonText = getButtonText(contentAction, detailContent) ?: return null
        val buttonIcon =  getActionButtonIcon(contentAction)
        val buttonAnimation = getSecondaryButtonIconAnimated(contentAction)
        if (buttonIcon == null && buttonAnimation == null) return null
        return DetailButton.ContentSecondaryButton(
            text = buttonText,
            icon = buttonIcon,
            iconAnimated = buttonAnimation,
            onClick = { onButtonClick(contentAction, detailContent) },
            isDestructive = contentAction.isDestructive,
        )
    }

    /**
     * For notify actions the text is built from the remaining time and the scheduled state, and it
     * is null when the content has no start time. For every other action it is the action title,
     * which may also be null.
     */
    private fun getButtonText(contentAction: ContentAction, content: Content): String? {
        if (contentAction.isNotify()) {
            val remainingTimeText = generateRemainingTimeText(content) ?: return null
            val scheduledId = contentRepository.getLegacyEventId(content)
            // If notification is already scheduled show cancel option
            return if (notificationUtils.isNotificationScheduled(scheduledId)) {
                stringProvider.translate(Translation.CANCEL_NOTIFICATION_IN_S, remainingTimeText)
            } else {
                stringProvider.translate(Translation.NOTIFY_ME_IN_S, remainingTimeText)
            }
        }
        return contentAction.title
    }

    /**
     * Only PLAY, DEEPLINK and SEND are acted on. A SEND action missing either its content id or
     * its action value is ignored.
     */
    private fun onButtonClick(
        contentAction: ContentAction,
        content: Content? = null,
        detailIdSwitchAllowed: Boolean = true,
    ) {
        when(contentAction.type) {
            ActionType.PLAY -> onActionTypePlay(content, contentAction)
            ActionType.DEEPLINK -> onActionTypeDeeplink(contentAction.arguments)
            ActionType.SEND -> {
                val id = contentAction.arguments?.getContentIdValue() ?: return
                val action = contentAction.arguments?.getActionValue() ?: return
                onActionTypeSend(id, action, detailIdSwitchAllowed=detailIdSwitchAllowed)
            }
            else -> Unit
        }
    }

    /**
     * The checks are made in a fixed order. A content id argument wins even when the action value
     * is PlayLive or Notify. After that come PlayLive, then Notify, and finally the content's own
     * playable. Every branch except the first does nothing when content is null.
     */
    private fun onActionTypePlay(
        content: Content?,
        contentAction: ContentAction? = null,
    ) {
        val id = contentAction?.arguments?.getContentIdValue()
        val action = contentAction?.arguments?.getActionValue()

        // If content ID Action value is present, we know that we must ID to fetch the real content object
        if (id != null) {
            playContentFromAction(id, contentAction)
        } else if (action == ActionValue.PlayLive.id) { // play live logic
            // If PlayLive action is present we create live playable with the content as currently airing EPG event
            content ?: return
            // A live playable is built from the content, which is treated as the currently airing
            // event, instead of using its own legacyPlayable.
            val livePlayable = contentRepository.createLegacyLivePlayable(content)
            playDetailContent(livePlayable, contentAction, playCollectorData)
        } else if (action == ActionValue.Notify.id) { // notify logic
            content ?: return
            val detailNotification = DetailNotification(content, contentAction?.arguments.orEmpty())
            tryPlanNotification(detailNotification)

        // Otherwise we play given content as usual
        } else {
            content ?: return
            val playable = content.legacyPlayable ?: return
            playDetailContent(playable, contentAction, playCollectorData)
        }
    }

    /**
     * Both the target URI and the app id must be non-empty; otherwise only a generic error
     * snackbar is shown.
     */
    private fun onActionTypeDeeplink(arguments: List<ContentActionArgument>?) {
        val deepLinkTarget = arguments?.getTargetUriValue()
        val targetAppId = arguments?.getTargetAppIdValue()

        if (!deepLinkTarget.isNullOrEmpty() && !targetAppId.isNullOrEmpty()) {
            intentUtils.openThirdPartyContent(appContext, url = deepLinkTarget, appId = targetAppId)
        } else {
            showSnackbarMessage(stringProvider.tr(Translation.ERROR))
        }
    }

    /**
     * The playable is changed in place: every action except continue-playing restarts it from 0
     * ms, while a null action leaves its start position as it was. The collector data is updated
     * before the event is emitted, so the event carries the chosen play action.
     */
    private fun playDetailContent(
        playable: Playable,
        playAction: ContentAction?,
        playCollectorData: PlayCollectorData?
    ) {
        if (playAction != null && !playAction.isContinuePlaying()) {
            playable.startPositionMs = 0L
        }

        val mobileCollectorPlayAction = playAction
            ?.arguments
            ?.getActionValue()
            ?.let { actionValueToCollectorPlayAction(it) }

        updatePlayAction(playCollectorData, mobileCollectorPlayAction)

        viewModelScope.launch {
            _playEvent.emit(RequestPlaybackEvent(
                playable = playable,
                playContext = playable.determinePlayContext() ?: PlayContext.BROADCAST_EVENT,
                playCollectorData = playCollectorData
            ))
        }
    }

    /**
     * A disabled button gets no icon. Otherwise the checks run in order: from-beginning, then
     * notify (whose icon depends on whether the event is already scheduled), then the default play
     * icon.
     */
    private fun getPrimaryButtonIcon(action: ContentAction, detailContent: Content): Int? {
        if (!action.isPlayButtonEnabledMobile) return null

        if (action.isFromBeginning()) {
            return R.drawable.ic_detail_from_beginning
        }

        if (action.isNotify()) {
            val eventId = contentRepository.getLegacyEventId(detailContent)
            return if (notificationUtils.isNotificationScheduled(eventId)) {
                R.drawable.ic_detail_delete_notification
            } else {
                R.drawable.ic_detail_add_notification
            }
        }

        return R.drawable.ic_detail_play
    }

    /**
     * A MESSAGE reply with a non-empty message is shown through showError, a BLANK reply leads to
     * a reload, and any other reply type is ignored.
     */
    private suspend fun processActionResponse(
        response: ContentDoAction,
        requestedAction: String,
        detailIdSwitchAllowed: Boolean,
    ) {
        when(response.action?.type) {
            ActionType.MESSAGE -> {
                val message = response.message
                if (message.isNullOrEmpty()) return

                showError(message)
            }
            ActionType.BLANK -> processBlankResponse(
                requestedAction = requestedAction,
                invalidateItems = response.invalidated.orEmpty(),
                detailIdSwitchAllowed = detailIdSwitchAllowed,
            )
            else -> Unit
        }
    }

    /**
     * Record and DeleteRecording may move the screen to the first invalidated id with the matching
     * prefix. For example, Record invalidating channelEvent1 and pvrRecording7 reloads
     * pvrRecording7. When no id matches, the function returns without reloading anything.
     */
    private fun processBlankResponse(
        requestedAction: String,
        invalidateItems: List<String>,
        detailIdSwitchAllowed: Boolean,
    ) {
        // when switching detail id is allowed we have to check ids in response invalidate
        if (detailIdSwitchAllowed && requestedAction == ActionValue.Record.id) {
            // find recording id
            val recordingId = invalidateItems.firstOrNull { it.startsWith("pvrRecording") } ?: return
            getDetail(recordingId)
            return
        } else if ( detailIdSwitchAllowed && requestedAction == ActionValue.DeleteRecording.id) {
            // find channel event id
            val eventId = invalidateItems.firstOrNull { it.startsWith("channelEvent") } ?: return
            getDetail(eventId)
            return
        }

        // Otherwise, we refresh the current detail
        detail.value?.id?.let { id ->
            getDetail(id)
        }
    }

    /**
     * Only bookmark and unbookmark actions have an animated icon; every other action value returns
     * null.
     */
    private fun getSecondaryButtonIconAnimated(contentAction: ContentAction): Int? {
        val actionValue = contentAction.arguments?.getActionValue()

        return when (actionValue) {
            ActionValue.Bookmark.id -> {
                R.raw.detail_like
            }
            ActionValue.UnBookmark.id -> {
                R.raw.detail_unlike
            }
            else -> {
                null
            }
        }
    }

    /**
     * start is taken as seconds since the epoch. For example, a start 3,600 seconds after now
     * gives 60 minutes. The Joda minute count truncates partial minutes and is negative once the
     * start has passed.
     */
    private fun generateRemainingTimeText(content: Content): String? {
        val startAt = content.start ?: return null
        val startDate = startAt
            .toLong()
            .let {
                DateTime(TimeUnit.SECONDS.toMillis(it))
            }
        val nowDate = timeInfo.now
        val minutesDiff = Minutes.minutesBetween(nowDate, startDate).minutes
        return formatRemainingTimeText(stringProvider, minutesDiff)
    }

    /**
     * Any action value not listed, including an unknown one, maps to Play.
     */
    private fun actionValueToCollectorPlayAction(value: String) = when(value) {
        ActionValue.PlayLive.id -> CollectorPlayAction.PlayLive
        ActionValue.PlayFromBeginning.id -> CollectorPlayAction.PlayFromBeginning
        ActionValue.ContinuePlaying.id -> CollectorPlayAction.ContinuePlaying
        ActionValue.PlayFirstEpisode.id -> CollectorPlayAction.PlayFirstEpisode
        ActionValue.ContinuePlayingSeries.id -> CollectorPlayAction.ContinuePlayingSeries
        ActionValue.Notify.id -> CollectorPlayAction.Notify
        else -> CollectorPlayAction.Play
    }

    /**
     * A null action is recorded as Play. Source data is updated through its nested home-screen
     * data, and only when that is present; any other data type is left unchanged.
     */
    private fun updatePlayAction(playCollectorData: PlayCollectorData?, playAction: CollectorPlayAction?) {
        val action = playAction ?: CollectorPlayAction.Play
        when(playCollectorData) {
            is PlayCollectorData.HomeScreenPlayCollectorData -> playCollectorData.playAction = action
            is PlayCollectorData.SourcePlayCollectorData -> playCollectorData.homeScreenPlayCollectorData?.playAction = action
            else -> Unit
        }
    }

    /**
     * Returns null when the list is missing or empty. Nodes without titles are skipped, and the
     * rest are joined with the default ", " separator; if no node has a title, the result is an
     * empty string rather than null.
     */
    private fun createMoreInfoItem(category: ContentList?): String? {
        val nodes = category?.nodes?.takeIf { it.isNotEmpty() } ?: return null
        return nodes
            .mapNotNull { it.title }
            .joinToString()
    }

    // Tabs and episodes controls
    fun tabSelected(index: Int, autoscroll: Boolean = false) = viewModelScope.launch {
        activeTabIndex.value = index
        checkTabsFirstLoad()

        if (autoscroll) {
            _tabScrollEvent.call()
        }
    }

    /** Called from episode list when some episode play button is clicked */
    fun playEpisodeContent(episode: Content) {
        // find action
        val playAction = episode.actions.orEmpty().firstOrNull { it.type == ActionType.PLAY }
        // When the episode has no PLAY action, onActionTypePlay gets null and falls through to
        // playing the episode's own playable.
        onActionTypePlay(episode, playAction)
    }

    /** Called from episode list when some episode notify me button is clicked */
    fun notifyEpisodeContent(episode: Content) {
        // find notify action
        val notifyAction = episode.shortActions.orEmpty().firstOrNull { it.isNotify() }
        // With no notify action the arguments are empty, so planNotification later skips sending a
        // server action.
        val actionArgs = notifyAction?.arguments.orEmpty()
        tryPlanNotification(
            DetailNotification(
                content = episode,
                actionArgs = actionArgs,
            )
        )
    }

    /** Schedules or cancels notification for the given content */
    fun planNotification(data: DetailNotification) {
        val contentItem = data.content
        val contentName = contentItem.anyTitle
        val imageUrl = contentItem.backdrop?.url
        val scheduledId = contentRepository.getLegacyEventId(contentItem)

        if (notificationUtils.isNotificationScheduled(scheduledId)) {
            notificationUtils.cancelScheduledAlarm(
                eventId = scheduledId,
                eventTitle = contentName,
                imageUrl = imageUrl,
            )
            showSnackbarMessage(stringProvider.tr(Translation.NOTIFICATION_CANCELLED))
        } else {
            notificationUtils.createScheduledNotification(
                eventId = scheduledId,
                eventStartTimeMillis = TimeUnit.SECONDS.toMillis(contentItem.start?.toLong() ?: 0L),
                eventTitle = contentName,
                imageUrl = imageUrl,
            )
            showSnackbarMessage(stringProvider.tr(Translation.NOTIFICATION_SCHEDULED))
        }

        // Publishing the scheduled ids lets episode rows refresh their notify state, since they do
        // not observe the detail.
        val refreshData = notificationUtils.scheduledProgramIds?.toList().orEmpty()
        scheduledEpisodesRefreshState.value = refreshData
        // Update detail primary button that is being pressed when notification is created or cancelled
        val contentId = contentItem.id
        if (contentId == detail.value?.id) {
            setupPrimaryButtons(contentItem)
        }
        contentId?.let {
            data.actionArgs.getActionValue()?.let { action ->
                onActionTypeSend(contentId, action, false)
            }
        }
    }

    private fun showSnackbarMessage(message: String) = viewModelScope.launch {
        _snackbarEvent.emit(message)
    }

    /** Create list of action buttons for bottom sheet, action buttons use short actions,
     * ordering depends on List and thus remains unchanged
     * @param episode
     * @param onDismiss Callback to dismiss the action button sheet
     */
    fun createActionButtons(episode: Content, onDismiss: () -> Unit): List<ActionButtonWrapper>? {
        // filter all actions which can't be converted into button
        val actionButtons = episode.shortActions.orEmpty().mapNotNull { action ->
            val text = getButtonText(action, episode) ?: return@mapNotNull null

            ActionButtonWrapper(
                icon = getActionButtonIcon(action),
                text = text,
                action = {
                    onButtonClick(action, episode, false)
                    onDismiss()
                },
            )
        }
        return if (actionButtons.isEmpty()) null else actionButtons
    }

    /** Show dialog to select desired season */
    fun openSeasonPicker() {
        isSeasonPickerOpened.value = true
    }

    fun hideSeasonPicker() {
        isSeasonPickerOpened.value = false
    }

    /**
     * Will be called when season is selected in season picker, we will refresh episodes
     */
    fun seasonSelected(seasonId: String) = viewModelScope.launch{
        // A selection made before the first successful load is ignored.
        val detailContent = detail.value ?: return@launch
        setupSeasons(detailContent = detailContent, selectedSeasonId = seasonId)
    }

    /**
     * Because updateTab keeps at most one tab per class, firstOrNull returns that single tab or
     * null.
     */
    private fun getSimilarShowsTab(): DetailTab.SimilarShows? {
        return tabs.value.filterIsInstance<DetailTab.SimilarShows>().firstOrNull()
    }

    internal fun getEpisodesTab(): DetailTab.Episodes? {
        return tabs.value.filterIsInstance<DetailTab.Episodes>().firstOrNull()
    }
}
