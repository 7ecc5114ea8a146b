package cz.garrolix.android.entities.pairing

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The device-limit screen: the pairing code to retry with, texts, the server's buttons and the
 * paired devices the user may remove.
 */
@Parcelize
data class DeviceLimitReachedArgs(
    val pairingCode: String,
    val title: String,
    val message: String,
    val buttons: List<ButtonArg>,
    val devices: List<DeviceArg>
) : Parcelable {
    @IgnoredOnParcel
    val description: String
        get() = message
}

/**
 * A server button: its position in the server's list, its label and the URL it opens.
 */
@Parcelize
data class ButtonArg(
    val index: Int,
    val label: String,
    val buttonAction: String
) : Parcelable {
    @IgnoredOnParcel
    val id: Int
        get() = index

    @IgnoredOnParcel
    val text: String
        get() = label

    @IgnoredOnParcel
    val link: String
        get() = buttonAction
}

/**
 * One paired device of the list, [lastLogin] already as the text to show.
 */
@Parcelize
data class DeviceArg(
    val deviceId: Long,
    val deviceType: String,
    val name: String,
    val lastLogin: String?,
    val deviceOriginal: Device
) : Parcelable {
    @IgnoredOnParcel
    val id: Long
        get() = deviceId

    @IgnoredOnParcel
    val title: String
        get() = name

    @IgnoredOnParcel
    val lastActive: String?
        get() = lastLogin

    @IgnoredOnParcel
    val type: String
        get() = deviceType

    @IgnoredOnParcel
    val device: Device
        get() = deviceOriginal
}
