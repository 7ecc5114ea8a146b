/*
 * Shows a confirmation dialog for playing shared content. The companion factories put an optional
 * Channel and TimeShift into the arguments bundle, onCreate reads them back into fields, and
 * onCreateView picks the message and buttons from which of them is present. Pressing the positive
 * button turns them into a time-shift or live playable, posts a RequestPlaybackEvent on the main
 * Rx bus, then dismisses. Hilt injects the fields when the fragment attaches, so they are ready
 * before either lifecycle method uses them.
 */
package cz.garrolix.android.fragment

import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.FragmentDialogMobileDataBinding
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.TimeShift
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class ShareDialogFragment : Hilt_ShareDialogFragment() {

    /**
     * Both stay null when the fragment came from the no-argument factory or the bundle holds null
     * under the key; their null pattern decides the dialog mode in onCreateView.
     */
    private var channel: Channel? = null
    private var timeShift: TimeShift? = null

    @Inject lateinit var playableFactory: PlayableFactory
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var mainRxBus: MainRxBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys must match the ones the companion factories write; BundleCompat gives typed
        // getParcelable on every API level.
        if (arguments != null) {
            channel = BundleCompat.getParcelable(requireArguments(), "SHARE_DIALOG_CHANNEL", Channel::class.java)
            timeShift = BundleCompat.getParcelable(requireArguments(), "SHARE_DIALOG_TS", TimeShift::class.java)
        }

        // Lets back press or a touch outside close the dialog, the same as the negative button.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogMobileDataBinding.inflate(inflater, container, false)
        binding.root.setVisible()

        binding.negative.text = stringProvider.tr(Translation.CANCEL)
        binding.negative.setOnClickListener {
            dialog?.dismiss()
        }

        if (channel == null && timeShift == null) {
            /* nothing to play was passed in the arguments */
            binding.message.text = stringProvider.tr(Translation.YOU_CANT_PLAY_THIS_PROGRAM)
            binding.positive.text = stringProvider.tr(Translation.OK)
            binding.positive.setOnClickListener {
                dialog?.dismiss()
            }
        } else {
            // Title priority is the EPG event title, then a generic shared-content label when
            // there is no channel, then the channel title; e.g. a channel plus a TimeShift without
            // eventEpg shows the channel title, and missing titles become an empty string through
            // orEmpty.
            var title = ""
            if (timeShift?.eventEpg != null) {
                title = timeShift?.eventEpg?.title.orEmpty()
            } else if (channel == null) {
                title = stringProvider.tr(Translation.PLAY_SHARED_CONTENT)
            } else {
                title = channel!!.title.orEmpty()
            }

            binding.message.text = stringProvider.tr(Translation.PLAY) + " $title"
            binding.positive.text = stringProvider.tr(Translation.PLAY)
            binding.positive.setOnClickListener { setPositiveButtonOnClick() }
        }

        return binding.root
    }

    /**
     * Only the channel-plus-event and channel-only cases post playback; a TimeShift without a
     * channel falls through to the final dismiss, so the dialog closes without playing anything.
     */
    private fun setPositiveButtonOnClick() {
        if (channel != null && timeShift != null) {

            // A time-shift playable needs the EPG event, so without one the dialog closes here
            // instead of falling back to live playback.
            if (timeShift!!.eventEpg == null) {
                dialog?.dismiss()
                return
            }

            // Both branches tag the request with the BROADCAST_EVENT context and a Link source
            // carrying the playable id, so the receiver treats both as link-started playback.
            val playable = playableFactory.createTsPlayable(channel!!, timeShift!!.eventEpg!!)
            mainRxBus.requestPlaybackEvent.post(
                RequestPlaybackEvent(
                    playable, PlayContext.BROADCAST_EVENT,
                    PlayCollectorData.SourcePlayCollectorData(SourcePlay.Link, playable.id)
                )
            )
        } else if (channel != null) {
            val playable = playableFactory.createLivePlayable(channel!!)
            mainRxBus.requestPlaybackEvent.post(
                RequestPlaybackEvent(
                    playable, PlayContext.BROADCAST_EVENT,
                    PlayCollectorData.SourcePlayCollectorData(SourcePlay.Link, playable.id)
                )
            )
        }

        dialog?.dismiss()
    }

    companion object {

        /**
         * Leaves arguments unset, so onCreate skips reading and the dialog shows the cannot-play
         * message.
         */
        fun newInstance(): ShareDialogFragment {
            return ShareDialogFragment()
        }

        fun newInstance(channel: Channel?): ShareDialogFragment {
            val f = ShareDialogFragment()

            // A null channel is stored as a null entry and reads back as null, which with no
            // TimeShift gives the cannot-play mode.
            f.arguments = bundleOf("SHARE_DIALOG_CHANNEL" to channel)

            return f
        }

        fun newInstance(channel: Channel?, timeShift: TimeShift?): ShareDialogFragment {
            val f = ShareDialogFragment()

            f.arguments = bundleOf("SHARE_DIALOG_CHANNEL" to channel,
                "SHARE_DIALOG_TS" to timeShift)

            return f
        }

    }

}
