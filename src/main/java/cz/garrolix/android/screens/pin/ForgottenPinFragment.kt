/*
 * Shows the PIN-recovery methods passed in through navigation arguments as a list of buttons, lets
 * the user pick one or cancel, and moves to an info screen once the view model reports success.
 * onCreateView inflates the layout, applies translated labels, wires the list and the LiveData
 * observers, and only then hands the method names to the view model. The view model drives
 * everything after that through four streams: the button list, a success event, error messages and
 * a loading flag. The binding exists only between onCreateView and onDestroyView.
 */
package cz.garrolix.android.screens.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.databinding.FragmentForgottenPinBinding
import cz.garrolix.android.screens.pin.adapters.ButtonsAdapter
import cz.garrolix.android.util.extensions.showMessage
import cz.garrolix.android.screens.profiles.base.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseProfileFragment::class)
class ForgottenPinFragment : Hilt_ForgottenPinFragment() {

    /**
     * Nullable so the fragment does not keep the view hierarchy after onDestroyView; callbacks
     * that use it through a safe call then do nothing.
     */
    private var binding: FragmentForgottenPinBinding? = null

    private val viewModel: ForgottenPinViewModel by viewModels()
    private val args: ForgottenPinFragmentArgs by navArgs()

    @Inject
    lateinit var buttonsAdapter: ButtonsAdapter

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentForgottenPinBinding.inflate(inflater, container, false)
        this.binding = binding
        setTranslations(binding)

        binding.cancel.setOnClickListener {
            findNavController().popBackStack()
        }

        setUpButtonsAdapter(binding)
        observeData()

        // Called last, so the adapter and the observers are already in place for whatever the view
        // model publishes in response.
        viewModel.init(args.forgottenPinMethods)

        return binding.root
    }

    override fun onDestroyView() {
        binding?.forgottenMethodsList?.adapter = null
        // Cleared before super so no observer reaches the destroyed views through this reference.
        this.binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        viewModel.forgottenPinMethodButtons.observe(viewLifecycleOwner) {
            buttonsAdapter.submitList(it)
        }

        // The event carries the chosen method and the server response, which become the arguments
        // of the info screen.
        viewModel.forgottenMethodSuccessEvent.observe(viewLifecycleOwner) {
            safeNavigate(
                ForgottenPinFragmentDirections.actionForgottenPinFragmentToForgottenPinInfoFragment(
                    it.response, it.method
                )
            )
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // A safe call, so an error arriving after the view is gone shows nothing.
            binding?.snackBarRoot?.showMessage(it)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    private fun setTranslations(binding: FragmentForgottenPinBinding) {
        binding.cancel.text = tr(stringProvider, Translation.CANCEL)
        binding.toolbarTitle.text = tr(stringProvider, Translation.FORGOTTEN_PIN_TITLE)
        binding.label1.text = tr(stringProvider, Translation.FORGOTTEN_PIN_SELECT_METHOD)
    }

    private fun setUpButtonsAdapter(binding: FragmentForgottenPinBinding) {
        val recyclerView = binding.forgottenMethodsList
        val lm = LinearLayoutManager(recyclerView.context)

        recyclerView.adapter = buttonsAdapter
        recyclerView.layoutManager = lm

        // The list does not take part in nested scrolling.
        recyclerView.isNestedScrollingEnabled = false
    }
}
