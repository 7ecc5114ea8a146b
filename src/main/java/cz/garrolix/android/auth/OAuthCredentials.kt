package cz.garrolix.android.auth

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The identity an outside service vouched for: the user's [id] there, the token the API checks
 * ([serverToken]) and what the link screen shows (name, e-mail, picture).
 */
@Parcelize
data class OAuthCredentials(
    val service: OAuthService,
    val id: String,
    val serverToken: String,
    val name: String,
    val email: String,
    val photoUrl: String? = null
) : Parcelable {
    @IgnoredOnParcel
    val userID: String get() = id

    @IgnoredOnParcel
    val authToken: String get() = serverToken

    @IgnoredOnParcel
    val avatar: String? get() = photoUrl
}
