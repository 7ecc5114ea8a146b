/*
 * Tells the user that autostop ended playback and offers to resume the stopped item. newInstance
 * puts the Playable into the fragment arguments. onCreateDialog reads it back and builds an alert
 * whose positive button hands it to AutostopPlaybackManager.resumePlayback, while the negative
 * button only dismisses. All texts come from StringProvider through tr.
 */
package cz.garrolix.androidtv.playback.autostop

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.garrolix.android.common.media.autostop.AutostopPlaybackManager
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.playable.Playable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Tells that autostop stopped playback, and offers to play the stopped item again.
 */
@AndroidEntryPoint(DialogFragment::class)
class AutostopStoppedDialogFragment : Hilt_AutostopStoppedDialogFragment() {

    @Inject
    lateinit var autostopPlaybackManager: AutostopPlaybackManager

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The item is read from the arguments, which the fragment manager restores when it
        // recreates the dialog. If the item is missing, the positive button does nothing.
        val playable = BundleCompat.getParcelable(requireArguments(), ARG_PLAYABLE, Playable::class.java)
        return AlertDialog.Builder(requireContext())
            .setTitle(tr(stringProvider, Translation.AUTOSTOP_PLAYBACK))
            .setPositiveButton(tr(stringProvider, Translation.CONTINUE)) { _, _ ->
                playable?.let { autostopPlaybackManager.resumePlayback(it) }
            }
            .setNegativeButton(tr(stringProvider, Translation.CLOSE), null)
            .create()
    }

    companion object {
        const val TAG = "AutostopStoppedDialogFragment"
        private const val ARG_PLAYABLE = "playableToResume"

        /**
         * Build the dialog through this factory, because onCreateDialog calls requireArguments,
         * which throws when no arguments were set.
         */
        fun newInstance(playableToResume: Playable) = AutostopStoppedDialogFragment().apply {
            arguments = bundleOf(ARG_PLAYABLE to playableToResume)
        }
    }
}
