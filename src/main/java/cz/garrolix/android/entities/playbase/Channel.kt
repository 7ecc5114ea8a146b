package cz.garrolix.android.entities.playbase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A live TV or radio channel of the playlist (api/playlist).
 *
 * @property locked why the channel can't be played as is; NONE when it can.
 * @property lockedMessage the server's text for a locked channel.
 * @property availability where the channel can be watched ("cable", "vodafone", or anywhere).
 * @property lcnOrder the channel's logical number, as the user dials it.
 * @property isParentLocked the channel needs the parental PIN.
 * @property url the channel's live stream, null when the user's services don't include it.
 */
@Parcelize
data class Channel(
    val id: String,
    val title: String? = null,
    val type: ChannelType = ChannelType.TV,
    val logoUrl: String? = null,
    val whiteLogoUrl: String? = null,
    val locked: Locked = Locked.NONE,
    val lockedMessage: String? = null,
    val availability: String? = null,
    val lcnOrder: Int = 0,
    val isParentLocked: Boolean = false,
    val url: String? = null
) : Parcelable {

    enum class ChannelType {
        TV,
        RADIO
    }

    enum class Locked {
        NONE,
        PIN,
        NO_ACCESS,
        NETWORK_NOT_ALLOWED
    }
}
