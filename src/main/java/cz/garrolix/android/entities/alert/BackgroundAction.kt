package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A URL the app calls in the background when a page opens.
 */
@Parcelize
data class BackgroundAction(
    val url: String? = null
) : Parcelable
