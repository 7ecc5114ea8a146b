/*
 * Shows the local programme list for the current playback, with a day switcher, an optional
 * toolbar title and an empty-state label. The view model's LiveData streams drive the adapter and
 * views. Events from the shared bus set the adapter's queue or infinite mode and report playback
 * changes back to the view model. Adapter clicks and calendar day picks are forwarded to the view
 * model. The binding and bus subscriptions live only from onCreateView to onDestroyView, so every
 * late callback reaches the views through a null-checked binding.
 */
package cz.garrolix.android.screens.local_epg

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.common.extensions.isNotNullOrEmpty
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.android.common.media.queue.LocalEpg
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.view.adapter.LocalEpgAdapter
import cz.garrolix.android.databinding.FragmentLocalEpgBinding
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.android.screens.permission.PermissionContext
import cz.garrolix.android.util.getDayTitle
import cz.garrolix.android.util.registerDefaultPermissionResult
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class LocalEpgFragment : Hilt_LocalEpgFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks read it with ?. or an early
     * return so events after the view is gone do nothing.
     */
    private var binding: FragmentLocalEpgBinding? = null
    private val viewModel by viewModels<LocalEpgViewModel>()
    /**
     * Holds the bus subscriptions tied to the view; onDestroyView clears rather than disposes it,
     * so a recreated view can add new subscriptions to the same container.
     */
    private val viewDisposables = CompositeDisposable()

    @Inject
    lateinit var localEpgAdapter: LocalEpgAdapter
    @Inject
    lateinit var calendarManager: CalendarSheetManager
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var timeInfo: TimeInfo
    @Inject
    lateinit var mainRxBus: MainRxBus

    /**
     * Created in onCreate and handed to the notification permission request in observeData;
     * dropped in onDestroy.
     */
    private var notificationResult: ActivityResultLauncher<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init()

        // Registered once per fragment instance, before any view exists, so the launcher is ready
        // when the first planNotificationEvent arrives.
        notificationResult = registerDefaultPermissionResult(this, mainRxBus, stringProvider, requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLocalEpgBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.root.tag = TestingTag.LOCAL_EPG_CONTAINER.id

        binding.daySwitch.apply {
            dayPrevious.setOnClickListener {
                viewModel.previousDayClicked()
            }
            dayNext.setOnClickListener {
                viewModel.nextDayClicked()
            }
            dayTitle.setOnClickListener {
                // Opens the calendar sheet only when the toolbar state currently holds a day; with
                // no day the tap is ignored.
                viewModel.localEpgToolbarStateOrNull()?.let {
                    calendarManager.showSheet(CalendarSheetManager.Payload(it), false)
                }
            }
        }

        setUpList(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeData()
        observeData()
    }

    override fun onDestroy() {
        notificationResult = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is released, so no bus event can arrive in
        // between and find a half-torn-down view.
        viewDisposables.clear()
        binding = null
        super.onDestroyView()
    }

    private fun subscribeData() {
        viewDisposables.addAll(
            mainRxBus.localEpgConfigEvent
                .subscribe {
                    // Read at event time; it is null when nothing is playing, and the adapter then
                    // gets no current item.
                    val playable = viewModel.mediaController.playback?.playable
                    setupLocalEpgAdapter(it, playable)

                    // Read after setupLocalEpgAdapter, so it reflects the mode just applied.
                    // LocalEpg.None also selects queue mode, so None shows the queue empty-state
                    // text.
                    val isQueueMode = localEpgAdapter.isQueueActive()
                    viewModel.onPlaybackChanged(isQueueMode)

                    val noEpgData = if (isQueueMode) {
                        stringProvider.tr(Translation.NO_EPG_INFO_QUEUE)
                    } else {
                        stringProvider.tr(Translation.NO_EPG_INFO)
                    }
                    binding?.empty?.text = noEpgData
                },
            mainRxBus.playbackChangedEvent
                .subscribe {
                    viewModel.onPlaybackChanged(localEpgAdapter.isQueueActive())
                },
            mainRxBus.homeButtonEvent
                .subscribe {
                    viewModel.stopLocalEpgRefreshJob()
                },
            calendarManager.selectedDayChanged
                .subscribe(viewModel::moveToSpecificDay),
        )
    }

    private fun observeData() {
        viewModel.planNotificationEvent.observe(viewLifecycleOwner) { event ->
            viewModel.notificationPermissionUtil.requestNotificationPermissionIfNeeded(activity, PermissionContext.ALARM, event, viewModel::planNotification, notificationResult)
        }

        viewModel.refreshItemEvent.observe(viewLifecycleOwner) {
            localEpgAdapter.refreshItem(it)
        }
        viewModel.refreshItemsEvent.observe(viewLifecycleOwner) {
            localEpgAdapter.refreshItems()
        }

        viewModel.isLoadingState.observe(viewLifecycleOwner) {
            // The progress bar and the data container are toggled in opposite directions, so
            // exactly one of them is shown.
            binding?.progressBar?.isVisible = it
            binding?.dataContainer?.isGone = it
        }

        viewModel.localEpgToolbarState.observe(viewLifecycleOwner) { dayOptional ->
            val binding = binding ?: return@observe

            val currentPlayable = viewModel.currentPlayable
            val day = dayOptional.getOrNull()
            // VOD hides the day switch and titles the toolbar with the source category name. PVR
            // hides the day switch and clears the toolbar. Anything else shows the day switch only
            // when a day exists, and it resets the toolbar only in that case.
            if (currentPlayable is VodPlayable) {
                binding.daySwitch.root.setGone()

                val title = currentPlayable.vodEntry.sourceCategory?.name
                setToolbar(title)
            } else if (currentPlayable is PvrPlayable) {
                binding.daySwitch.root.setGone()

                setToolbar()
            } else {
                binding.daySwitch.root.isVisible = day != null

                day?.run {
                    binding.daySwitch.dayTitle.text = getDayTitle(stringProvider, this, timeInfo)
                    binding.daySwitch.dayPrevious.setVisibleOrInvisible(viewModel.isPreviousButtonVisible())
                    binding.daySwitch.dayNext.setVisibleOrInvisible(viewModel.isNextButtonVisible())
                    setToolbar()
                }
            }
        }

        viewModel.data.observe(viewLifecycleOwner) { (playable, epgList) ->
            localEpgAdapter.setData(epgList)
            localEpgAdapter.setCurrentItem(playable)
            setEmptyState()

            val layoutManager = (binding?.list?.layoutManager as? LinearLayoutManager)
            val activeItemIndex = localEpgAdapter.currentIndex
            // Scrolling happens only when the adapter found a current item and the list uses a
            // LinearLayoutManager.
            if (activeItemIndex != null && layoutManager != null) {
                scrollToActiveItem(activeItemIndex, layoutManager)
            }
        }
    }

    private fun setUpList(binding: FragmentLocalEpgBinding) {
        // The click handlers are attached before the adapter is set on the list.
        localEpgAdapter.leftActionOnClickListener = this::playableLeftAction
        localEpgAdapter.rightActionOnClickListener = this::playableRightAction

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = localEpgAdapter
        }
    }

    private fun playableLeftAction(item: Playable) {
        viewModel.playableLeftAction(item)
    }

    private fun playableRightAction(playable: Playable) {
        viewModel.playableRightAction(playable)
    }

    private fun setupLocalEpgAdapter(localEpgConfig: LocalEpg, playable: Playable?) {
        // Both None and Queue use queue mode; only Infinite switches the adapter to infinite mode.
        when (localEpgConfig) {
            is LocalEpg.None,
            is LocalEpg.Queue -> localEpgAdapter.setQueueMode()
            is LocalEpg.Infinite -> localEpgAdapter.setInfiniteMode()
        }

        localEpgAdapter.setCurrentItem(playable)
        setEmptyState()
    }

    private fun setEmptyState() {
        // Shown whenever the adapter holds no data, after either a mode change or a new data set.
        binding?.empty?.isVisible = localEpgAdapter.isDataEmpty()
    }

    private fun setToolbar(title: String? = null) {
        val binding = binding ?: return

        // The background appears only for a non-null, non-empty title. The default null, used by
        // the PVR and day branches, hides it.
        binding.toolbarBackground.isVisible = title.isNotNullOrEmpty()

        binding.toolbarText.setTextOrHide(title)
    }

    private fun scrollToActiveItem(index: Int, layoutManager: LinearLayoutManager) {
        val binding = binding ?: return

        // Posting defers the scroll until the list has been laid out, so its measured height is
        // available. The offset comes from the view model, for example getScrollOffset(1000f) for
        // a list 1000 px tall. The block uses the binding captured when it was posted.
        binding.list.post {
            val yOffset = viewModel.getScrollOffset(binding.list.height.toFloat())
            layoutManager.scrollToPositionWithOffset(index, yOffset)
        }
    }
}
