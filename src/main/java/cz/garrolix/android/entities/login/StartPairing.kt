package cz.garrolix.android.entities.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A pairing started from this device (api/start-pairing): the new device's id and password, and the
 * code the user enters elsewhere (e.g. on the web) before [expireTime].
 */
@Parcelize
data class StartPairing(
    val deviceId: String,
    val password: String,
    val pairingPin: String = "",
    val expireTime: DateTime
) : Parcelable
