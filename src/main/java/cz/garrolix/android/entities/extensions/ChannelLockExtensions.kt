@file:JvmName("ChannelLockExtensionsKt")

package cz.garrolix.android.entities.extensions

import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.playbase.Channel

/**
 * A channel is locked when it can't be played at all, or when it needs the parental PIN that isn't
 * entered yet.
 */
fun Channel.isLocked(pinInfo: PinInfo): Boolean = when (locked) {
    Channel.Locked.NONE -> false
    Channel.Locked.PIN -> !pinInfo.isPinUnlocked()
    Channel.Locked.NO_ACCESS, Channel.Locked.NETWORK_NOT_ALLOWED -> true
}
