/*
 * Shows a message-only dialog with a single OK button that closes it. The caller passes the
 * message text to newInstance, which stores it in the arguments, and onCreateDialog reads it back.
 */
package cz.garrolix.android.fragment

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class DeviceLimitReachedDialog : Hilt_DeviceLimitReachedDialog() {

    companion object {
        private const val ARG_MESSAGE = "device_limit.message.arg"

        fun newInstance(message: String): DeviceLimitReachedDialog =
            DeviceLimitReachedDialog().apply {
                arguments = bundleOf(ARG_MESSAGE to message)
            }
    }

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without the argument the dialog is still built, with an empty message.
        val message = arguments?.getString(ARG_MESSAGE) ?: ""
        return AlertDialog.Builder(requireActivity(), R.style.DialogTheme)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                dismiss()
            }
            .create()
    }
}
