/*
 * Lets the user redeem a voucher by typing a code or by scanning one with the camera, and leaves
 * the lookup to VoucherViewModel. onCreateView inflates the binding and wires the click and editor
 * listeners. It also subscribes to the view model's live data and registers a result listener that
 * receives a scanned URL. The camera path asks for camera permission first: if granted it opens
 * the scanner, otherwise it shows a dialog pointing to settings. On success it navigates to the
 * activation screen with the code and its info, and on error it shows a blurred dialog taken over
 * a screenshot.
 */
package cz.garrolix.android.screens.voucher

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.common.util.getDpToPxInt
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.databinding.FragmentVoucherBinding
import cz.garrolix.android.entities.userinfo.VoucherInfo
import cz.garrolix.android.screens.profiles.dialog.BlurDialog
import cz.garrolix.android.util.extensions.openAppSystemSettings
import cz.garrolix.android.util.extensions.showLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class VoucherFragment : Hilt_VoucherFragment() {

    /**
     * Nullable so it can be released in onDestroyView; callbacks that may run after the view is
     * gone read it through safe calls.
     */
    private var binding: FragmentVoucherBinding? = null
    private val viewModel: VoucherViewModel by viewModels()
    /**
     * Holds the one loading dialog currently shown, so showLoading can skip duplicates and
     * hideLoading can dismiss it.
     */
    private var loadingDialog: AlertDialog? = null

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVoucherBinding.inflate(inflater, container, false)
        val views = requireNotNull(binding)

        initViews(views)
        observeData()

        // The result arrives under VOUCHER_CODE_RESULT with the URL stored under
        // VOUCHER_URL_CODE_KEY; if that key is absent, null is passed on to the view model.
        setFragmentResultListener(VOUCHER_CODE_RESULT) { _, bundle ->
            val url = bundle.getString(VOUCHER_URL_CODE_KEY)
            viewModel.onVoucherQrCodeScanned(url)
        }

        return views.root
    }

    override fun onDestroyView() {
        // Dismisses any visible loading dialog before the binding is cleared, so the dialog does
        // not outlive the view it was shown over.
        hideLoading()
        binding = null
        super.onDestroyView()
    }

    private fun initViews(binding: FragmentVoucherBinding) {
        // Drops any dialog left from a previous view, so a freshly created view starts with no
        // loading shown.
        hideLoading()

        // Tapping the empty content area hides the keyboard and clears focus from the code field.
        binding.voucherContentRoot.setOnClickListener { hideKeyboard() }

        binding.toolbar.title = tr(stringProvider, Translation.VOUCHER)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.voucherTitle.text = tr(stringProvider, Translation.REDEEM_YOUR_TV_VOUCHER_CARD_USING_YOUR_DEVICES_CAMERA)
        binding.voucherUseCamera.text = tr(stringProvider, Translation.USE_A_CAMERA)
        binding.voucherEnterCode.text = tr(stringProvider, Translation.YOU_CAN_ALSO_ENTER_YOUR_CODE_MANUALLY)

        // Glide.with is wrapped in runCatching because it can throw, for example for a context
        // whose activity is destroyed; a failure is logged, and a null context is logged
        // separately.
        binding.voucherImage.context
            ?.let { runCatching { Glide.with(it) } }
            ?.onSuccess { requestManager ->
                requestManager
                    .load(VOUCHER_IMG)
                    .fitCenter()
                    .transform(RoundedCorners(VOUCHER_IMG_CORNERS_DP.getDpToPxInt()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.voucherImage)
            }
            ?.onFailure { Timber.e(it) } ?: Timber.e("Context is null.")

        // Only sets the view-model flag; the observer in observeData swaps the visible views and
        // opens the keyboard.
        binding.voucherEnterCode.setOnClickListener {
            viewModel.showVoucherInput.value = true
        }

        binding.voucherCodeInput.hint = VOUCHER_PLACEHOLDER
        // Only the Done action submits. The text is read through the fragment's binding field
        // rather than the listener parameters, and returning false keeps the default editor action
        // handling.
        binding.voucherCodeInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val code = this.binding?.voucherCodeInput?.text?.toString()
                hideKeyboard()
                viewModel.requestCodeInfo(code)
            }
            false
        }

        binding.voucherUseCamera.setOnClickListener {
            requestVouchersCamera()
        }
    }

    /**
     * Created as a property initializer so the launcher is registered before the fragment starts,
     * as the Activity Result API requires.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            safeNavigate(VoucherFragmentDirections.actionVoucherFragmentToCheckQrCodeFragment())
        } else {
            showNoCameraPermissionsDialog()
        }
    }

    private fun observeData() {
        // Example: if the field was invisible and show becomes true, both conditions hold and the
        // keyboard opens; a repeated true finds the field already visible and does not reopen it.
        viewModel.showVoucherInput.observe(viewLifecycleOwner) { show ->
            val codeInputHidden = binding?.voucherCodeInput?.isInvisible == true // before change happen

            binding?.voucherEnterCode?.isInvisible = show
            binding?.voucherCodeInput?.isInvisible = !show

            if (codeInputHidden && show) { // code input hidden before change occurred
                this.showKeyboard()
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) showLoading()
            else hideLoading()
        }

        // Receives the entered code paired with its voucher info.
        viewModel.successScreenEvent.observe(viewLifecycleOwner) {
            showActivateVoucher(it)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }
    }

    private fun showLoading() {
        // prevent showing loading dialogs over each other
        if (loadingDialog?.isShowing == true) return

        // If the fragment is detached, context is null and loadingDialog stays null.
        loadingDialog = context?.showLoadingDialog()
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showErrorDialog(message: String) {
        // takeAndSaveScreenshot is called inside lifecycleScope.launch, and it runs before the
        // dialog is created and shown.
        lifecycleScope.launch {
            fragmentScreenshotUtil.takeAndSaveScreenshot(this@VoucherFragment)

            val dialog = BlurDialog.newInstance(
                title = tr(stringProvider, Translation.ERROR),
                message = message,
                positiveText = tr(stringProvider, Translation.OK),
                positiveButtonTextColor = R.color.white,
            )
            dialog.show(childFragmentManager, null)
        }
    }

    private fun showNoCameraPermissionsDialog() {
        // Same screenshot-then-dialog order; the positive button opens this app's system settings,
        // where camera access can be granted, but only while a context is attached.
        lifecycleScope.launch {
            fragmentScreenshotUtil.takeAndSaveScreenshot(this@VoucherFragment)

            val dialog = BlurDialog.newInstance(
                title = tr(stringProvider, Translation.CAMERA_NOT_ALLOWED),
                message = tr(stringProvider, Translation.CAMERA_NOT_ALLOWED_DESCRIPTION),
                positiveText = tr(stringProvider, Translation.GO_TO_SETTINGS),
                negativeText = tr(stringProvider, Translation.CANCEL),
                positiveButtonTextColor = R.color.white,
                positiveAction = { context?.openAppSystemSettings() },
            )
            dialog.show(childFragmentManager, null)
        }
    }

    private fun requestVouchersCamera() {
        // Hides the keyboard before the system permission prompt; if permission is already
        // granted, the launcher reports true and navigation follows.
        hideKeyboard()
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * first is the voucher code and second its info; both are passed as navigation arguments.
     */
    private fun showActivateVoucher(voucher: Pair<String, VoucherInfo>) {
        hideKeyboard()
        safeNavigate(
            VoucherFragmentDirections.actionVoucherFragmentToActivateVoucherFragment(
                voucherCode = voucher.first,
                voucherInfo = voucher.second
            )
        )
    }

    private fun showKeyboard() {
        // Focus is requested first so the soft input has a focused field to attach to.
        binding?.voucherCodeInput?.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(binding?.voucherCodeInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        // Returns early when there is no context or no input method service; the window token
        // comes from whichever view holds focus.
        val manager = context
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(view?.findFocus()?.windowToken, 0)
        binding?.voucherCodeInput?.clearFocus()
    }

    /**
     * The two public keys are the contract with whichever screen sets the voucher code result.
     */
    companion object {
        const val VOUCHER_URL_CODE_KEY = "voucher.key.url_code"
        const val VOUCHER_CODE_RESULT = "voucher.result.code"
        private const val VOUCHER_IMG = "https://tvprovider.example/cache/upload/voucher-demo-template.jpg"
        private const val VOUCHER_IMG_CORNERS_DP = 7
        private const val VOUCHER_PLACEHOLDER = "1234-ABCD-5678"
    }
}
