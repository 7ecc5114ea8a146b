package cz.garrolix.android.common.media.controller

import androidx.annotation.OptIn
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

/**
 * The app player as the media session (and so the media notification and the system's media
 * controls) sees it: the same player, with the title and description of what plays.
 */
@OptIn(UnstableApi::class)
class Media3PlayerMediaSessionWrapper(player: Player) : ForwardingPlayer(player) {

    /**
     * Title and description of what plays, for the notification.
     */
    var textMetadata: Pair<String?, String?> = null to null

    override fun getMediaMetadata(): MediaMetadata =
        super.getMediaMetadata().buildUpon()
            .setTitle(textMetadata.first)
            .setDescription(textMetadata.second)
            .build()
}
