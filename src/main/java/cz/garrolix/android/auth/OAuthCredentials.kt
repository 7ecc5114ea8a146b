package cz.garrolix.android.auth

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * An identity a sign-in service handed over: its user id, the token the server checks, and the
 * profile shown on the linking screen.
 */
@Parcelize
data class OAuthCredentials(
    val service: OAuthService,
    val id: String,
    val serverToken: String,
    val name: String,
    val email: String,
    val photoUrl: String?
) : Parcelable {
    @IgnoredOnParcel val userID: String get() = id
    @IgnoredOnParcel val authToken: String get() = serverToken
    @IgnoredOnParcel val avatar: String? get() = photoUrl
}
