/*
 * Hosts the category grid screen inside a fragment: newInstance packs the category and catalog
 * identifiers into the arguments bundle, and the view model is built from those arguments through
 * a Hilt assisted factory the first time it is accessed. The view is a ComposeView that renders
 * CategoryScreen, and onViewCreated then calls viewModel.init.
 */
package cz.garrolix.android.screens.category.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cz.garrolix.android.screens.category.grid.components.CategoryScreen
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

@AndroidEntryPoint(Fragment::class)
class CategoryFragment : Hilt_CategoryFragment() {

	/**
	 * Arguments are read lazily when viewModel is first touched, so the fragment must have been
	 * created through newInstance, or a missing string key throws IllegalArgumentException.
	 */
	private val viewModel: CategoryViewModel by viewModels(
		extrasProducer = {
			defaultViewModelCreationExtras.withCreationCallback<CategoryViewModel.Factory> { factory ->
				factory.create(
					categoryId = requireCategoryIdArg(),
					categoryName = requireCategoryNameArg(),
					categoryPositionInCatalog = requireCategoryPositionInCatalogArg(),
					catalogId = requireCatalogIdArg(),
				)
			}
		}
	)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		// Keeps the composition alive until the fragment's view lifecycle is destroyed, not merely
		// when the view detaches.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			CategoryScreen(
				viewModel = viewModel,
				onTimerRefresh = { viewModel.secondsNow },
				onBack = { activity?.onBackPressed() }
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs on every view creation, so it may run again for the same retained ViewModel after a
		// back-stack return.
		viewModel.init()
	}

	private fun requireCategoryIdArg(): String = requireNotNull(arguments?.getString(CATEGORY_ID)) {
		"Category ID must be provided."
	}

	private fun requireCategoryNameArg(): String = requireNotNull(arguments?.getString(CATEGORY_NAME)) {
		"Category name must be provided."
	}

	private fun requireCatalogIdArg(): String = requireNotNull(arguments?.getString(CATALOG_ID)) {
		"Catalog ID must be provided."
	}

	/**
	 * Only a missing bundle fails here; a missing key makes getInt return 0.
	 */
	private fun requireCategoryPositionInCatalogArg(): Int =
		requireNotNull(arguments) {
			"Category position in catalog must be provided."
		}.getInt(CATEGORY_POSITION_IN_CATALOG)

	companion object {
		const val CATALOG_ID = "catalog.id"
		const val CATEGORY_ID = "category.id"
		const val CATEGORY_NAME = "category.name"
		const val CATEGORY_POSITION_IN_CATALOG = "category.categoryPositionInCatalog"

		fun newInstance(
			categoryId: String,
			categoryName: String,
			categoryPositionInCatalog: Int,
			catalogId: String,
		): CategoryFragment =
			CategoryFragment().apply {
				arguments = bundleOf(
					CATEGORY_ID to categoryId,
					CATEGORY_NAME to categoryName,
					CATEGORY_POSITION_IN_CATALOG to categoryPositionInCatalog,
					CATALOG_ID to catalogId,
				)
			}
	}
}
