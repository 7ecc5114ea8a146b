/*
 * Shows the marketing message list inside a MarketingMessagesRootFragment, whose shared view model
 * it looks up on attach. The view binding exists only from onCreateView to onDestroyView.
 * onViewCreated wires the toolbar, texts, list and observers before asking the view model to load,
 * so the first results are observed. Each emitted message list goes to the injected adapter and
 * may open a pending message whose id the root view model holds. Taps and that pending id both go
 * through messageOnClick, which tells the view model and then navigates to the detail screen.
 */
package cz.garrolix.android.screens.marketing_messages.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.databinding.FragmentMarketingMessagesListBinding
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootFragment
import cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootViewModel
import cz.garrolix.android.screens.marketing_messages.adapter.MarketingMessagesListAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class MarketingMessagesListFragment : Hilt_MarketingMessagesListFragment() {

    @Inject
    lateinit var marketingMessagesListAdapter: MarketingMessagesListAdapter

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Nullable so the view can be released in onDestroyView while the fragment itself lives on;
     * every use after creation goes through safe calls.
     */
    private var binding: FragmentMarketingMessagesListBinding? = null

    private lateinit var rootViewModel: MarketingMessagesRootViewModel

    private val viewModel by viewModels<MarketingMessagesListViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walk up the fragment hierarchy to find the hosting root fragment
        val rootFragment = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<MarketingMessagesRootFragment>()
            .firstOrNull()
            ?: throw IllegalStateException("Parent MarketingMessagesRootFragment of ${javaClass.simpleName} does not exist")
        // The view model is scoped to the root fragment, not this one, so it outlives this screen
        // and carries the pending message id.
        rootViewModel =
            ViewModelProvider(rootFragment)[MarketingMessagesRootViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMarketingMessagesListBinding.inflate(inflater, container, false)
        // The tag marks this screen's root view so UI tests can find it.
        binding!!.root.tag = TestingTag.SCREEN_MARKETING_MESSAGES.id
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()
        setTranslations()
        setUpList()
        observeData()
        // Loading starts last, after observeData, so no emission arrives before its collectors are
        // in place.
        viewModel.initLoad()
    }

    override fun onDestroyView() {
        // The adapter is an injected field that lives as long as the fragment, so it is unhooked
        // from the list before the view is dropped.
        binding?.list?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun setToolbar() {
        binding?.toolbar?.run {
            title = stringProvider.tr(Translation.NOTIFICATIONS_TITLE)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
    }

    private fun observeData() {
        viewModel.messages
            .onEach { messages ->
                marketingMessagesListAdapter.submitList(messages)
                // The pending message is only checked against a non-empty list, because an empty
                // one would clear the id before real data arrives.
                if (messages.isNotEmpty()) openMessageArgIfNeeded(messages)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isLoadingState.observe(viewLifecycleOwner) { binding?.swipeRefreshLayout?.isRefreshing = it }

        viewModel.emptyState.observe(viewLifecycleOwner) { toggleEmptyNotificationsState(it) }
    }

    private fun setUpList() {
        binding?.run {
            // Pull-to-refresh reloads through the view model, and isLoadingState then turns the
            // spinner off.
            swipeRefreshLayout.setOnRefreshListener(viewModel::loadMessages)
            marketingMessagesListAdapter.onClick = ::messageOnClick
            list.apply {
                adapter = marketingMessagesListAdapter
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    private fun setTranslations() {
        binding?.emptyStateText?.text = stringProvider.tr(Translation.NO_NOTIFICATIONS)
    }

    private fun toggleEmptyNotificationsState(isActive: Boolean) {
        binding?.emptyStateText?.isVisible = isActive
        binding?.emptyStateIcon?.isVisible = isActive
    }

    private fun openMessageArgIfNeeded(messages: List<MarketingMessageWrapper>) {
        // The id is consumed even when no message matches. For example, with id 5 and messages 3
        // and 5, message 5 opens and later emissions open nothing.
        val messageToOpen = rootViewModel.messageIdArg ?: return
        val item = messages.find { it.message.messageId == messageToOpen }
        item?.message?.let(::messageOnClick)
        rootViewModel.messageIdArg = null
    }

    private fun messageOnClick(message: MarketingMessage) {
        // The view model is told about the click before navigation, and the message object itself
        // is passed as the detail screen's argument.
        viewModel.messageOnClick(message)
        safeNavigate(
            MarketingMessagesListFragmentDirections.actionMarketingMessagesListFragmentToMarketingMessagesDetailFragment(
                message
            )
        )
    }
}
