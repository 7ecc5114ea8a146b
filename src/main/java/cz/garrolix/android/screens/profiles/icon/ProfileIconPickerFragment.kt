/*
 * Shows the profile avatars in a two-column grid and preselects the avatar passed in the
 * navigation args. When the user taps an avatar, it is returned to the previous screen as a
 * fragment result and the picker pops itself off the back stack. onCreateView labels the toolbar
 * and the cancel button, subscribes to the view model's LiveData and then asks it to load. Each
 * avatar list that arrives reconfigures the injected adapter and hands it the data. The binding
 * exists only between onCreateView and onDestroyView, so every callback reaches the views through
 * the nullable field.
 */
package cz.garrolix.android.screens.profiles.icon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.FragmentProfileIconPickerBinding
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.screens.profiles.adapter.PickIconAdapter
import cz.garrolix.android.util.extensions.showMessage
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Screen for selecting icon for user profile. See [PickIconAdapter].
 */
@AndroidEntryPoint(Fragment::class)
class ProfileIconPickerFragment : Hilt_ProfileIconPickerFragment() {

    companion object {
        /** Request key of the fragment result. */
        const val PICKED_ICON_RESULT = "profiles.result.picked_icon"

        /** Key for the picked icon. */
        const val PICKED_ICON_KEY = "profiles.key.picked_icon"
    }

    private val args: ProfileIconPickerFragmentArgs by navArgs()

    private val viewModel: ProfileIconPickerViewModel by viewModels()

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment holds no
     * reference to a destroyed view hierarchy.
     */
    private var binding: FragmentProfileIconPickerBinding? = null

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var pickIconAdapter: PickIconAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentProfileIconPickerBinding.inflate(inflater, container, false)

        binding?.apply {
            toolbarTitle.text = stringProvider.translate(Translation.CHOOSE_YOUR_ICON)
            cancel.text = stringProvider.translate(Translation.CANCEL)
            cancel.setOnClickListener { findNavController().popBackStack() }
        }

        observeData()
        viewModel.load()

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the view
     * is destroyed, even though the fragment itself may live on.
     */
    private fun observeData() {
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            binding?.root?.showMessage(it)
        }
        viewModel.avatars.observe(viewLifecycleOwner) { data ->
            val selectedAvatar = data.find {
                // The avatar is matched by url, not by equality. With args url "b" and list [a,
                // b], b is preselected. With no args or no match, the first item is used. An empty
                // list returns early, so the adapter and grid stay unset.
                it.url == args.selectedAvatar?.url
            } ?: data.firstOrNull() ?: return@observe

            setPickIconAdapter(selectedAvatar)
            pickIconAdapter.setData(data)
        }
    }

    private fun setPickIconAdapter(selectedAvatar: ProfileAvatar) {
        pickIconAdapter.initSelectedItem = selectedAvatar
        pickIconAdapter.setOnItemClickListener { item, _, _, _ ->
            setFragmentResult(PICKED_ICON_RESULT, bundleOf(PICKED_ICON_KEY to item))
            findNavController().popBackStack()
        }

        binding?.let { binding ->
            binding.list.adapter = pickIconAdapter
            binding.list.layoutManager = GridLayoutManager(binding.list.context, 2).apply {
                orientation = GridLayoutManager.VERTICAL
            }
            binding.list.isNestedScrollingEnabled = false
            // With no animator, changes to the selection redraw instantly instead of cross-fading
            // items.
            binding.list.itemAnimator = null
        }
    }
}
