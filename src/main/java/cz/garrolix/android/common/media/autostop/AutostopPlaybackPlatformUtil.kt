package cz.garrolix.android.common.media.autostop

import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.Playable

/**
 * What autostop needs from the platform's UI: its warning and "stopped" dialogs, and a way to
 * start playback again.
 */
interface AutostopPlaybackPlatformUtil {
    fun play(playable: Playable, playContext: PlayContext)
    fun showWarningDialog()
    fun showStoppedDialog(playableToResume: Playable)
    fun hideAllDialogs()
}
