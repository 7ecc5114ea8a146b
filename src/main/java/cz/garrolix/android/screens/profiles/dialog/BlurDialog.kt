/*
 * Shows a full-screen confirmation dialog. newInstance writes the title, optional message, button
 * labels, positive-button colour and cancellability into the arguments Bundle, while the two click
 * callbacks stay in plain fields. onCreateView reads those arguments into the inflated layout and
 * paints the shared SCREENSHOT bitmap, if one is set, as the background. Each click handler clears
 * SCREENSHOT before dismissing, so the dialog consumes that shared bitmap. getTheme and
 * onCreateDialog only set the window style and its animation.
 */
package cz.garrolix.android.screens.profiles.dialog

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.databinding.FragmentChildPinToggleBinding
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class BlurDialog : Hilt_BlurDialog() {

    /**
     * Callbacks are kept outside the arguments Bundle; a null action means the button only
     * dismisses.
     */
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChildPinToggleBinding.inflate(inflater, container, false)

        binding.title.text = arguments?.getString(TITLE_ARG, "") ?: ""
        binding.description.setTextOrHide(arguments?.getString(MESSAGE_ARG))
        binding.negativeButton.setTextOrHide(arguments?.getString(NEGATIVE_ARG))
        binding.positiveButton.text = arguments?.getString(POSITIVE_ARG, "") ?: ""
        // The stored value is a colour resource id, resolved against the current context on the
        // next line; with no arguments at all the error colour is used.
        val positiveTextColor = arguments?.getInt(POSITIVE_TEXT_COLOR_ARG, R.color.error_500_Dark) ?: R.color.error_500_Dark
        binding.positiveButton.setTextColor(ContextCompat.getColor(requireContext(), positiveTextColor))

        // Captured screen is shown behind the dialog content
        SCREENSHOT?.let {
            binding.root.background = BitmapDrawable(resources, it)
        }

        // Null arguments give null here, which is not false, so the dialog stays cancellable by
        // default; a backdrop tap runs neither action.
        if (arguments?.getBoolean(IS_CANCELLABLE_ARG) != false) {
            binding.root.setOnClickListener {
                SCREENSHOT = null
                dismiss()
            }
        }

        binding.negativeButton.setOnClickListener {
            // SCREENSHOT is cleared before the callback runs, so the callback and any dialog it
            // opens see null rather than this bitmap.
            SCREENSHOT = null
            negativeAction?.invoke()
            dismiss()
        }

        binding.positiveButton.setOnClickListener {
            SCREENSHOT = null
            positiveAction?.invoke()
            dismiss()
        }
        return binding.root
    }

    override fun getTheme() = R.style.BaseTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The animation style is written into the window attributes here, after the base dialog is
        // created and before it is returned.
        dialog.window?.attributes?.windowAnimations = R.style.BlurDialogAnimation
        return dialog
    }

    companion object {
        private const val TITLE_ARG = "profile_dialog.arg.title"
        private const val MESSAGE_ARG = "profile_dialog.arg.message"
        private const val POSITIVE_ARG = "profile_dialog.arg.positive_text"
        private const val NEGATIVE_ARG = "profile_dialog.arg.negative_text"
        private const val POSITIVE_TEXT_COLOR_ARG = "profile_dialog.arg.positive_text_color"
        private const val IS_CANCELLABLE_ARG = "profile_dialog.arg.cancellable"

        fun newInstance(
            title: String,
            message: String? = null,
            positiveText: String,
            negativeText: String? = null,
            @ColorRes positiveButtonTextColor: Int = R.color.error_500_Dark,
            isCancellable: Boolean = true,
            positiveAction: (() -> Unit)? = null,
            negativeAction: (() -> Unit)? = null
        ): BlurDialog =
            BlurDialog().apply {
                // message and negativeText are stored even when null, so the matching views
                // receive null in onCreateView.
                arguments = Bundle().apply {
                    putString(TITLE_ARG, title)
                    putString(MESSAGE_ARG, message)
                    putString(POSITIVE_ARG, positiveText)
                    putString(NEGATIVE_ARG, negativeText)
                    putInt(POSITIVE_TEXT_COLOR_ARG, positiveButtonTextColor)
                    putBoolean(IS_CANCELLABLE_ARG, isCancellable)
                }
                this.positiveAction = positiveAction
                this.negativeAction = negativeAction
            }
    }
}
