package cz.garrolix.android.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the update screen shows; server texts are null where the app's own translation is used.
 */
@Parcelize
data class AppUpdateInfo(
    val status: AppConfigStatus,
    val messageTitle: String? = null,
    val messageText: String? = null,
    val buttonText: String? = null,
    val buttonUrl: String? = null
) : Parcelable
