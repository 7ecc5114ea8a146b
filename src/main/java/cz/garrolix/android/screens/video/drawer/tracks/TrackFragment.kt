/*
 * Shows the subtitle tracks and the audio tracks as two lists on one screen and passes taps to
 * TrackSelectorViewModel. onCreateView inflates the layout and sets the translated titles.
 * onViewCreated wires the back button and fills both lists from the view model's current tracks.
 * onDestroyView drops the binding. Each list's data is set only once per created view.
 */
package cz.garrolix.android.screens.video.drawer.tracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.view.adapter.ArrayRecyclerAdapter
import cz.garrolix.android.databinding.FragmentSubtitlesBinding
import cz.garrolix.android.databinding.RowTrackBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class TrackFragment : Hilt_TrackFragment() {

    @Inject
    lateinit var stringProvider: StringProvider
    private val viewModel: TrackSelectorViewModel by viewModels()

    /**
     * Holds a value only between onCreateView and onDestroyView, so the fragment does not keep the
     * view tree after its view is destroyed.
     */
    private var binding: FragmentSubtitlesBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubtitlesBinding.inflate(inflater, container, false).apply {
            subtitlesTitle.setText(stringProvider.tr(Translation.SUBTITLES))
            audioTitle.setText(stringProvider.tr(Translation.AUDIO))
        }
        // binding was assigned just above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops early if the binding is null, which happens only outside the view's lifetime.
        val b = binding ?: return

        b.trackBack.setOnClickListener { viewModel.onBackClicked() }
        setupTrackLists(b)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupTrackLists(b: FragmentSubtitlesBinding) {
        setupList(b.subtitlesList, viewModel.getSubtitleTracks())
        setupList(b.audioList, viewModel.getAudioTracks())
    }

    /**
     * Each call makes a fresh adapter and a vertical LinearLayoutManager for the given
     * RecyclerView.
     */
    private fun setupList(list: RecyclerView, data: List<Track>) {
        val adapter = TrackAdapter().apply {
            // Only the clicked item is used, and the other three listener arguments are ignored;
            // the view model picks the action from the Track subtype.
            setOnItemClickListener { item, _, _, _ -> viewModel.onTrackClicked(item) }
            setData(data)
        }
        list.run {
            // Inside run, the receiver is the RecyclerView, so the label takes the fragment's
            // context explicitly.
            layoutManager = LinearLayoutManager(this@TrackFragment.context)
            this.adapter = adapter
        }
    }

    private inner class TrackAdapter() : ArrayRecyclerAdapter<Track, RowTrackBinding>() {

        override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): RowTrackBinding =
            RowTrackBinding.inflate(inflater, container, false)

        override fun onItemBind(item: Track, position: Int, binding: RowTrackBinding) {
            binding.trackText.text = item.text
            // isVisible false sets the icon to GONE, so only checked tracks show the mark.
            binding.trackIcon.isVisible = item.isChecked
        }

    }

}
