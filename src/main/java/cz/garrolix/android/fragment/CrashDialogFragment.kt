/*
 * Offers to send a stored crash report after the app ended unexpectedly. Send reads
 * collectorPreferences.crashMessage and hands it to DebugReporter. Cancel just dismisses. The
 * dialog is shown inside onCreateDialog so that its message and title views exist and can be
 * restyled before the dialog is returned.
 */
package cz.garrolix.android.fragment

import androidx.fragment.app.DialogFragment
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.garrolix.android.R
import cz.garrolix.android.collector.reporter.DebugReporter
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.preferences.CollectorPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(DialogFragment::class)
class CrashDialogFragment : Hilt_CrashDialogFragment() {

    companion object {
        val TAG = CrashDialogFragment::class.simpleName
    }

    @Inject
    lateinit var collectorPreferences: CollectorPreferences

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("Show CrashDialogFragment.")
        val dialog = AlertDialog.Builder(activity, R.style.DialogTheme).create()
        dialog.setTitle(
            stringProvider.tr(
                Translation.APPLICATION_S_WAS_UNEXPECTEDLY_ENDED,
                getString(R.string.app_name)
            )
        )
        dialog.setMessage(stringProvider.tr(Translation.IF_YOU_SEND_DATA_ABOUT_YOUR_RECENT_ACTIVITY_IN_THE_APP_YOU_WILL_HELP_US))
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            stringProvider.tr(Translation.SEND_DATA)
        ) { _, _ ->
            val crashMessage: String? = collectorPreferences.crashMessage
            // A null or empty stored message sends nothing; the dialog still closes because
            // AlertDialog buttons dismiss it by default.
            if (!crashMessage.isNullOrEmpty()) {
                DebugReporter.sendReport(crashMessage)
            }
        }
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            stringProvider.tr(Translation.CANCEL)
        ) { dialog, _ -> dialog.dismiss() }
        // The message and title views are created only when the dialog is shown. Looking them up
        // before this would return null, and the casts below would throw.
        dialog.show()
        (dialog.findViewById<View>(android.R.id.message) as TextView).textSize = 13f
        (dialog.findViewById<View>(dialog.context.resources.getIdentifier("android:id/alertTitle", null, null)) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.brand))
        return dialog
    }
}
