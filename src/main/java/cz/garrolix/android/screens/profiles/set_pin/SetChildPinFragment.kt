/*
 * Runs a screen where a child PIN is typed one digit per field into four EditTexts and handed to
 * SetChildPinViewModel, which reports errors, loading and success through LiveData. Text watchers
 * keep each field to one character, move focus forward and submit automatically once the fourth
 * field is filled, while a key listener moves focus back on delete. Keyboard visibility reports
 * from the base class go through keyboardStateChanged: an opening is timestamped in the view
 * model, and a closing either leaves the screen or reopens the keyboard. On success a fragment
 * result is posted before the back stack is popped.
 */
package cz.garrolix.android.screens.profiles.set_pin

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.FragmentSetChildPinBinding
import cz.garrolix.android.util.extensions.showMessage
import cz.garrolix.android.util.showKeyboard
import cz.garrolix.android.screens.profiles.base.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The Hilt plugin generates Hilt_SetChildPinFragment as a subclass of BaseProfileFragment, so this
 * class inherits rootView, the loading helpers and keyboard observation from it.
 */
@AndroidEntryPoint(BaseProfileFragment::class)
class SetChildPinFragment : Hilt_SetChildPinFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    private val viewModel: SetChildPinViewModel by viewModels()

    /**
     * Only non-null between onCreateView and onDestroyView, so callbacks that can run later reach
     * views through safe calls.
     */
    private var binding: FragmentSetChildPinBinding? = null

    /**
     * A field's position in this list is the index its listeners capture, and setNextFocus and the
     * delete handling rely on that order.
     */
    private var inputs = listOf<EditText>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentSetChildPinBinding.inflate(inflater, container, false).also {
            this.binding = it
            rootView = it.root
            setTranslations(it)
            // Must be assigned before setUpPinInputs, which iterates this list to attach the
            // listeners.
            inputs = listOf(it.pinInput1, it.pinInput2, it.pinInput3, it.pinInput4)

            it.cancel.setOnClickListener { goBack() }
            it.setPin.setOnClickListener {
                val pin = getPinFromInputs()
                viewModel.setPin(pin)
            }

            setUpPinInputs()

            observeData()
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Drops references to the destroyed views so late callbacks see no fields.
        inputs = emptyList()
        binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        setKeyboardHandling()
    }

    override fun onPause() {
        super.onPause()
        // Clears the open time that setKeyboardLastOpenedTime recorded.
        viewModel.resetKeyboardLastOpenedTime()
    }

    override fun keyboardStateChanged(isKeyboardOpened: Boolean) {
        // If keyboard is being opened, set time
        if (isKeyboardOpened) {
            viewModel.setKeyboardLastOpenedTime()
        } else {
            // If the keyboard has been opened previously and closed, close screen
            if (viewModel.shouldGoBack()) {
                goBack()
            } else {
                // Otherwise reopen the keyboard
                showKeyboard()
            }
        }
    }

    private fun observeData() {
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            binding?.root?.showMessage(it)
        }

        viewModel.pinSetSuccessEvent.observe(viewLifecycleOwner) {
            // Posted before popping so the previous screen's result listener receives true under
            // SET_PIN_KEY.
            setFragmentResult(SET_PIN_RESULT, bundleOf(SET_PIN_KEY to true))
            goBack()
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            // The button also depends on loading, so it is re-evaluated whenever loading changes.
            toggleSetPinButtonEnabled()
            if (it) showLoading() else hideLoading()
        }
    }

    private fun setTranslations(binding: FragmentSetChildPinBinding) = with (binding) {
        cancel.text = stringProvider.translate(Translation.CANCEL)
        toolbarTitle.text =
            stringProvider.translate(Translation.SET_PIN_TITLE)
        setPin.text = stringProvider.translate(Translation.CONFIRM)

        title.text = stringProvider.translate(Translation.SET_PARENTAL_PIN_TITLE)
        description.text =
            stringProvider.translate(Translation.SET_PARENTAL_PIN_DESCRIPTION)
        pinLabel.text = stringProvider.translate(Translation.CHOOSE_YOUR_CHILD_PIN)
    }

    private fun setUpPinInputs() {
        inputs.forEachIndexed { index, editText ->
            setPinInputDoAfterTextChanged(editText, index)
            setPinInputOnKeyListener(editText, index)
        }

        showKeyboard()
    }

    private fun setPinInputDoAfterTextChanged(editText: EditText, index: Int) {
        editText.doAfterTextChanged {
            if (it == null) {
                return@doAfterTextChanged
            }

            // A second character arrives when typing into a filled field. With "5" and the cursor
            // before it, typing 3 gives "35" with selectionStart 1, so the first character is
            // kept. With the cursor after it, "53" keeps the last. setText fires this watcher
            // again with one character, and that pass does the focus move and submit.
            if (it.length > 1) {
                if (editText.selectionStart == 1) { // If user inserted something to start of text
                    editText.setText(it.firstOrNull()?.toString())
                } else { // If user inserted something to end of text
                    editText.setText(it.lastOrNull()?.toString())
                }
                return@doAfterTextChanged
            }

            // If user wrote something, move focus to next input
            if (it.isNotEmpty()) setNextFocus(inputs, index + 1)

            // If the last input was filled, call set pin
            if (index == 3 && editText.text.isNotEmpty()) viewModel.setPin(getPinFromInputs())

            toggleSetPinButtonEnabled()
        }
    }

    private fun setPinInputOnKeyListener(editText: EditText, index: Int) {
        editText.setOnKeyListener { v, keyCode, event ->
            if (editText.isFocused && event.action == KeyEvent.ACTION_UP) {
                when (keyCode) {
                    // If backspace is pressed, remove number and move focus to previous input
                    KeyEvent.KEYCODE_DEL -> {
                        // On the first field false is returned, leaving deletion to the default
                        // handling. Elsewhere the current field is cleared, focus moves back and
                        // true consumes the event.
                        if (index != 0) {
                            editText.setText("")
                            inputs.getOrNull(index - 1)?.requestFocus()
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            } else {
                false
            }
        }
    }

    private fun setNextFocus(views: List<EditText>, from: Int) {
        // With PIN_INPUTS_COUNT of 4 and from 2, takeLast(2) yields the third and fourth fields
        // and the third gets focus. With from 4, takeLast(0) is empty and focus stays.
        views.takeLast(SetChildPinViewModel.PIN_INPUTS_COUNT - from).firstOrNull()?.requestFocus()
    }

    private fun showKeyboard() {
        // Posting defers the request until the field has been laid out.
        binding?.pinInput1?.post {
            showKeyboard(
                binding?.pinInput1,
                activity,
            )
        }
    }

    private fun toggleSetPinButtonEnabled() {
        // A missing loading value counts as not loading.
        val loading = viewModel.loadingState.value ?: false
        val fill = inputs.all { it.text.isNotEmpty() }

        binding?.setPin?.isEnabled = !loading && fill
    }

    private fun getPinFromInputs() = inputs.joinToString("") { it.text }

    private fun goBack() {
        // Removed first because clearFocus hides the keyboard, which would otherwise reach
        // keyboardStateChanged and trigger goBack or showKeyboard again.
        removeKeyboardChangesObserver()
        clearFocus()
        findNavController().popBackStack()
    }

    private fun clearFocus() {
        val imm = context
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.findFocus()?.windowToken, 0)

        inputs.forEach {
            it.clearFocus()
        }
    }

    companion object {
        const val SET_PIN_RESULT = "profiles.result.set_pin"
        const val SET_PIN_KEY = "profiles.key.set_pin"
    }
}
