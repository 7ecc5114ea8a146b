/*
 * Shows the forgotten-PIN screen in one of two modes, chosen by the selected method in the
 * navigation arguments: an information mode that shows the passed response's title and message, or
 * a password mode with an input and a confirm button. onCreateView sets up the translations,
 * layout, listeners and LiveData observers. The view model checks the password and reports
 * success, errors and loading state. On success the fragment posts a go-home event and, when the
 * nearest PinCheckRootFragment carries a ChildLock argument, the menu item to open next. While the
 * screen is resumed in password mode, a closing keyboard either sends the user back or is
 * reopened, as the view model decides.
 */
package cz.garrolix.android.screens.pin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.databinding.FragmentForgottenPinInfoBinding
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.mobile.core.entity.PinArgs
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.util.showKeyboard
import cz.garrolix.android.util.extensions.showMessage
import cz.garrolix.android.screens.profiles.base.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseProfileFragment::class)
class ForgottenPinInfoFragment : Hilt_ForgottenPinInfoFragment() {

    private val viewModel: ForgottenPinInfoViewModel by viewModels()

    private val args: ForgottenPinInfoFragmentArgs by navArgs()

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that can run without a view
     * read it with safe calls.
     */
    private var binding: FragmentForgottenPinInfoBinding? = null

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var mainRxBus: MainRxBus

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgottenPinInfoBinding.inflate(inflater, container, false).apply {
            // Assigned inside apply so that helpers called during this setup, such as observeData
            // and toggleConfirmButtonEnabled, already see the new binding.
            binding = this
            rootView = root

            setTranslations(this)
            cancel.setOnClickListener { goBack() }

            // The confirm button exists only in password mode, and its enabled state is kept by
            // toggleConfirmButtonEnabled.
            confirm.isVisible = isPasswordMethodActive()
            confirm.setOnClickListener { validatePassword() }

            setForgottenPinLayout(this, args)
            observeData()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment holds no reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Keyboard tracking is only wanted when there is a password field to type into.
        if (isPasswordMethodActive()) {
            setKeyboardHandling()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the recorded time so that time spent paused does not count toward the next
        // shouldGoBack decision.
        viewModel.resetKeyboardLastOpenedTime()
    }

    override fun keyboardStateChanged(isKeyboardOpened: Boolean) {
        if (isKeyboardOpened) {
            viewModel.setKeyboardLastOpenedTime()
        } else {
            // When the keyboard is closed, the view model decides from its recorded open time
            // whether this means leaving the screen; otherwise the keyboard is shown again.
            if (viewModel.shouldGoBack()) {
                goBack()
            } else {
                showKeyboard(binding?.passwordInput, activity)
            }
        }
    }

    private fun observeData() = with(viewModel) {
        passwordMethodSuccessEvent.observe(viewLifecycleOwner) {
            clearFocus()
            // Read before the events are posted, while this fragment is still inside its
            // PinCheckRootFragment.
            val itemId = getMenuItemIdSuccessPath()
            mainRxBus.goHomeEvent.post()
            // A null id means only the go-home event is sent.
            itemId?.let { mainRxBus.onChildLockSuccessEvent.post(it) }
        }

        errorEvent.observe(viewLifecycleOwner) { message ->
            binding?.snackBarRoot?.showMessage(message)
        }

        loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isPasswordMethodActive()) toggleConfirmButtonEnabled()
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    private fun setTranslations(binding: FragmentForgottenPinInfoBinding) = with(binding) {
        cancel.text = stringProvider.tr(Translation.BACK)
        toolbarTitle.text = stringProvider.tr(Translation.FORGOTTEN_PIN_TITLE)
        confirm.text = stringProvider.tr(Translation.CONFIRM)
        titlePassword.text = stringProvider.tr(Translation.ENTER_THE_PASSWORD_TITLE)
    }

    private fun setForgottenPinLayout(
        binding: FragmentForgottenPinInfoBinding,
        args: ForgottenPinInfoFragmentArgs
    ) = with(binding) {
        val isPasswordMethodActive = isPasswordMethodActive()

        title.isVisible = !isPasswordMethodActive
        description.isVisible = !isPasswordMethodActive
        titlePassword.isVisible = isPasswordMethodActive
        passwordInputLayout.isVisible = isPasswordMethodActive

        val forgottenPinResponse = args.forgottenPinResponse

        if (isPasswordMethodActive) {
            // Deferred with post so the keyboard is requested only after the input has been laid
            // out.
            passwordInputLayout.post { showKeyboard(passwordInput, activity) }
            passwordInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validatePassword()
                    true
                } else {
                    false
                }
            }

            passwordInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    toggleConfirmButtonEnabled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
        } else if (forgottenPinResponse != null) {
            // In information mode with a null response, the title and description keep their
            // inflated text.
            title.text = forgottenPinResponse.title
            description.text = forgottenPinResponse.formatMessage()
        }
    }

    private fun isPasswordMethodActive() = args.selectedForgottenPinMethod == ForgottenPinMethod.PASSWORD

    private fun validatePassword() {
        val password = binding?.passwordInput?.text?.toString()
        viewModel.checkPasswordMethod(password)
    }

    private fun toggleConfirmButtonEnabled() {
        // A loading state that was never set counts as not loading.
        val isLoading = viewModel.loadingState.value ?: false
        val isPasswordInputFilled = binding?.passwordInput?.text?.toString()?.isNotEmpty() == true
        // For example, text "abc" while not loading enables confirm, but an empty field or a
        // running check disables it.
        val isEnabled = !isLoading && isPasswordInputFilled
        binding?.confirm?.isEnabled = isEnabled
    }

    // Reads the menu item to open after success from the enclosing PinCheckRootFragment's arguments
    private fun getMenuItemIdSuccessPath(): Int? {
        // Walks up from this fragment through its parents and takes the nearest
        // PinCheckRootFragment; if there is none, error throws an IllegalStateException.
        val parent = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<PinCheckRootFragment>()
            .firstOrNull()
            ?: error("Parent PinCheckRootFragment of ${this::class.java.simpleName} does not exist")

        // Returns null when the parent has no arguments, or when "arg.data" is missing or not a
        // PinArgs.ChildLock.
        val arguments = parent.arguments ?: return null
        return BundleCompat.getParcelable(
            arguments,
            "arg.data",
            PinArgs.ChildLock::class.java
        )?.onSuccessMenuItemId
    }

    private fun goBack() {
        // The keyboard observer is removed before clearFocus hides the keyboard.
        removeKeyboardChangesObserver()
        clearFocus()
        findNavController().popBackStack()
    }

    private fun clearFocus() {
        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val selectedView = view?.findFocus()?.windowToken
        // Hides the soft keyboard for the window of whatever view currently has focus.
        inputManager.hideSoftInputFromWindow(selectedView, 0)
        binding?.passwordInput?.clearFocus()
    }
}
