/*
 * Shows a list screen in Compose inside a Fragment, with a view model built through a Hilt
 * assisted factory from three fragment arguments. newInstance stores the id, source play and
 * home-screen play data in the arguments bundle. The viewModels extras producer reads them back
 * through the require helpers when the view model is first created, and a missing value throws
 * IllegalArgumentException. onCreateView returns a ComposeView that renders ListViewScreen, and
 * onViewCreated then calls viewModel.init().
 */
package cz.garrolix.android.screens.category.list

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cz.garrolix.android.screens.category.list.components.ListViewScreen
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

@AndroidEntryPoint(Fragment::class)
class ListViewFragment @Deprecated("Use newInstance.") constructor(): Hilt_ListViewFragment() {
    companion object {
        fun newInstance(
            id: String,
            sourcePlay: SourcePlay,
            homeScreenPlay: PlayCollectorData.HomeScreenPlayCollectorData
        ): ListViewFragment = ListViewFragment().apply {
            // Keys must match the ones the require helpers read; both Parcelable values go in as
            // Parcelables.
            arguments = bundleOf(
                ARG_ID to id,
                ARG_SOURCE_PLAY to sourcePlay,
                ARG_HOMESCREEN_PLAY to homeScreenPlay
            )
        }
    }

    /**
     * Created lazily on first access, in onCreateView, so arguments must already be set, which
     * newInstance guarantees.
     */
    private val viewModel: ListViewViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback { factory: ListViewViewModel.Factory ->
                factory.create(
                    requireIdArg(arguments),
                    requireSourcePlayArg(arguments),
                    requireHomeScreenPlayArg(arguments)
                )
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view tree's lifecycle, so a recreated fragment view
        // builds a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ListViewScreen(
                viewModel,
                { activity?.onBackPressed() }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so after a view is recreated init is called again on the
        // same fragment-scoped view model.
        viewModel.init()
    }

    private fun requireIdArg(bundle: Bundle?): String {
        return bundle?.getString(ARG_ID) ?: throw IllegalArgumentException("Argument '$ARG_ID' is missing.")
    }

    @Suppress("DEPRECATION")
    private fun requireSourcePlayArg(bundle: Bundle?): SourcePlay {
        // From API 33 the typed lookup is used; below it the untyped lookup plus a safe cast turns
        // a wrong type into null and the same exception.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable(ARG_SOURCE_PLAY, SourcePlay::class.java)
        } else {
            bundle?.getParcelable<Parcelable>(ARG_SOURCE_PLAY) as? SourcePlay
        } ?: throw IllegalArgumentException("Argument '$ARG_SOURCE_PLAY' is missing.")
    }

    /**
     * Same version split as requireSourcePlayArg.
     */
    @Suppress("DEPRECATION")
    private fun requireHomeScreenPlayArg(bundle: Bundle?): PlayCollectorData.HomeScreenPlayCollectorData {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable(ARG_HOMESCREEN_PLAY, PlayCollectorData.HomeScreenPlayCollectorData::class.java)
        } else {
            bundle?.getParcelable<Parcelable>(ARG_HOMESCREEN_PLAY) as? PlayCollectorData.HomeScreenPlayCollectorData
        } ?: throw IllegalArgumentException("Argument '$ARG_HOMESCREEN_PLAY' is missing.")
    }
}

/**
 * File-private keys shared by newInstance and the require helpers.
 */
private const val ARG_HOMESCREEN_PLAY = "arg.homescreen_play"
private const val ARG_ID = "arg.id"
private const val ARG_SOURCE_PLAY = "arg.source_play"
