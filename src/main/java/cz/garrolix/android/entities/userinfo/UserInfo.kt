package cz.garrolix.android.entities.userinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed-in account (api/get-user-info).
 *
 * @property accountName the login name (e-mail or phone) the account is known by.
 * @property alertIds alerts the app shows at start, first one first.
 * @property pushNotificationsRegistered the device's FCM token is registered at the server.
 */
@Parcelize
data class UserInfo(
    val id: Long? = null,
    val accountName: String = "",
    val email: String? = null,
    val activeProfileId: Long? = null,
    val isHomeScreenEnabled: Boolean = true,
    val device: Device? = null,
    val partner: Partner? = null,
    val services: Services = Services(),
    val alertIds: List<AlertId>? = null,
    val pushNotificationsRegistered: Boolean = false
) : Parcelable {

    @Parcelize
    data class Device(val id: Long? = null, val name: String? = null, val type: String? = null) : Parcelable

    @Parcelize
    data class Partner(val name: String? = null, val logo: String? = null) : Parcelable

    @Parcelize
    data class AlertId(val id: Long) : Parcelable

    /**
     * A registered token is dropped once the account turns marketing messages off.
     */
    fun shouldUnregisterFcmToken(): Boolean =
        pushNotificationsRegistered && services.isMarketingMessagesEnabled == false
}
