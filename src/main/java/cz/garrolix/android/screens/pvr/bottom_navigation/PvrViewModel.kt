/*
 * Holds the Compose state for the recordings screen: recordings grouped by category, filter
 * options, storage capacity, a bulk-selection mode, an action sheet and a confirm dialog. Data
 * enters through fetchPvr, which runs on creation and on every pvr invalidation. It stores the
 * groups, filter options and capacity. filteredPvrItems and the text states are derived from these
 * and recompute when any state they read changes. Actions are sent either one at a time
 * (sendAction) or many in parallel (sendActions); the latter always ends bulk mode. Filter taps
 * are only forwarded as shared-flow events, and choices take effect through onClickFilterDone.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation

import dagger.hilt.android.lifecycle.HiltViewModel
import android.widget.Toast
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrolix.android.components.BasicTextDialogData
import cz.garrolix.android.R
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.printHoursMinutesOrZero
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.compose.composable.ActionItem
import cz.garrolix.android.components.compose.composable.SectionItem
import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentAction
import cz.garrolix.android.entities.content.ContentDoAction
import cz.garrolix.android.entities.content.ContentUsedByGroup
import cz.garrolix.android.entities.content.getActionValue
import cz.garrolix.android.entities.content.getContentIdValue
import cz.garrolix.android.entities.content.message
import cz.garrolix.android.mobile.core.entity.PvrItem
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.android.screens.action_buttons.getActionButtonIcon
import cz.garrolix.android.utils.ToastFactory
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.joda.time.Duration

/**
 * The action sheet's fixed entries in onClickPvrMoreActions use ids equal to these three values.
 */
private const val CUSTOM_ACTION_PROLONG_ALL_ID = "custom_id_prolong_all"
private const val CUSTOM_ACTION_REMOVE_ALL_ID = "custom_id_remove_all"
private const val CUSTOM_ACTION_SELECT_ID = "custom_id_select"

@HiltViewModel
class PvrViewModel @Inject constructor(
    invalidationService: InvalidationService,
    val stringProvider: StringProvider,
    private val pvrRepository: PvrRepository,
    private val contentRepository: ContentRepository,
    private val profileRepository: ProfileRepository,
    private val toastFactory: ToastFactory,
) : ViewModel() {

    /**
     * init becomes true once the first fetch finishes, whether it succeeded or not. loadingState
     * starts true, so the first frame shows loading.
     */
    var init by mutableStateOf(false)
        private set
    var loadingState by mutableStateOf(true)
        private set
    var dialog by mutableStateOf<BasicTextDialogData?>(null)
        private set

    /**
     * These labels are translated once when the view model is built and nothing reassigns them.
     */
    val toolbarTitle by mutableStateOf(stringProvider.tr(Translation.RECORDINGS))
    val toolbarDoneButton by mutableStateOf(stringProvider.tr(Translation.DONE))

    val recordingsLabel by mutableStateOf(stringProvider.tr(Translation.RECORDINGS_LABEL))
    val profilesLabel by mutableStateOf(stringProvider.tr(Translation.PROFILES))
    val emptySpaceText by mutableStateOf(stringProvider.tr(Translation.NO_RECORDINGS))

    var isFilterVisible by mutableStateOf(false)
        private set
    val filterTitle by mutableStateOf(stringProvider.tr(Translation.FILTERS))
    var filterCategories by mutableStateOf<List<SectionItem>>(emptyList())
        private set
    var filterProfiles by mutableStateOf<List<SectionItem>>(emptyList())
        private set
    /**
     * Stays null until the first data arrives. setPvrItems then picks the first category and keeps
     * the user's choice on later refreshes.
     */
    var filterSelectedCategory by mutableStateOf<String?>(null)
        private set
    /**
     * An empty list means no profile filter: filteredPvrItems then keeps every profile's items.
     */
    var filterSelectedProfiles by mutableStateOf<List<String>>(emptyList())
        private set
    /**
     * One Content per category; each group's subItems.nodes are the recordings in that category.
     */
    private var groups by mutableStateOf<List<Content>>(emptyList())

    /**
     * Finds the group whose id equals the selected category and keeps nodes whose profileId is
     * selected, or all nodes when none are selected. With profiles ["7"], a node of profile "7"
     * stays and one of "8" is dropped. If no group matches, the result is empty. mapToPvrItem
     * reads bulkSelectedItems, so toggling a selection also recomputes this list.
     */
    val filteredPvrItems by derivedStateOf {
        groups.firstOrNull { it.id == filterSelectedCategory }
            ?.subItems
            ?.nodes
            ?.filter { filterSelectedProfiles.contains(it.profileId) || filterSelectedProfiles.isEmpty() }
            ?.map { mapToPvrItem(it) }
            ?: emptyList()
    }

    /**
     * Each selected profile counts as one active filter. The category counts as one only when it
     * differs from the first category, which is the default. Two profiles plus the second category
     * give 3, shown through FILTERS_ACTIVE; 0 shows plain FILTERS.
     */
    val filterButtonText by derivedStateOf {
        var count = 0
        count += filterSelectedProfiles.size
        if (filterSelectedCategory != null && filterCategories.firstOrNull()?.id != filterSelectedCategory) {
            count += 1
        }
        if (count == 0) {
            stringProvider.tr(Translation.FILTERS)
        } else {
            stringProvider.translate(Translation.FILTERS_ACTIVE, count)
        }
    }

    var isBulkEditActive by mutableStateOf(false)
        private set
    private var bulkSelectedItems by mutableStateOf<List<String>>(emptyList())
    val selectedItemsText by derivedStateOf { processSelectedItemsText() }

    var isActionsSheetVisible by mutableStateOf(false)
        private set
    val actionsSheetTitle by mutableStateOf(stringProvider.tr(Translation.MORE_OPTIONS_TITLE))
    var actionsSheetItems by mutableStateOf<List<ActionItem>>(emptyList())
        private set

    val actionsButtonIcon by derivedStateOf {
        // In bulk mode the same button shows a cancel icon, and onClickPvrMoreActions then leaves
        // bulk mode instead of opening the sheet.
        if (isBulkEditActive) R.drawable.ic_cancel else R.drawable.ic_more_dots
    }
    /**
     * Visible only when at least one category has a non-empty list of recordings.
     */
    val isActionsButtonVisible by derivedStateOf {
        groups.any { !it.subItems?.nodes.isNullOrEmpty() }
    }

    var availableText by mutableStateOf<String?>(null)
        private set
    var isIndicatorHintVisible by mutableStateOf(false)
        private set

    private var _capacity by mutableLongStateOf(0L)
    var capacity: Long
        get() = _capacity
        private set(value) {
            _capacity = value
        }

    var segments by mutableStateOf(emptyList<ContentUsedByGroup>())
        private set

    /**
     * No replay is configured, so ids emitted while nothing is collecting are lost.
     */
    private val _categoryClickEvent = MutableSharedFlow<String>()
    val categoryClickEvent: SharedFlow<String> = _categoryClickEvent.asSharedFlow()

    private val _profileClickEvent = MutableSharedFlow<String>()
    val profileClickEvent: SharedFlow<String> = _profileClickEvent.asSharedFlow()

    private val disposables = CompositeDisposable()

    init {
        // Each invalidation launches another fetchPvr. The subscription lives in disposables and
        // is cleared in onCleared.
        disposables.add(invalidationService.pvrInvalidation.subscribe {
            fetchPvr()
        })
        fetchPvr()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * On an error result nothing in the data state changes, so the previous list stays visible.
     * Loading is lowered and init set in both cases. Capacity is stored before the items because
     * setPvrItems suspends while loading profiles.
     */
    private fun fetchPvr() = viewModelScope.launch {
        loadingState = true

        when (val result = pvrRepository.getPvrContent()) {
            is ContentResult.Success -> {
                setCapacityData(result.data)
                setPvrItems(result.data)
            }
            is ContentResult.Error -> {
            }
        }

        loadingState = false
        init = true
    }

    fun refresh() = fetchPvr()

    /**
     * On success a toast appears only when the response is a MESSAGE action with text. On error a
     * toast appears only when the server sent a non-empty message.
     */
    private fun sendAction(contentId: String, action: String) = viewModelScope.launch {
        when (val result = contentRepository.doAction(contentId, action)) {
            is ContentResult.Success -> {
                onSendActionResult(result.data)
            }
            is ContentResult.Error -> {
                val message = result.errorData?.errorMessage
                if (!message.isNullOrEmpty()) {
                    toastFactory.make(message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * All actions run concurrently and are awaited together, then exactly one toast is shown: the
     * first error's message if there is one, otherwise defaultMessage. An error without a message
     * therefore also shows defaultMessage. An empty list skips straight to the success text. Bulk
     * mode is closed afterwards in every case.
     */
    private fun sendActions(actions: List<Pair<String, String>>, defaultMessage: String) =
        viewModelScope.launch {
            val result = actions.map {
                async { contentRepository.doAction(it.first, it.second) }
            }.awaitAll()

            val errorMessage = result.filterIsInstance<ContentResult.Error>().firstOrNull()
                ?.errorData?.errorMessage
                ?: defaultMessage

            toastFactory.make(errorMessage, Toast.LENGTH_SHORT).show()
            closeBulkMode()
        }

    private fun onSendActionResult(action: ContentDoAction) {
        // Show message if returned
        if (action.action?.type == ActionType.MESSAGE) {
            val message = action.message
            if (!message.isNullOrEmpty()) {
                toastFactory.make(message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setCapacityData(data: Content) {
        // Free and total capacity are in seconds; a missing value is printed as zero.
        val freeDurationString =
            printHoursMinutesOrZero(Duration.standardSeconds(data.free?.toLong() ?: 0), stringProvider)
        val capacityString = printHoursMinutesOrZero(
            Duration.standardSeconds(data.capacity?.toLong() ?: 0),
            stringProvider
        )

        availableText = stringProvider.translate(
            Translation.RECORDINGS_AVAILABLE_CAPACITY,
            freeDurationString,
            capacityString
        )

        // Unlike the text above, a missing capacity becomes Long.MAX_VALUE here rather than 0.
        capacity = data.capacity?.toLong() ?: Long.MAX_VALUE
        segments = data.usedByGroup ?: emptyList()
    }

    /**
     * Only emits the id. The selected category changes through onClickFilterDone, not here.
     */
    private fun onCategoryClick(id: String) {
        viewModelScope.launch {
            _categoryClickEvent.emit(id)
        }
    }

    private fun onProfileClick(id: String) {
        viewModelScope.launch {
            _profileClickEvent.emit(id)
        }
    }

    /**
     * Builds the filter options from the category nodes and the profile list (null profiles become
     * an empty list). Missing category ids become "", and profile ids are their toString form.
     * groups is set last.
     */
    private suspend fun setPvrItems(data: Content) {
        filterCategories = (data.subItems?.nodes ?: emptyList<Content>()).map {
            SectionItem(
                title = it.anyTitle ?: "",
                type = SectionItem.Type.SelectCheckmark { onCategoryClick(it.id ?: "") },
                customId = it.id ?: ""
            )
        }
        filterProfiles = (profileRepository.getProfilesSuspend() ?: listOf()).map {
            SectionItem(
                title = it.name ?: "",
                icon = it.avatar?.let { SectionItem.Icon.Remote(it) },
                type = SectionItem.Type.SelectCheckmark { onProfileClick(it.id.toString()) },
                customId = it.id.toString()
            )
        }
        // An existing choice survives refreshes. If that category later disappears,
        // filteredPvrItems finds no match and shows an empty list.
        if (filterSelectedCategory == null) {
            filterSelectedCategory = filterCategories.firstOrNull()?.id
        }
        groups = (data.subItems?.nodes ?: emptyList())
    }

    /**
     * isSelected reads bulkSelectedItems, so each PvrItem reflects the selection at the time it
     * was mapped. Non-series items get an empty description.
     */
    private fun mapToPvrItem(item: Content): PvrItem = PvrItem(
        id = item.id ?: "",
        title = item.anyTitle,
        backdropUrl = item.backdropUrl,
        profileIconUrl = item.profileIconUrl,
        description = ArrayList<String>().also { list ->
            // Series
            if (item.isSeries) {
                (item.subItems?.nodes ?: listOf()).let { seasons ->
                    val seasonsCount = seasons.size
                    // The season count is added only for at least one season. The episode total is
                    // always added, even when it is 0.
                    if (seasonsCount > 0) {
                        list.add(stringProvider.translate(Translation.SEASONS_COUNT_PLURAL, seasonsCount))
                    }
                    var episodesCount = 0
                    // Episodes are summed from each season's pageInfo.total, not from the loaded
                    // nodes. Totals 10 and 8 give 18.
                    seasons.forEach { episodesCount += it.subItems?.pageInfo?.total ?: 0 }
                    list.add(
                        stringProvider.translate(
                            Translation.EPISODES_PLURAL,
                            episodesCount
                        )
                    )
                }
            }
        },
        duration = item.getDurationAsString(stringProvider),
        isSeries = item.isSeries,
        isSelected = bulkSelectedItems.contains(item.id ?: ""),
        content = item
    )

    /**
     * Duration sums only selected items that are visible in the current filter. The count uses
     * every selected id, including ones hidden by the filter. Selected items of 1800 and 3600
     * seconds give 5400 seconds, printed by printHoursMinutesOrNull; when that returns null, the
     * parenthesised part is left out.
     */
    private fun processSelectedItemsText(): String {
        // Duration
        val duration = filteredPvrItems
            .filter { bulkSelectedItems.contains(it.id) }
            .sumOf { it.content.duration?.toLong() ?: 0L }

        val durationString =
            printHoursMinutesOrNull(Duration.standardSeconds(duration), stringProvider)

        // Items count
        val label = if (bulkSelectedItems.isEmpty()) {
            stringProvider.tr(Translation.SELECT_ITEMS)
        } else {
            stringProvider.translate(Translation.SELECT_ITEMS_NUMBER, bulkSelectedItems.size)
        }

        return "$label${if (durationString != null) " ($durationString)" else ""}"
    }

    fun indicatorHintClicked() {
        isIndicatorHintVisible = !isIndicatorHintVisible
    }

    fun onClickFilterOpen() {
        isFilterVisible = true
    }

    fun onFilterDismissed() {
        isFilterVisible = false
    }

    /**
     * Outside bulk mode this opens the sheet with Select, Remove all and Prolong all, each of
     * which also closes the sheet. Inside bulk mode it exits bulk mode and clears the selection.
     */
    fun onClickPvrMoreActions() {
        if (!isBulkEditActive) {
            actionsSheetItems = listOf(
                ActionItem(
                    id = "custom_id_select",
                    title = stringProvider.tr(Translation.SELECT),
                    icon = R.drawable.ic_pvr_select,
                    onClick = {
                        onClickStartBulkEdit()
                        onActionsDismissed()
                    }
                ),
                ActionItem(
                    id = "custom_id_remove_all",
                    title = stringProvider.tr(Translation.REMOVE_ALL),
                    icon = R.drawable.ic_pvr_remove,
                    onClick = {
                        onClickRemoveAll()
                        onActionsDismissed()
                    }
                ),
                ActionItem(
                    id = "custom_id_prolong_all",
                    title = stringProvider.tr(Translation.PROLONG_ALL),
                    icon = R.drawable.ic_pvr_prolong,
                    onClick = {
                        onClickProlongAll()
                        onActionsDismissed()
                    }
                )
            )
            isActionsSheetVisible = true
        } else {
            closeBulkMode()
        }
    }

    fun onClickMovieActions(item: Content) {
        // Only SEND actions are listed, each row keyed by its content id and action value (one item may
        // offer several actions on itself). A tap sends the action only when both the content id and
        // the action value are present, but it closes the sheet either way.
        actionsSheetItems = (item.actions ?: emptyList())
            .filter { it.type == ActionType.SEND }
            .map { action ->
                ActionItem(
                    id = "${action.arguments?.getContentIdValue() ?: ""}:${action.arguments?.getActionValue() ?: ""}",
                    title = action.title ?: "",
                    icon = getActionButtonIcon(action),
                    onClick = {
                        action.arguments?.getContentIdValue()?.let { contentId ->
                            action.arguments?.getActionValue()?.let { actionValue ->
                                sendAction(contentId, actionValue)
                            }
                        }
                        onActionsDismissed()
                    }
                )
            }

        isActionsSheetVisible = true
    }

    /**
     * Items are cleared along with visibility, so the next opening always builds its own list.
     */
    fun onActionsDismissed() {
        isActionsSheetVisible = false
        actionsSheetItems = emptyList()
    }

    private fun onClickStartBulkEdit() {
        isBulkEditActive = true
    }

    private fun closeBulkMode() {
        isBulkEditActive = false
        bulkSelectedItems = emptyList()
    }

    /**
     * Tapping an id adds it if absent and removes it if present.
     */
    fun onClickSelection(id: String) {
        bulkSelectedItems = if (bulkSelectedItems.contains(id)) {
            bulkSelectedItems - id
        } else {
            bulkSelectedItems + id
        }
    }

    private fun hideDialog() {
        dialog = null
    }

    /**
     * Bulk and "all" actions use only the first group's nodes, not the selected category. Selected
     * ids from other categories find no match and are skipped.
     */
    private fun allPvrItems(): List<Content> {
        return groups.firstOrNull()?.subItems?.nodes ?: emptyList()
    }

    /**
     * Prolonging runs immediately with no confirm dialog, unlike removal.
     */
    fun onClickProlongSelected() {
        sendActions(
            allPvrItems()
                .filter { selectedItem -> bulkSelectedItems.any { it == selectedItem.id } }
                .toActions { action -> action.isPvrAllProlong() },
            stringProvider.tr(Translation.RECORDINGS_WERE_PROLONGED)
        )
    }

    private fun onClickProlongAll() {
        sendActions(
            allPvrItems().toActions { action ->
                action.isPvrAllProlong()
            },
            stringProvider.tr(Translation.RECORDINGS_WERE_PROLONGED)
        )
    }

    /**
     * The selection is read when Confirm is pressed, inside onConfirm, while the description's
     * count is fixed when the dialog opens.
     */
    fun onClickRemoveSelected() {
        dialog = BasicTextDialogData(
            title = stringProvider.tr(Translation.DIALOG_REMOVE_SELECTED_TITLE),
            description = stringProvider.translate(
                Translation.DIALOG_REMOVE_SELECTED_DESCRIPTION,
                bulkSelectedItems.size
            ),
            cancelButtonText = stringProvider.tr(Translation.CANCEL),
            onCancel = { hideDialog() },
            confirmButtonText = stringProvider.tr(Translation.CONFIRM),
            onConfirm = {
                sendActions(
                    allPvrItems()
                        .filter { selectedItem -> bulkSelectedItems.any { it == selectedItem.id } }
                        .toActions { action -> action.isPvrAllRemove() },
                    stringProvider.tr(Translation.RECORDINGS_WERE_REMOVED)
                )
                hideDialog()
            }
        )
    }

    private fun onClickRemoveAll() {
        dialog = BasicTextDialogData(
            title = stringProvider.tr(Translation.DIALOG_REMOVE_ALL_TITLE),
            description = stringProvider.tr(Translation.DIALOG_REMOVE_ALL_DESCRIPTION),
            cancelButtonText = stringProvider.tr(Translation.CANCEL),
            onCancel = { hideDialog() },
            confirmButtonText = stringProvider.tr(Translation.CONFIRM),
            onConfirm = {
                sendActions(
                    allPvrItems().toActions { action -> action.isPvrAllRemove() },
                    stringProvider.tr(Translation.RECORDINGS_WERE_REMOVED)
                )
                hideDialog()
            }
        )
    }

    /**
     * For each content, picks the first action matching predicate; content without one is dropped.
     * A pair is kept only when both content id and action value exist. Three items, one lacking a
     * matching action and one lacking an action value, yield a single pair.
     */
    private fun List<Content>.toActions(predicate: (ContentAction) -> Boolean): List<Pair<String, String>> {
        return this
            .mapNotNull { (it.actions ?: listOf()).find { action -> predicate(action) } }
            .mapNotNull {
                val contentId = it.arguments?.getContentIdValue()
                val actionValue = it.arguments?.getActionValue()

                if (contentId != null && actionValue != null) {
                    contentId to actionValue
                } else {
                    null
                }
            }
    }

    /**
     * Applies the sheet's choices at once and closes it. These are the only writes to the selected
     * filters besides the default category set in setPvrItems.
     */
    fun onClickFilterDone(categoryId: String, profileId: List<String>) {
        isFilterVisible = false
        filterSelectedCategory = categoryId
        filterSelectedProfiles = profileId
    }
}
