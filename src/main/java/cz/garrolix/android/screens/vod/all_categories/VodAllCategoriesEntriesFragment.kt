/*
 * Shows the VOD catalog screen inside a fragment by hosting a Compose CatalogScreen bound to a
 * CatalogViewModel. The view model is built lazily through an injected factory, using the catalog
 * id from the fragment arguments and a UI-test flag from the host activity's intent. It is
 * initialised as soon as the fragment attaches. Visibility changes, whether from the
 * CatalogOldNavLifecycle callbacks or from resume and pause, reach the view model as show and hide
 * calls.
 */
package cz.garrolix.android.screens.vod.all_categories

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import cz.garrolix.android.screens.catalog.CatalogOldNavLifecycle
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.screens.catalog.components.CatalogScreen
import cz.garrolix.android.utils.collector.CatalogId
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val ARG_CATALOG_ID = "arg.catalog.id"

@AndroidEntryPoint(Fragment::class)
class VodAllCategoriesEntriesFragment @Deprecated("Use newInstance.") constructor() : Hilt_VodAllCategoriesEntriesFragment(), CatalogOldNavLifecycle {

    @Inject
    lateinit var catalogViewModelFactory: CatalogViewModel.Factory

    /**
     * The factory is built on first access, which happens in onAttach after super.onAttach, so the
     * injected factory and the arguments from newInstance must already be set by then; the UI-test
     * flag is false when there is no activity or no such extra.
     */
    private val viewModel: CatalogViewModel by viewModels {
        CatalogViewModel.provideFactory(catalogViewModelFactory, this, arguments, requireCatalogIdArg().id, activity?.intent?.getBooleanExtra("uitest", false) ?: false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext())
            .apply { setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) }
            .apply {
                setContent {
                    CatalogScreen(
                        viewModel = viewModel,
                    )
                }
            }
    }

    private fun requireCatalogIdArg(): CatalogId {
        // Throws IllegalArgumentException when the argument is absent, for example when the
        // deprecated constructor is used without setting arguments.
        return arguments?.getString(ARG_CATALOG_ID)?.let {  CatalogId.valueOf(it) } ?: throw IllegalArgumentException("Argument '${ARG_CATALOG_ID}' is missing.")
    }

    override fun onShow() {
        viewModel.onShow()
    }

    override fun onHide() {
        viewModel.onHide()
    }

    override fun onResume() {
        viewModel.onShow()

        super.onResume()
    }

    override fun onPause() {
        viewModel.onHide()

        super.onPause()
    }

    companion object {
        fun newInstance(): VodAllCategoriesEntriesFragment {
            return VodAllCategoriesEntriesFragment().apply {
                // The catalog id is stored by its string name, and requireCatalogIdArg turns it
                // back into a CatalogId.
                arguments = bundleOf(ARG_CATALOG_ID to "VOD")
            }
        }
    }
}
