/*
 * Builds the autostop warning as an alert dialog whose title and button labels are translated
 * through the injected StringProvider and whose buttons call straight into the injected
 * AutostopPlaybackManager. The fragment keeps no state of its own, and the manager decides what
 * each answer does to playback.
 */
package cz.garrolix.androidtv.playback.autostop

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cz.garrolix.android.common.media.autostop.AutostopPlaybackManager
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Autostop's question whether anyone is still watching: Continue starts the count again, Close
 * stops playback at once; unanswered, the manager stops playback when the warning times out.
 */
@AndroidEntryPoint(DialogFragment::class)
class AutostopWarningDialogFragment : Hilt_AutostopWarningDialogFragment() {

    @Inject
    lateinit var autostopPlaybackManager: AutostopPlaybackManager

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without this, Back or a touch outside would dismiss the dialog with neither button
        // pressed, and the manager would get no answer from either button.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(tr(stringProvider, Translation.AUTOSTOP_PLAYBACK))
            .setPositiveButton(tr(stringProvider, Translation.CONTINUE)) { _, _ -> autostopPlaybackManager.reschedule() }
            .setNegativeButton(tr(stringProvider, Translation.CLOSE)) { _, _ -> autostopPlaybackManager.onWarningTimeout() }
            .create()
    }

    companion object {
        const val TAG = "AutostopWarningDialogFragment"
    }
}
