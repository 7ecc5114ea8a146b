package cz.garrolix.android.entities.alert

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A link the user opens: [pretty] is shown, [url] opened.
 */
@Parcelize
data class AlertUserAction(
    val pretty: String? = null,
    val url: String? = null
) : Parcelable
