package cz.garrolix.android.entities.playable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A playable as it travels in bundles (PIN screen arguments); [PlayableFactory] turns it back.
 */
@Parcelize
data class PlayableParcelable(
    val playable: Playable
) : Parcelable
