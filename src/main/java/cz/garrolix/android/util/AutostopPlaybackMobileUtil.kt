/*
 * Implements the mobile side of autostop playback. It can request playback by posting an event to
 * the shared main bus. It also shows or removes the warning and stopped dialogs through the
 * injected fragment manager. Each dialog is added under its own tag, so hideAllDialogs can find it
 * again by that tag. Every transaction is committed allowing state loss, so it still runs after
 * the host's state has been saved.
 */
package cz.garrolix.android.util

import androidx.fragment.app.FragmentManager
import cz.garrolix.android.common.media.autostop.AutostopPlaybackPlatformUtil
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.playback.autostop.AutostopStoppedDialogFragment
import cz.garrolix.androidtv.playback.autostop.AutostopWarningDialogFragment
import javax.inject.Inject

class AutostopPlaybackMobileUtil @Inject constructor(
        private val fragmentManager: FragmentManager,
        private val mainRxBus: MainRxBus
) : AutostopPlaybackPlatformUtil {

    override fun play(playable: Playable, playContext: PlayContext) {
        // Playback is not started here: the event carries the playable, its context and collector
        // data with source Player and the playable's id.
        mainRxBus.requestPlaybackEvent.post(
                RequestPlaybackEvent(
                        playable,
                        playContext,
                        PlayCollectorData.SourcePlayCollectorData(SourcePlay.Player, playable.id)
                )
        )
    }

    override fun showWarningDialog() {
        fragmentManager.beginTransaction()
                .add(AutostopWarningDialogFragment(), AutostopWarningDialogFragment.TAG)
                .commitAllowingStateLoss()
    }

    override fun showStoppedDialog(playableToResume: Playable) {
        fragmentManager.beginTransaction()
                .add(AutostopStoppedDialogFragment.newInstance(playableToResume), AutostopStoppedDialogFragment.TAG)
                .commitAllowingStateLoss()
    }

    override fun hideAllDialogs() {
        // All removals go into one transaction. mapNotNull drops tags that have no fragment, so
        // when neither dialog is shown an empty transaction is committed.
        val transaction = fragmentManager.beginTransaction()
        listOf(
                AutostopWarningDialogFragment.TAG,
                AutostopStoppedDialogFragment.TAG
        ).mapNotNull { fragmentManager.findFragmentByTag(it) }
                .forEach { fragment -> transaction.remove(fragment) }
        transaction.commitAllowingStateLoss()
    }
}
