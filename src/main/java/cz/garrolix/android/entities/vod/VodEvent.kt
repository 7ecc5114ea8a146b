package cz.garrolix.android.entities.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A playable part of a VOD entry: the movie itself, its trailer, or an audio-only track.
 */
@Parcelize
data class VodEvent(
    val id: Long,
    val type: Type = Type.VIDEO,
    val duration: Long? = null
) : Parcelable {
    enum class Type {
        VIDEO,
        TRAILER,
        AUDIO
    }
}
