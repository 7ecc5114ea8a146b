/*
 * Shows the recordings list in a drawer. It inflates the layout, connects the injected adapter's
 * click callbacks, and observes the view model's live data to update the adapter, start playback,
 * show toasts and report errors. Adapter updates and scroll adjustments are posted to the UI
 * thread through Rx.postToUI and tracked in uiDisposables. onDestroyView clears those disposables,
 * the list's adapter and the binding together. Clicks on items whose channel is locked first post
 * a pin dialog event, and the requested action runs later as that dialog's data action.
 */
package cz.garrolix.android.screens.pvr.drawer

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.R
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.extensions.setSpaceBetweenItems
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.databinding.FragmentPvrBinding
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.action_buttons.ActionButtonsManager
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidapi.exception.ErrorResponseException
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class PvrFragment : Hilt_PvrFragment() {
    private val viewModel: PvrViewModel by viewModels()
    /**
     * Set in onCreateView and nulled in onDestroyView, so posted callbacks read it with safe calls
     * and do nothing once the view is gone.
     */
    private var binding: FragmentPvrBinding? = null

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var toastFactory: ToastFactory

    @Inject
    lateinit var errorManager: ErrorManager

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var pvrAdapter: PvrAdapter

    @Inject
    lateinit var pinBus: PinBus

    @Inject
    lateinit var pinInfo: PinInfo

    @Inject
    lateinit var actionButtonsManager: ActionButtonsManager

    /**
     * Holds the UI-thread posts and the pin-unlock subscription for the current view.
     * onDestroyView uses clear rather than dispose, so the same container can be reused when the
     * view is recreated.
     */
    private val uiDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPvrBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.emptyView.text = stringProvider.tr(Translation.RECORDINGS_NO_RECORDED_SERIES_EPISODES)
        setUpRecordingsList(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()

        viewModel.loadPvr()
    }

    override fun onDestroyView() {
        Timber.d("#Pvr destroy view")

        super.onDestroyView()

        uiDisposables.clear()
        // Detaching the adapter first means the injected adapter no longer references the
        // destroyed list.
        binding?.list?.adapter = null
        binding = null
    }

    private fun observeData() {
        viewModel.playMovieEvent.observe(viewLifecycleOwner) {
            // A null result falls through to the else branch and shows the can't-play toast.
            val item = it.getOrNull()

            // Playback starts only for a movie whose playable reports canBePlayed. Episodes,
            // series, a playable that can't be played and a null item all show the toast instead.
            if (item is PvrItem.OfMovie && item.playable.canBePlayed) {
                mainRxBus.requestPlaybackEvent.post(
                    RequestPlaybackEvent(
                        item.playable, PlayContext.PVR_EVENT,
                        PlayCollectorData.SourcePlayCollectorData(SourcePlay.Pvr, item.playable.id)
                    )
                )
            } else {
                toastFactory.make(stringProvider.tr(Translation.YOU_CANT_PLAY_THIS_PROGRAM), Toast.LENGTH_LONG).show()
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            Rx.postToUI({
                pvrAdapter.update(items)
            }, uiDisposables)

            // Visibility changes right away, while the adapter update above runs in a later UI
            // post. As a result, the empty view can switch before the rows change.
            binding?.list?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            binding?.emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.freezeEvent.observe(viewLifecycleOwner) {
            Rx.postToUI({ pvrAdapter.onFreeze(it) }, uiDisposables)
        }

        viewModel.unfreezeEvent.observe(viewLifecycleOwner) {
            Rx.postToUI({ pvrAdapter.onUnfreeze(it) }, uiDisposables)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // The second argument is true only when the error is an ErrorResponseException.
            errorManager.translateError(it, it is ErrorResponseException)
        }

        // This subscription is cleared with the other view disposables, so it stops when the view
        // is destroyed.
        uiDisposables.add(pinBus.pinUnlockedEvent.subscribe {
            refreshData()
        })
    }

    private fun setUpRecordingsList(binding: FragmentPvrBinding) {
        binding.list.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = pvrAdapter
            it.setSpaceBetweenItems(it.resources.getDimensionPixelSize(R.dimen.pvr_records_spacing))
        }
        pvrAdapter.onBackdropClickedListener = { item ->
            when {
                // For a locked channel, the click is deferred. The same action runs only after the
                // pin dialog's data action fires.
                item.channel.isLocked(pinInfo) -> {
                    mainRxBus.showPinDialogEvent.post(
                        PinArgs.ParentalLock.DataAction {
                            onBackdropClicked(item)
                        }
                    )
                }
                else -> {
                    onBackdropClicked(item)
                }
            }
        }
        pvrAdapter.onMoreInfoListener = { item ->
            when {
                item.channel.isLocked(pinInfo) -> {
                    mainRxBus.showPinDialogEvent.post(
                        PinArgs.ParentalLock.DataAction {
                            // The flag marks that the pin screen was shown, so the sheet opens
                            // with a drawer reopen and a delay.
                            showButtonDialog(item, openedAfterPinLockScreen = true)
                        }
                    )
                }
                else -> {
                    showButtonDialog(item)
                }
            }
        }
        // Scrolls only when the row about to expand is the last one and is cut off at the bottom.
        // For example, if the last visible row is 7 and the last fully visible row is 6, position
        // 7 scrolls and position 6 does not.
        pvrAdapter.onItemWillBeExpanded = { position ->
            Rx.postToUI({
                val recyclerView = this@PvrFragment.binding?.list ?: return@postToUI
                // The cast relies on the LinearLayoutManager set in setUpRecordingsList.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val lastFullyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()

                if (position == lastVisiblePosition && position != lastFullyVisiblePosition) {
                    recyclerView.smoothScrollToPosition(position)
                }
            }, uiDisposables)
        }
    }

    private fun showButtonDialog(pvrItem: PvrItem, openedAfterPinLockScreen: Boolean = false) {
        // This coroutine is tied to the fragment's lifecycle, not the view's, so it can still run
        // after the view has been destroyed.
        lifecycleScope.launch {
            // After a pin unlock, the left drawer is reopened. The sheet then waits 1500 ms;
            // otherwise the delay is 0.
            if (openedAfterPinLockScreen) mainRxBus.openLeftDrawerEvent.post()
            val buttons = viewModel.generateButtons(pvrItem)
            delay(if (openedAfterPinLockScreen) 1500L else 0)
            actionButtonsManager.showSheet(
                ActionButtonsManager.Payload(
                    buttons,
                    pvrItem.description,
                    null
                ),
                false,
            )
        }
    }

    private fun onBackdropClicked(pvrItem: PvrItem) {
        when (pvrItem) {
            is PvrItem.OfMovie -> viewModel.playMovie(pvrItem)
            is PvrItem.OfEpisode -> {}
            is PvrItem.OfSeries -> {
                // Series open their own recordings screen with the series as the navigation
                // argument.
                safeNavigate(
                    PvrFragmentDirections.actionPvrFragmentToPvrSeriesFragment(
                        pvrItem.series
                    )
                )
            }
        }
    }

    private fun refreshData() {
        Rx.postToUI({
            // Marks every item as changed so all rows are rebound after a pin unlock; the item
            // data is not reloaded.
            pvrAdapter.notifyItemRangeChanged(0, pvrAdapter.itemCount)
        }, uiDisposables)
    }
}
