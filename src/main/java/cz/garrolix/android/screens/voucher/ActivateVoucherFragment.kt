/*
 * Shows a voucher's code, package and duration taken from navigation arguments and lets the user
 * activate it through ActivateVoucherViewModel. The arguments are pushed into viewModel.voucher in
 * onCreate, and observeData, started in onViewCreated, binds that pair to the views and wires the
 * activate button to requestCodeActivation. The view model's loading state opens or closes a
 * non-cancelable progress dialog, and its success and error events each save a screenshot before
 * showing a BlurDialog. Confirming success restarts through restartWrapper. The binding and the
 * progress dialog live only between onCreateView and onDestroyView, which dismisses the dialog and
 * clears the binding.
 */
package cz.garrolix.android.screens.voucher

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.databinding.FragmentActivateVoucherBinding
import cz.garrolix.android.mobile.core.util.RestartWrapper
import cz.garrolix.android.screens.profiles.dialog.BlurDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ActivateVoucherFragment : Hilt_ActivateVoucherFragment() {
    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil

    @Inject
    lateinit var restartWrapper: RestartWrapper

    private val viewModel by viewModels<ActivateVoucherViewModel>()
    private val args by navArgs<ActivateVoucherFragmentArgs>()

    private var binding: FragmentActivateVoucherBinding? = null
    private var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view exists, so the voucher observer gets the latest pair as soon as
        // observeData registers it.
        viewModel.voucher.value = Pair(args.voucherCode, args.voucherInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentActivateVoucherBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding

        binding.apply {
            toolbar.setTitle(stringProvider.tr(Translation.VOUCHER))
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

            activateVoucherTitle.setText(stringProvider.tr(Translation.ACTIVATE_VOUCHER))
            activateVoucherPackage.setText(stringProvider.tr(Translation.PACKAGE, ""))
            activateVoucherDuration.setText(stringProvider.tr(Translation.DURATION))
            activateVoucherActivate.setText(stringProvider.tr(Translation.ACTIVATE))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()
    }

    override fun onDestroyView() {
        // The dialog goes first, so a progress dialog opened during loading cannot outlive the
        // view that created it.
        hideProgressDialog()

        binding = null
        super.onDestroyView()
    }

    private fun observeData() {
        // These observers follow viewLifecycleOwner, so they stop when onDestroyView clears the
        // binding. Each emission re-registers the click listener, so activation always sends the
        // code from the most recent pair.
        viewModel.voucher.observe(viewLifecycleOwner) { voucher ->
            binding?.activateVoucherCode?.setText(voucher.first)
            binding?.activateVoucherActivate?.setOnClickListener {
                viewModel.requestCodeActivation(voucher.first)
            }
            binding?.activateVoucherPackageType?.setText(
                voucher.second.service
            )
            binding?.activateVoucherDurationType?.setText(getDurationString(voucher.second.period))
        }

        // Every true value builds a new dialog, and every false value dismisses and forgets the
        // current one.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showProgressDialog()
            else hideProgressDialog()
        }

        viewModel.successEvent.observe(viewLifecycleOwner) {
            showSuccessDialog()
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }
    }

    /**
     * The screenshot is taken before the dialog is shown. The dialog's only button restarts
     * through restartWrapper rather than returning to this screen.
     */
    private fun showSuccessDialog() = lifecycleScope.launch {
        fragmentScreenshotUtil.takeAndSaveScreenshot(this@ActivateVoucherFragment)
        BlurDialog.newInstance(
            stringProvider.tr(Translation.SUCCESSFULLY_ACTIVATED),
            null,
            stringProvider.tr(Translation.OK),
            null,
            R.color.white,
            false,
            positiveAction = { restartWrapper.restart() }
        ).show(childFragmentManager, null)
    }

    /**
     * The error text from the view model becomes the dialog's second argument, under the
     * translated failure title.
     */
    private fun showErrorDialog(error: String) = lifecycleScope.launch {
        fragmentScreenshotUtil.takeAndSaveScreenshot(this@ActivateVoucherFragment)
        BlurDialog.newInstance(
            stringProvider.tr(Translation.VOUCHER_COULD_NOT_BE_ACTIVATED),
            error,
            stringProvider.tr(Translation.OK),
            null,
            R.color.white
        ).show(childFragmentManager, null)
    }

    private fun showProgressDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_voucher_activation, null)
        dialogView.findViewById<TextView>(R.id.dialogVoucherActivationText)
            ?.setText(stringProvider.tr(Translation.ACTIVATING_VOUCHER))

        // Because the dialog is not cancelable, back presses and outside taps cannot close it, and
        // only hideProgressDialog removes it.
        progressDialog = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setTitle(stringProvider.tr(Translation.PLEASE_WAIT))
            .setCancelable(false)
            .setView(dialogView)
            .create()

        progressDialog?.show()
    }

    private fun hideProgressDialog() {
        // Clearing the field makes a repeated call, such as onDestroyView after loading has
        // already ended, do nothing.
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun getDurationString(duration: String?): String {
        if (duration == null) return stringProvider.tr(Translation.UNKNOWN_PERIOD)

        // Only the letters of the period choose the unit. For example, "12m" leaves "m" and picks
        // the months text, while "1y2m" leaves "ym" and falls back to the unknown-period text.
        val trans = when (duration.replace("[^A-Za-z]".toRegex(), "")) {
            "d" -> Translation.DAYS_AFTER_ACTIVATION_PLURAL
            "m" -> Translation.MONTHS_AFTER_ACTIVATION_PLURAL
            "y" -> Translation.YEARS_AFTER_ACTIVATION_PLURAL
            else -> null
        } ?: return stringProvider.tr(Translation.UNKNOWN_PERIOD)

        return stringProvider.translate(
            trans,
            digitsOnly(duration)
        )
    }

    private fun digitsOnly(digitsOnly: String): Int {
        // Keeps every digit and drops everything else, so "12m" gives 12, which becomes the count
        // in the translated text.
        return digitsOnly.replace("[^0-9]".toRegex(), "").toInt()
    }
}
