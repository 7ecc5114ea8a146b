/*
 * Screen for creating a new profile or editing an existing one; the mode is edit exactly when
 * args.editProfile is non-null. User input is written into LiveData state held by
 * ProfileCreateViewModel, and observers registered in observeData draw that state back into the
 * binding. This covers the selected avatar, the selected type, the child-lock switch and whether
 * the user has a PIN. Fragment results from the icon picker and the set-PIN screen feed back into
 * the same state. The "other options" panel is recomputed whenever child-lock visibility or PIN
 * state changes; it either prompts the user to set a PIN or links to settings in the browser.
 */
package cz.garrolix.android.screens.profiles.create

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.common.util.WebPageOpenHelper
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.databinding.FragmentProfileCreateBinding
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.screens.profiles.adapter.ProfileTypeWrapper
import cz.garrolix.android.screens.profiles.adapter.ProfileTypesAdapter
import cz.garrolix.android.screens.profiles.dialog.BlurDialog
import cz.garrolix.android.util.extensions.showMessage
import cz.garrolix.android.screens.profiles.base.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Alpha applied to the child-lock title, description and switch while the user has no PIN set, so
 * these controls look dimmed; otherwise the alpha is 1.0.
 */
private const val SET_PIN_DISABLED_ALPHA = 0.4f

@AndroidEntryPoint(BaseProfileFragment::class)
class ProfileCreateFragment : Hilt_ProfileCreateFragment() {

    private val args: ProfileCreateFragmentArgs by navArgs()

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var webPageOpenHelper: WebPageOpenHelper

    @Inject
    lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil

    @Inject
    lateinit var profileTypesAdapter: ProfileTypesAdapter

    private val viewModel: ProfileCreateViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, which is why callbacks access it with
     * safe calls.
     */
    private var binding: FragmentProfileCreateBinding? = null

    /**
     * Tracks whether the type dropdown list is shown; only toggleTypeMenu flips it, and the list's
     * visibility always follows it.
     */
    private var isOpened: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentProfileCreateBinding.inflate(inflater, container, false).also {
            binding = it
            setTranslationsAndTags(it)
            // The PIN flag from the navigation arguments is handed to the view model before
            // observeData registers the observers and calls init.
            viewModel.setInitIsUserPinSet(args.isUserPinSet)
            it.content.setOnClickListener {
                clearFocus()
            }
            it.cancel.setOnClickListener {
                clearFocus()
                // popBackStack returns false when this is the only destination on the back stack;
                // in that case the activity handles the back press instead.
                if (!findNavController().popBackStack()) {
                    activity?.onBackPressed()
                }
            }
            it.save.setOnClickListener {
                clearFocus()
                saveProfile()
            }
            it.delete.setOnClickListener {
                // Acts only in edit mode, and the button is shown only when the edited profile
                // also allows deletion.
                args.editProfile?.let { profile -> removeOnClick(profile) }
            }
            arrayOf(it.edit, it.image).forEach { view ->
                view.setOnClickListener {
                    editIcon()
                }
            }
            setNameInput(it)
            setProfileTypeLayout(it)
            setChildLockLayout(it)
            it.delete.isVisible = isEdit() && (args.editProfile?.canDelete == true)
            observeData()
            // The request key and bundle key must match the ones the icon picker uses to set its
            // result. A null or missing avatar leaves the current selection unchanged.
            setFragmentResultListener("profiles.result.picked_icon") { _, bundle ->
                val pickedIcon = BundleCompat.getParcelable(
                    bundle, "profiles.key.picked_icon", ProfileAvatar::class.java
                )
                pickedIcon?.let {
                    viewModel.selectedAvatarState.value = it
                }
            }
        }

        // Only a true result changes state; a false result never turns an already set PIN flag
        // back off.
        setFragmentResultListener("profiles.result.set_pin") { _, bundle ->
            if (bundle.getBoolean("profiles.key.set_pin")) {
                viewModel.isUserPinSetState.value = true
            }
        }

        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        // The list is detached from the adapter and the binding is released so the destroyed view
        // hierarchy isn't held by the fragment.
        binding?.typeList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            binding?.root?.let { view -> view.showMessage(it) }
        }

        viewModel.backEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.avatars.observe(viewLifecycleOwner) {
            // A default is applied only while nothing is selected, so an avatar that was already
            // picked is not overwritten when the list is emitted again. In create mode the first
            // avatar is taken, which is null for an empty list.
            if (isCreate() && viewModel.selectedAvatarState.value == null) {
                viewModel.selectedAvatarState.value = it.firstOrNull()
            } else if (isEdit() && viewModel.selectedAvatarState.value == null) {
                viewModel.selectAvatarEdit(args.editProfile)
            }
        }
        viewModel.types.observe(viewLifecycleOwner) { profileTypes ->
            if (isCreate() && viewModel.selectedTypeState.value == null) {
                viewModel.selectedTypeState.value = profileTypes.firstOrNull()
            } else if (isEdit() && viewModel.childLockVisibleState.value == null) {
                val profile = profileTypes.firstOrNull { it.id == args.editProfile?.type }
                viewModel.childLockVisibleState.value = profile?.shouldShowPinLock() ?: false
                viewModel.childLockCheckedState.value = args.editProfile?.pinBlock ?: false
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding?.save?.isClickable = !loading
            if (loading) showLoading() else hideLoading()
        }
        viewModel.selectedAvatarState.observe(viewLifecycleOwner) {
            setSelectedAvatar(it)
        }
        viewModel.selectedTypeState.observe(viewLifecycleOwner) {
            setSelectedType(it)
        }
        viewModel.childLockVisibleState.observe(viewLifecycleOwner) {
            toggleChildPinLayout(it)
            setOtherOptionsPanel()
        }
        viewModel.childLockCheckedState.observe(viewLifecycleOwner) {
            binding?.childPinSwitch?.isChecked = it
        }
        viewModel.isUserPinSetState.observe(viewLifecycleOwner) {
            // Example: with no PIN set, all three child-lock controls are disabled and drawn at
            // 0.4 alpha.
            val alpha = if (it) 1.0f else SET_PIN_DISABLED_ALPHA

            binding?.apply {
                childPinTitle.isEnabled = it
                childPinTitle.alpha = alpha

                childPinDescription.isEnabled = it
                childPinDescription.alpha = alpha

                childPinSwitch.isClickable = it
                childPinSwitch.alpha = alpha
            }

            setOtherOptionsPanel()
        }

        // Called last, after every observer is registered, and again each time the view is
        // recreated.
        viewModel.init()
    }

    private fun setTranslationsAndTags(binding: FragmentProfileCreateBinding) {
        with(binding) {
            cancel.text = stringProvider.tr(Translation.CANCEL)
            cancel.tag = if (isEdit()) {
                TestingTag.PROFILE_EDIT_CANCEL.id
            } else {
                TestingTag.PROFILE_CREATE_CANCEL.id
            }
            toolbarTitle.text = if (isEdit()) {
                stringProvider.tr(Translation.EDIT_PROFILE)
            } else {
                stringProvider.tr(Translation.CREATE_PROFILE)
            }
            save.text = stringProvider.tr(Translation.SAVE)
            save.tag = if (isEdit()) {
                TestingTag.PROFILE_EDIT_SAVE.id
            } else {
                TestingTag.PROFILE_CREATE_CREATE.id
            }
            childPinTitle.text = stringProvider.tr(Translation.LOCK_CHILD_PROFILE_TITLE)
            childPinDescription.text = stringProvider.tr(Translation.LOCK_CHILD_PROFILE_DESCRIPTION)
            setPinTitleText.text = stringProvider.tr(Translation.PIN_NOT_SET_TITLE)
            delete.text = stringProvider.tr(Translation.DELETE_PROFILE_ACTION)
        }
    }

    /**
     * Checks run in order and stop at the first failure: a non-empty name, then an avatar, then a
     * type. The type check applies only in create mode because edit mode keeps the profile's own
     * type.
     */
    private fun saveProfile() {
        val profileName = binding?.nameInput?.text?.toString()
        if (profileName.isNullOrEmpty()) {
            binding?.nameInput?.error = stringProvider.tr(Translation.PROFILE_NAME_MUST_BE_FILLED)
            return
        }
        if (viewModel.selectedAvatarState.value == null) {
            binding?.root?.let { view -> view.showMessage(stringProvider.tr(Translation.PROFILE_IMAGE_MUST_BE_PICKED)) }
            return
        }
        if (isCreate() && viewModel.selectedTypeState.value == null) {
            binding?.root?.let { view -> view.showMessage(stringProvider.tr(Translation.PROFILE_TYPE_MUST_BE_PICKED)) }
            return
        }
        // Edit mode updates the profile passed in the arguments; otherwise a new profile is
        // created with the entered name.
        args.editProfile?.let {
            viewModel.editProfile(it, profileName)
        } ?: run {
            viewModel.createProfile(profileName)
        }
    }

    private fun setNameInput(binding: FragmentProfileCreateBinding) {
        binding.nameInput.apply {
            hint = stringProvider.tr(Translation.PROFILE_NAME)
            setText(args.editProfile?.name ?: "")
            // Focusing the name field closes the type dropdown if it is open.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    clearTypeMenuFocus()
                }
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    resetFocus()
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs after the focus is reset.
                false
            }
        }
    }

    /**
     * The current avatar is passed to the picker; the picker's choice comes back through the
     * "profiles.result.picked_icon" listener registered in onCreateView.
     */
    private fun editIcon() {
        clearFocus()
        safeNavigate(
            ProfileCreateFragmentDirections.actionProfileCreateFragmentToProfileIconPickerFragment(
                viewModel.selectedAvatarState.value
            )
        )
    }

    private fun setSelectedAvatar(profileAvatar: ProfileAvatar?) {
        binding?.apply {
            // The same grey drawable is used while loading and on error, so a null URL or a failed
            // load also shows grey.
            val placeholderDrawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.placeholder_grey))
            val context = image.context ?: run {
                Timber.e("Context is null.")
                return
            }
            // Glide.with can throw, for example when the context belongs to a destroyed activity;
            // the error is logged instead of crashing the screen.
            runCatching {
                Glide.with(context)
            }.onSuccess {
                it.load(profileAvatar?.url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(image)
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    /**
     * Called from both the child-lock visibility observer and the PIN observer, so the panel
     * reflects whichever of the two changed last.
     */
    private fun setOtherOptionsPanel() {
        val binding = this.binding ?: return

        when {
            isCreate() -> setOtherOptionsPanelCreation(binding)
            else -> setOtherOptionsPanelEdit(binding)
        }
    }

    private fun setOtherOptionsPanelCreation(binding: FragmentProfileCreateBinding) {
        val types = viewModel.types.value
        val profileType = viewModel.selectedTypeState.value
        val profileId = args.editProfile?.type
        // The type is matched by the edited profile's type id or by the selected type's id,
        // whichever is found first in the list.
        val profile = types?.firstOrNull { it.id == profileId || it.id == profileType?.id }
        val showChildLock = profile?.shouldShowPinLock() ?: false

        val isUserPinSet = viewModel.isUserPinSetState.value ?: false

        // In create mode the panel appears only when the chosen type uses the child lock and the
        // user has no PIN yet, and then it always shows the PIN prompt. Example: a type with the
        // lock and no PIN shows the panel; once the PIN is set it is hidden.
        binding.otherOptions.isVisible = !isUserPinSet && showChildLock

        setOtherOptionsPanelPin(binding)
    }

    private fun setOtherOptionsPanelEdit(binding: FragmentProfileCreateBinding) {
        // In edit mode the panel is always visible. It shows the PIN prompt only when the child
        // lock applies and no PIN is set; every other case shows the browser settings link.
        binding.otherOptions.setVisible()

        val types = viewModel.types.value
        val profileType = viewModel.selectedTypeState.value
        val profileId = args.editProfile?.type
        val profile = types?.firstOrNull { it.id == profileId || it.id == profileType?.id }
        val showChildLock = profile?.shouldShowPinLock() ?: false

        val isUserPinSet = viewModel.isUserPinSetState.value ?: false
        when {
            showChildLock && isUserPinSet -> setOtherOptionsPanelSettings(binding)
            showChildLock && !isUserPinSet -> setOtherOptionsPanelPin(binding)
            else -> setOtherOptionsPanelSettings(binding)
        }
    }

    private fun setOtherOptionsPanelSettings(binding: FragmentProfileCreateBinding) {
        binding.setPinTitleRoot.setGone()

        binding.otherOptionsTitle.setVisible()
        binding.otherOptionsTitle.text = stringProvider.tr(Translation.PROFILE_OTHER_SETTINGS_IN_BROWSER)

        binding.otherOptionsButton.text = stringProvider.tr(Translation.GO_TO_WEBSITE)
        binding.otherOptionsButton.setOnClickListener {
            // If no page can be opened, the callback shows an error message on the screen.
            webPageOpenHelper.openWebPage(getString(R.string.main_url), this) {
                binding.root.showMessage(stringProvider.tr(Translation.ERROR_OPENING_WEB_BROWSER))
            }
        }
    }

    private fun setOtherOptionsPanelPin(binding: FragmentProfileCreateBinding) {
        binding.setPinTitleRoot.setVisible()

        binding.otherOptionsTitle.setGone()

        binding.otherOptionsButton.text = stringProvider.tr(Translation.SET_PIN_NOW)
        binding.otherOptionsButton.setOnClickListener {
            // The set-PIN screen reports back through the "profiles.result.set_pin" listener,
            // which turns isUserPinSetState on and causes this panel to be recomputed.
            safeNavigate(
                ProfileCreateFragmentDirections.actionProfileCreateFragmentToSetChildPinFragment()
            )
        }
    }

    private fun setChildLockLayout(binding: FragmentProfileCreateBinding) {
        binding.childPinSwitch.setOnClickListener {
            // The switch's stored state comes from the view model rather than the widget, because
            // the widget has already flipped itself by the time the click arrives.
            val isChecked = viewModel.childLockCheckedState.value ?: false
            if (isEdit() && isChecked) {
                // Revert the switch and then show dialog
                viewModel.childLockCheckedState.value = isChecked
                showChildPinDialog()
            } else {
                // In create mode, or when the switch is off, the click simply toggles the stored
                // value.
                viewModel.childLockCheckedState.value = !isChecked
            }
        }
    }

    private fun setProfileTypeLayout(binding: FragmentProfileCreateBinding) {
        // The type picker exists only in create mode; in edit mode the layout stays hidden and no
        // listeners are attached.
        binding.typeLayout.isVisible = isCreate()
        if (isCreate()) {
            binding.typeLayout.setOnClickListener {
                resetFocus()
                toggleTypeMenu()
            }
            // Choosing an item closes the dropdown and stores the type; the selectedTypeState
            // observer then updates the label, the highlight and child-lock visibility.
            profileTypesAdapter.setOnItemClickListener { item, _, _, _ ->
                toggleTypeMenu()
                viewModel.selectedTypeState.value = item.type
            }
            binding.typeList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = profileTypesAdapter
                isNestedScrollingEnabled = true
            }
        }
    }

    private fun setSelectedType(type: ProfileType) {
        binding?.typeLayout?.placeholderText = type.name
        refreshTypes()
        // Setting this triggers the child-lock observer, which shows or hides the switch group and
        // rebuilds the options panel.
        viewModel.childLockVisibleState.value = type.shouldShowPinLock()
    }

    private fun refreshTypes() {
        val selectedProfileType = viewModel.selectedTypeState.value?.id
        // Each type is wrapped with a flag saying whether it is the selected one. Example: types
        // [A, B] with B selected produce [(false, A), (true, B)]. No types yields an empty list.
        val list = viewModel.types.value.orEmpty().map { type ->
            ProfileTypeWrapper(type.id == selectedProfileType, type)
        }
        profileTypesAdapter.setData(list)
    }

    private fun clearTypeMenuFocus() {
        // The check matters because toggleTypeMenu would open a closed menu.
        if (isOpened) {
            toggleTypeMenu()
        }
    }

    private fun toggleTypeMenu() {
        isOpened = !isOpened
        binding?.typeList?.isVisible = isOpened
    }

    /**
     * A screenshot of the fragment is saved before the confirmation dialog is shown. Only the
     * positive action asks the view model to remove the profile by its id.
     */
    private fun removeOnClick(profile: Profile) = lifecycleScope.launch {
        fragmentScreenshotUtil.takeAndSaveScreenshot(this@ProfileCreateFragment)
        BlurDialog.newInstance(
            title = stringProvider.tr(Translation.DELETE_PROFILE_TITLE),
            message = stringProvider.tr(Translation.DO_YOU_REALLY_WANT_TO_DELETE_PROFILE),
            positiveText = stringProvider.tr(Translation.DELETE_PROFILE_ACTION),
            negativeText = stringProvider.tr(Translation.CANCEL),
            positiveAction = {
                viewModel.removeProfile(profile.id)
            }
        ).show(childFragmentManager, null)
    }

    private fun clearFocus() {
        resetFocus()
        clearTypeMenuFocus()
    }

    private fun isCreate() = args.editProfile == null

    private fun isEdit() = args.editProfile != null

    private fun resetFocus() {
        // The keyboard is hidden using the window token of the currently focused view; with no
        // focused view the token is null.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.findFocus()?.windowToken, 0)
        binding?.nameInput?.clearFocus()
    }

    private fun toggleChildPinLayout(show: Boolean) {
        binding?.childPinGroup?.isVisible = show
    }

    private fun showChildPinDialog() {
        lifecycleScope.launch {
            fragmentScreenshotUtil.takeAndSaveScreenshot(this@ProfileCreateFragment)
            BlurDialog.newInstance(
                title = stringProvider.tr(Translation.TURN_OFF_PARENT_LOCK_TITLE),
                message = stringProvider.tr(Translation.TURN_OFF_PARENT_LOCK_DESCRIPTION),
                positiveText = stringProvider.tr(Translation.TURN_OFF),
                negativeText = stringProvider.tr(Translation.CANCEL),
                positiveAction = this@ProfileCreateFragment::onPositiveChildPinDialog,
                negativeAction = this@ProfileCreateFragment::onNegativeChildPinDialog
            ).show(childFragmentManager, null)
        }
    }

    /**
     * Confirming turns the lock off; the observer then unchecks the switch.
     */
    private fun onPositiveChildPinDialog() {
        viewModel.childLockCheckedState.value = false
    }

    /**
     * Cancelling keeps the lock on, restoring the checked state that was set before the dialog
     * appeared.
     */
    private fun onNegativeChildPinDialog() {
        viewModel.childLockCheckedState.value = true
    }
}
