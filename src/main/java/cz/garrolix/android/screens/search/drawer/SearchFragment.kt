/*
 * Shows search results from the activity-scoped SearchViewModel in a RecyclerView, with an
 * instruction or no-results message when there is nothing to list. onCreateView inflates the
 * binding, wires the injected adapter's callbacks to the view model, and then observes
 * searchResults with the view lifecycle. Each emission updates the message first and then submits
 * a new list. The binding exists only between onCreateView and onDestroyView, so later access goes
 * through safe calls.
 */
package cz.garrolix.android.screens.search.drawer

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.databinding.FragmentSearchBinding
import cz.garrolix.android.screens.search.drawer.SearchResultWrapper.EmptyQuery
import cz.garrolix.android.screens.search.drawer.SearchResultWrapper.NoResults
import cz.garrolix.android.screens.search.drawer.SearchResultWrapper.Result
import cz.garrolix.android.screens.search.drawer.adapters.SearchAdapter
import cz.garrolix.android.util.extensions.setOnTouchAction

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var searchAdapter: SearchAdapter

    /**
     * Scoped to the activity, so this instance outlives the fragment's view and is shared with
     * anything else using the same activity scope.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    /**
     * Non-null only while the view exists, so the fragment keeps no reference to a destroyed view
     * tree.
     */
    private var binding: FragmentSearchBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
            .also { setUpSearchList(it) }
        // Runs after binding is assigned, so showEmptyMessage can reach the message views when
        // results arrive.
        observeData()

        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaching the adapter matters because the injected adapter may outlive this view and
        // would otherwise stay attached to the old RecyclerView.
        binding?.searchResults?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        viewModel.searchResults.observe(viewLifecycleOwner) { searchResultWrapper ->
            showEmptyMessage(searchResultWrapper)

            // Only Result carries rows. EmptyQuery and NoResults submit an empty list, so old
            // results do not remain under the message.
            val searchResults = when (searchResultWrapper) {
                is Result -> searchResultWrapper.data
                else -> emptyList()
            }
            searchAdapter.submitList(searchResults)
        }
    }

    private fun setUpSearchList(binding: FragmentSearchBinding) = with(binding) {
        searchResults.adapter = searchAdapter
        searchResults.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(searchResults.context)
        // Every touch on the list fires the view model's reset-focus event.
        searchResults.setOnTouchAction {
            viewModel.resetFocusEvent.call()
            return@setOnTouchAction false
        }

        // Play and detail taps are forwarded to the view model, so the fragment itself does no
        // playback or navigation.
        searchAdapter.playAction = { content ->
            viewModel.playContent(content)
        }

        searchAdapter.detailAction = { data, type ->
            viewModel.openDetail(data, type)
        }
    }

    private fun showEmptyMessage(searchResultWrapper: SearchResultWrapper) {
        binding?.searchMessage?.text = when (searchResultWrapper) {
            is EmptyQuery -> stringProvider.tr(Translation.SEARCH_INSTRUCTIONS)
            is NoResults -> stringProvider.tr(Translation.SEARCH_NO_RESULTS)
            else -> ""
        }
        // The set check works because EmptyQuery and NoResults are singletons. Any Result falls
        // outside it, which hides the message and its background.
        val isVisible = searchResultWrapper in setOf(NoResults, EmptyQuery)
        binding?.searchMessage?.isVisible = isVisible
        binding?.searchMessageBackground?.isVisible = isVisible
    }

}
