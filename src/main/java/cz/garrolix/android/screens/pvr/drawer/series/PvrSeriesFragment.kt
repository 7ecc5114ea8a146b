/*
 * Shows the recorded episodes of one series and turns taps on them into playback, a PIN prompt or
 * a toast. onCreate gives the navigation argument to the view model. onCreateView builds the list
 * around the injected adapter and wires its callbacks. onViewCreated subscribes to the view
 * model's LiveData and the PIN bus, then starts loading. Adapter updates are posted through
 * Rx.postToUI into uiDisposables. onDestroyView clears that container, so the next view can
 * subscribe again.
 */
package cz.garrolix.android.screens.pvr.drawer.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.R
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.extensions.setSpaceBetweenItems
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.databinding.FragmentPvrSeriesBinding
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.entity.toPlayableContent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screens.action_buttons.ActionButtonsManager
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidapi.exception.ErrorResponseException
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PvrSeriesFragment : Hilt_PvrSeriesFragment() {

    @Inject
    lateinit var pvrSeriesAdapter: PvrSeriesAdapter
    @Inject
    lateinit var mainRxBus: MainRxBus
    @Inject
    lateinit var pinBus: PinBus
    @Inject
    lateinit var pinInfo: PinInfo
    @Inject
    lateinit var errorManager: ErrorManager
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var toastFactory: ToastFactory
    @Inject
    lateinit var actionButtonsManager: ActionButtonsManager

    private val viewModel: PvrSeriesViewModel by viewModels()
    private val args: PvrSeriesFragmentArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView. Later callbacks use safe calls, so
     * they do nothing once the view is gone.
     */
    private var binding: FragmentPvrSeriesBinding? = null
    /**
     * Holds the PIN-bus subscription and pending posted UI tasks. It is cleared, not disposed, so
     * observeData can add to it again when the view is recreated.
     */
    private val uiDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance. load() in onViewCreated runs again each time the view
        // is recreated.
        viewModel.initialize(args.seriesInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPvrSeriesBinding.inflate(inflater, container, false).also {
            it.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            setUpSeriesItemsList(it)
        }

        // The non-null assertion holds because binding is assigned in the statement just above.
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.title = args.seriesInfo.title
        observeData()
        viewModel.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the PIN subscription and any posted adapter updates that have not run yet, so none
        // of them act after the view is gone.
        uiDisposables.clear()
        // The injected adapter can outlive this view, so it is detached from the destroyed
        // RecyclerView.
        binding?.list?.adapter = null
        binding = null
    }

    private fun observeData() {
        uiDisposables.add(pinBus.pinUnlockedEvent.subscribe {
            onPinUnlocked()
        })

        // The adapter update is posted to the UI thread, but the visibility switch applies at
        // once. An empty list hides the RecyclerView and shows emptyView.
        viewModel.items.observe(viewLifecycleOwner) {
            Rx.postToUI({
                pvrSeriesAdapter.update(it)
            }, uiDisposables)

            binding?.list?.isVisible = it.isNotEmpty()
            binding?.emptyView?.isVisible = it.isEmpty()
        }

        viewModel.freezeEvent.observe(viewLifecycleOwner) {
            Rx.postToUI({
                pvrSeriesAdapter.onFreeze(it)
            }, uiDisposables)
        }

        viewModel.unfreezeEvent.observe(viewLifecycleOwner) {
            Rx.postToUI({
                pvrSeriesAdapter.onUnfreeze(it)
            }, uiDisposables)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // The second argument is true only when the error is an ErrorResponseException.
            errorManager.translateError(it, it is ErrorResponseException)
        }
    }

    private fun setUpSeriesItemsList(binding: FragmentPvrSeriesBinding) {
        binding.list.run {
            layoutManager = LinearLayoutManager(context)
            adapter = pvrSeriesAdapter
            setSpaceBetweenItems(resources.getDimensionPixelSize(R.dimen.pvr_records_spacing))
        }

        // Only episode items react. A locked channel is checked first, so it asks for a PIN even
        // when the episode cannot be played. Otherwise a playable episode requests PVR playback,
        // and anything else shows the capacity-exceeded toast.
        pvrSeriesAdapter.onBackdropClickedListener = {
            if (it is PvrItem.OfEpisode) {
                val playable = it.episode.playable
                if (it.channel.isLocked(pinInfo)) {
                    mainRxBus.showPinDialogEvent.post(PinArgs.ParentalLock.DataContent(playable.toPlayableContent(), ScreenType.PLAYER, SourcePlay.Pvr))
                } else if (playable.canBePlayed) {
                    mainRxBus.requestPlaybackEvent.post(
                            RequestPlaybackEvent(playable, PlayContext.PVR_EPISODE, PlayCollectorData.SourcePlayCollectorData(SourcePlay.Pvr, playable.id))
                    )
                } else {
                    toastFactory.make(
                            stringProvider.tr(Translation.RECORDING_CAPACITY_EXCEEDED),
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        pvrSeriesAdapter.onMoreInfoListener = {
            if (it is PvrItem.OfEpisode) {
                // The sheet gets the view model's buttons and the episode description. Its third
                // payload value is null.
                actionButtonsManager.showSheet(ActionButtonsManager.Payload(
                        viewModel.generateButtons(it),
                        it.description,
                        null
                ), false)
            }
        }

        // The argument is the adapter position of the row about to expand. For example, if the
        // last visible position is 7 and the last completely visible one is 6, expanding 7 scrolls
        // to it, while expanding 6 does not.
        pvrSeriesAdapter.onItemWillBeExpanded = {
            Rx.postToUI({
                // Scroll to the expanding item when it is only partially visible at the bottom
                this@PvrSeriesFragment.binding?.list?.let { list -> (list.layoutManager as LinearLayoutManager).run {
                    val lastVisibleItem = findLastVisibleItemPosition()
                    val lastCompletelyVisibleItem = findLastCompletelyVisibleItemPosition()

                    if (it == lastVisibleItem && it != lastCompletelyVisibleItem)
                        list.smoothScrollToPosition(it)
                } }
            }, uiDisposables)
        }
    }

    private fun onPinUnlocked() {
        // Rebinds every row, for example positions 0 to 4 for five items, so their contents are
        // redrawn after the PIN is unlocked.
        Rx.postToUI({ pvrSeriesAdapter.notifyItemRangeChanged(0, pvrSeriesAdapter.itemCount) }, uiDisposables)
    }
}
