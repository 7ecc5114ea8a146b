/*
 * Shows one marketing message passed in the navigation arguments. It loads the message image into
 * the backdrop with Glide, fills in the headline and link button, and renders the markdown body
 * with Markwon off the main thread. onAttach finds the shared root view model, and onViewCreated
 * then sets up the toolbar, the scroll listener and the content, in that order. While the user
 * scrolls, the toolbar title switches to the headline once the view model's trigger position is
 * passed, and the bottom gradient follows the view model's rule. The binding is nulled in
 * onDestroyView, so every access to it goes through a null check.
 */
package cz.garrolix.android.screens.marketing_messages.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.databinding.FragmentMarketingMessagesDetailBinding
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootFragment
import cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootViewModel
import cz.garrolix.android.util.WebPageOpenUiHelper
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fragment containing detail of the selected message.
 */
@AndroidEntryPoint(Fragment::class)
class MarketingMessagesDetailFragment : Hilt_MarketingMessagesDetailFragment(),
    ViewTreeObserver.OnScrollChangedListener {

    /**
     * Parses and renders the message body before it is set on the message view.
     */
    @Inject
    lateinit var markwon: Markwon

    /**
     * Opens the message link when the link button is tapped.
     */
    @Inject
    lateinit var webPageOpenUiHelper: WebPageOpenUiHelper

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * args.message is the only source of the shown content and of the headline used as the
     * scrolled toolbar title.
     */
    private val args by navArgs<MarketingMessagesDetailFragmentArgs>()
    private val viewModel: MarketingMessagesDetailViewModel by viewModels()
    private lateinit var rootViewModel: MarketingMessagesRootViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive after the view is
     * gone do nothing.
     */
    private var binding: FragmentMarketingMessagesDetailBinding? = null
    /**
     * The search starts at this fragment and follows parentFragment, so it takes the view model of
     * the nearest MarketingMessagesRootFragment. Hosting this fragment anywhere else throws
     * IllegalStateException on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walk up the fragment hierarchy (starting with this fragment) to find the root fragment
        rootViewModel = ViewModelProvider(
            generateSequence(this as Fragment) { it.parentFragment }
                .filterIsInstance<MarketingMessagesRootFragment>()
                .firstOrNull()
                ?: throw IllegalStateException("Parent MarketingMessagesRootFragment of ${this::class.java.simpleName} does not exist")
        )
            .get(MarketingMessagesRootViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMarketingMessagesDetailBinding.inflate(inflater, container, false)
        // The !! cannot fail because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        // The title starts out empty and the headline appears only after scrolling.
        setToolbarTitle()
        setScrollListener()
        loadMessage(args.message)
    }

    /**
     * Runs on every scroll change in the view tree. For example, with a trigger of 300, a scrollY
     * of 320 shows the headline and 299 clears the title. A null headline also gives an empty
     * title.
     */
    override fun onScrollChanged() {
        binding?.run {
            val scrollPosition = rootScroll.scrollY
            val titleTriggerPosition = viewModel.getTitlePositionTrigger(title)
            if (scrollPosition >= titleTriggerPosition) {
                setToolbarTitle(args.message.headline ?: "")
            } else if (scrollPosition < titleTriggerPosition) {
                setToolbarTitle()
            }
            // Recomputed on each scroll, replacing the initial value set in loadMessage.
            bottomGradient.visibility =
                if (viewModel.isBottomGradientVisible(rootScroll, args.message)) View.VISIBLE
                else View.GONE
        }
    }

    override fun onDestroyView() {
        // Unregisters before dropping the binding so the observer stops calling back into this
        // fragment.
        binding?.rootScroll?.viewTreeObserver?.removeOnScrollChangedListener(this)
        binding = null
        super.onDestroyView()
    }

    private fun setToolbar() {
        binding?.toolbar?.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * The default empty string clears the title.
     */
    private fun setToolbarTitle(title: String = "") {
        // Check if fragment view is still alive and changing the text is safe
        if (isAdded) {
            binding?.toolbar?.title = title
        }
    }

    private fun setScrollListener() {
        // Removing before adding keeps a single registration if this runs again on the same
        // observer.
        binding?.rootScroll?.viewTreeObserver?.apply {
            removeOnScrollChangedListener(this@MarketingMessagesDetailFragment)
            addOnScrollChangedListener(this@MarketingMessagesDetailFragment)
        }
    }

    private fun loadMessage(message: MarketingMessage) {
        binding?.run {
            val isLinkButtonVisible = viewModel.isLinkButtonVisible(args.message)
            // runCatching means a failing Glide.with is logged through Timber instead of throwing.
            backdrop.context
                ?.run { runCatching { Glide.with(this) } }
                ?.apply {
                    onSuccess {
                        it.load(message.image)
                            .centerCrop()
                            .into(backdrop)
                    }
                    onFailure(Timber::e)
                }
                ?: Timber.e("Context is null.")
            title.text = message.headline
            linkButton.text = tr(stringProvider, Translation.OPEN_LINK)
            linkButton.visibility =
                if (isLinkButtonVisible) View.VISIBLE
                else View.GONE
            // A tap does nothing when the message has no link.
            linkButton.setOnClickListener {
                message.link?.let {
                    webPageOpenUiHelper.openWebPage(it, this@MarketingMessagesDetailFragment)
                }
            }
            // The initial gradient matches the link button's visibility until the first scroll
            // recomputes it.
            bottomGradient.visibility =
                if (isLinkButtonVisible) View.VISIBLE
                else View.GONE
            // Markdown rendering runs in a coroutine, so the rest of the setup is not held up.
            lifecycleScope.launch {
                setMessage(message, isLinkButtonVisible)
            }
        }
    }

    private suspend fun setMessage(message: MarketingMessage, isLinkButtonVisible: Boolean) {
        // Returns early when the view has already been destroyed.
        val binding = binding ?: return

        // Parsing and rendering run on Dispatchers.Default. A null body is rendered as empty
        // markdown.
        val markdown = withContext(Dispatchers.Default) {
            val markdownNode = markwon.parse(message.message ?: "")
            markwon.render(markdownNode)
        }

        // Back on lifecycleScope's main dispatcher, so touching the view is allowed here.
        markwon.setParsedMarkdown(binding.message, markdown)
        // Bottom padding uses one of two dimensions, depending on whether the link button is
        // shown.
        binding.message.setPadding(
            binding.message.paddingLeft,
            binding.message.paddingTop,
            binding.message.paddingRight,
            resources.getDimensionPixelSize(
                if (isLinkButtonVisible) {
                    R.dimen.marketing_messages_detail_padding_bottom_button
                } else {
                    R.dimen.marketing_messages_detail_padding_bottom_no_button
                }
            )
        )
    }
}
