/*
 * Tells the user this device will receive no more app updates. Pressing OK records in Preferences
 * that the notice has been shown, and the dialog cannot be closed any other way.
 */
package cz.garrolix.android.fragment

import androidx.fragment.app.DialogFragment
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.repository.preferences.Preferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class NoSupportFragment : Hilt_NoSupportFragment() {

    @Inject
    lateinit var preferences: Preferences;
    @Inject
    lateinit var stringProvider: StringProvider


    companion object {
        fun newInstance(): NoSupportFragment = NoSupportFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(activity, R.style.DialogTheme).create()
        dialog.setTitle(stringProvider.translate(Translation.LAST_APPLICATION_UPDATE))
        dialog.setMessage(
            stringProvider.translate(
                Translation.THIS_DEVICE_WILL_NO_LONGER_RECEIVE_UPDATES_OF_OUR_APPLICATION
            )
        )
        // The flag is set only from this button, so it is recorded only after the user has
        // acknowledged the notice.
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok)
        ) { d, id ->
            preferences.setNoSupportDisplayedFlag(true)
            d.dismiss()
        }
        // Blocking both back-press and outside-touch dismissal leaves OK as the only way the user
        // can close the dialog.
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

}
