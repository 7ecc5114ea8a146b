/*
 * Shows the VOD category list and turns taps on it into category-click events on the shared
 * MainRxBus. onCreateView creates the binding, and onViewCreated then wires the adapter's click
 * listener, observes the view model's categories LiveData, subscribes to bus events and triggers
 * the first fetch. Fetched categories go from the view model's LiveData into the adapter, and bus
 * events move the adapter's selection or trigger a refetch. onDestroyView releases the
 * subscriptions, the adapter link and the binding, since the injected adapter and this fragment
 * can outlive the view.
 */
package cz.garrolix.android.screens.vod.categories

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cz.garrolix.android.databinding.FragmentVodCategoriesBinding
import cz.garrolix.android.mobile.core.event.CategoryClickedEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.vod.categories.adapter.VodCategoryTextListAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class VodCategoriesFragment : Hilt_VodCategoriesFragment() {

    @Inject lateinit var adapter: VodCategoryTextListAdapter

    private var binding: FragmentVodCategoriesBinding? = null
    private val viewModel: VodCategoriesViewModel by viewModels()
    /**
     * Holds subscriptions that belong to the current view; clear() in onDestroyView disposes them
     * but keeps the container usable when the view is recreated.
     */
    private val uiDisposables = CompositeDisposable()

    @Inject lateinit var mainRxBus: MainRxBus

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVodCategoriesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView has set binding, or setAdapter returns early and the list
        // gets no adapter.
        setAdapter()
        observeData()
        // Runs on each view creation, so every recreated view triggers a fresh fetch.
        viewModel.init()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        uiDisposables.clear()

        // The adapter is a fragment field, so the list is detached from it before the binding is
        // dropped.
        binding?.categoriesList?.adapter = null
        binding = null
    }

    private fun setAdapter() {
        val binding = binding ?: return

        // For a null category nothing is posted and the listener returns false; otherwise it
        // returns true after posting.
        adapter.setListener { category, position ->
            category ?: return@setListener false

            mainRxBus.onCategoryClickedEvent.post(
                CategoryClickedEvent(
                    category.id,
                    category.name,
                    true,
                    "tvTipsCatalog:vod",
                    position
                )
            )

            true
        }
        binding.categoriesList.adapter = adapter
    }

    private fun observeData() {
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            adapter.updateCategories(categories)
        }

        uiDisposables.addAll(
            mainRxBus.vodEntriesScreenOnShow.subscribe { vodCategoryId ->
                adapter.setSelected(vodCategoryId)
            },
            mainRxBus.vodEntriesScreenOnHide.subscribe {
                adapter.setNoVodCategorySelected()
            },
            mainRxBus.vodCategoriesUpdateEvent.subscribe {
                // The refetched list reaches the adapter through the categories observer above.
                viewModel.fetchVodCategories()
            }
        )
    }
}
