/*
 * Holds content that can be sent as a Parcelable, either as only its id string or as a full
 * parcelable playable object.
 */
package cz.garrolix.android.mobile.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PlayableContent : Parcelable {

    @Parcelize
    data class ContentId(
        val id: String
    ) : PlayableContent()

    @Parcelize
    data class PlayableParcelable(
        val playable: cz.garrolix.android.entities.playable.PlayableParcelable
    ) : PlayableContent()
}
