/*
 * Asks the user to confirm removing a device. OK runs the confirmUnpair callback given by the
 * caller and then closes the dialog; Cancel only closes it. The callback has a default, so the
 * system can re-create the dialog (rotation, process restore); a re-created one has no callback.
 */
package cz.garrolix.android.fragment

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.mobile.core.util.MainRxBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class ConfirmUnpairDialogFragment(
    private val confirmUnpair: () -> Unit = {}
) : Hilt_ConfirmUnpairDialogFragment() {

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity(), R.style.DialogTheme)
            .setTitle(
                stringProvider.translate(Translation.CONFIRM_REMOVING_A_DEVICE)
            )
            .setMessage(
                stringProvider.translate(Translation.YOU_HAVE_TOO_MANY_DEVICES_LRU)
            )
            .setPositiveButton(android.R.string.ok) { _, _ ->
                confirmUnpair.invoke()
                // Called after the callback, so the callback runs while the dialog is still
                // attached.
                dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                dismiss()
            }
            .create()
    }
}
