/*
 * Shows the profiles as a two-column grid where a tap either selects a profile or, in edit mode,
 * opens the create screen to edit it. Click and touch listeners send user actions to
 * ProfileViewModel, and observers on its LiveData update the loading, error, edit-mode and list
 * views. Profiles are reloaded each time the fragment resumes. When the view model's init event
 * fires, an optional screen-type argument from the nearest ProfileRootFragment ancestor either
 * opens the add screen or starts edit mode.
 */
package cz.garrolix.android.screens.profiles.list

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.activity.ProfilesActivity
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.databinding.FragmentProfileBinding
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.screens.profiles.ProfileRootFragment
import cz.garrolix.android.screens.profiles.adapter.ProfileWrapper
import cz.garrolix.android.screens.profiles.adapter.ProfilesAdapter
import cz.garrolix.android.screens.profiles.wrapper.ProfileScreenType
import cz.garrolix.android.util.extensions.showMessage
import cz.garrolix.android.screens.profiles.base.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseProfileFragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    @Inject lateinit var profilesAdapter: ProfilesAdapter

    @Inject lateinit var stringProvider: StringProvider

    /**
     * The binding is set at the start of onCreateView and cleared in onDestroyView, so the
     * non-null assertions below hold only while the view exists.
     */
    private var binding: FragmentProfileBinding? = null

    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        setTranslations(binding!!)

        binding!!.content.setOnClickListener {
            viewModel.clearEditMode()
        }

        binding!!.complete.setOnClickListener {
            viewModel.clearEditMode()
        }

        binding!!.edit.setOnClickListener {
            viewModel.setEditMode(true)
        }

        // a short tap on the list (under 100 ms) leaves edit mode
        binding!!.list.setOnTouchListener { _, event ->
            val duration = event.eventTime - event.downTime
            // The gesture time is eventTime minus downTime: a press at 1000 ms lifted at 1080 ms
            // gives 80 and leaves edit mode, while a 300 ms drag does not.
            if (event.action == MotionEvent.ACTION_UP && duration < 100L) {
                viewModel.clearEditMode()
            }
            // Returning false lets the RecyclerView still handle the touch, so scrolling and item
            // clicks keep working.
            false
        }

        setUpProfileAdapter(binding!!)

        // This is true for any host activity other than ProfilesActivity, and it is stored in the
        // view model before the observers are attached.
        val mainScope = activity !is ProfilesActivity
        viewModel.mainScope = mainScope

        observeData(binding!!)

        return binding!!.root
    }

    override fun onResume() {
        // Runs on every resume, so the list refreshes after returning from the create screen.
        viewModel.loadProfiles()

        super.onResume()
    }

    override fun onDestroyView() {
        // The injected adapter lives as long as the fragment, so it is detached here to let go of
        // the destroyed RecyclerView.
        binding?.list?.adapter = null
        binding = null

        super.onDestroyView()
    }

    /**
     * Throws if no ProfileRootFragment exists among the parent fragments.
     */
    private fun resolveInitPathArg() {
        // get ProfileRootFragment argument
        val parent = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<ProfileRootFragment>()
            .firstOrNull()
            ?: throw IllegalStateException(
                "Parent ProfileRootFragment of ${javaClass.simpleName} does not exist"
            )
        // Null arguments, a missing key or a value of another type all give null, and then neither
        // branch below runs.
        val initPathArg = parent.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable("arg.profiles.screen.init", ProfileScreenType::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getSerializable("arg.profiles.screen.init") as? ProfileScreenType
            }
        }

        // The add case uses the clearing variant of the create action, while tapping the add item
        // uses the plain action.
        if (initPathArg == ProfileScreenType.ADD) {
            // navigate to add screen
            safeNavigate(
                direction = ProfileFragmentDirections
                    .actionProfileFragmentToProfileCreateFragmentClear(viewModel.isUserPinSet)
            )
        } else if (initPathArg == ProfileScreenType.EDIT) {
            // switch to edit mode
            viewModel.setEditMode(true)
        }
    }

    private fun setTranslations(binding: FragmentProfileBinding) {
        binding.title.text = tr(stringProvider, Translation.CHOOSE_PROFILE)
        binding.toolbarTitle.text = tr(stringProvider,  Translation.EDIT_PROFILE)
        binding.errorEmptyState.text = tr(stringProvider, Translation.ERROR)
        binding.complete.text = tr(stringProvider, Translation.COMPLETE_PROFILE)
        binding.edit.text = tr(stringProvider, Translation.EDIT_PROFILE_BUTTON)
    }

    private fun observeData(binding: FragmentProfileBinding) {
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            if (state) {
                // show loading
                showLoading()
            } else {
                // stop showing loading
                hideLoading()
            }
        }

        // An error also hides the progress bar, because the profiles observer that normally hides
        // it may never fire.
        viewModel.errorEvent.observe(viewLifecycleOwner) { exception ->
            binding.progressBar.setGone()

            binding.root.showMessage(exception)
        }

        // set edit state UI
        viewModel.profilesEditData.observe(viewLifecycleOwner) { (profiles, isActive) ->
            binding.toolbarTitle.isVisible = isActive
            binding.complete.setVisibleOrInvisible(isActive)
            binding.logo.setVisibleOrInvisible(!isActive)
            // The edit button appears only outside edit mode and only when there is at least one
            // profile.
            binding.edit.setVisibleOrInvisible(!isActive && profiles.isNotEmpty())
        }

        viewModel.initDoneEvent.observe(viewLifecycleOwner) {
            // single event, so the init args are resolved only once
            resolveInitPathArg()
        }

        viewModel.profiles.observe(viewLifecycleOwner ) { profiles ->
            binding.progressBar.setGone()
            // With an empty list, the error text takes the list's place.
            binding.errorEmptyState.isVisible = profiles.isEmpty()
            binding.list.isGone = profiles.isEmpty()

            profilesAdapter.setData(profiles)
        }
    }

    private fun setUpProfileAdapter(binding: FragmentProfileBinding) {
        // The add item opens the create screen, and profile items go through profileOnClick.
        profilesAdapter.setOnItemClickListener { item, _, _, _ ->
            when(item) {
                is ProfileWrapper.AddProfileItem -> {
                    safeNavigate(
                        direction = ProfileFragmentDirections
                            .actionProfileFragmentToProfileCreateFragment(viewModel.isUserPinSet)
                    )
                }

                is ProfileWrapper.ProfileItem -> {
                    profileOnClick(item.data)
                }
            }
        }

        binding.list.apply {
            adapter = profilesAdapter
            // Two columns, filled vertically top to bottom.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL ,false)

            setNestedScrollingEnabled(false)
        }
    }

    private fun profileOnClick(profile: Profile) {
        // In edit mode the tapped profile is passed to the create screen for editing; otherwise it
        // is selected by its id.
        if (viewModel.isEditActive()) {
            safeNavigate(
                direction = ProfileFragmentDirections
                    .actionProfileFragmentToProfileCreateFragment(
                        isUserPinSet = viewModel.isUserPinSet,
                        editProfile = profile,
                    )
            )
        } else {
            viewModel.selectProfile(profileId = profile.id)
        }
    }

    /**
     * Passes the Boolean from clearEditMode back to the caller handling the back press.
     */
    fun onBackPressed(): Boolean {
        return viewModel.clearEditMode()
    }
}
