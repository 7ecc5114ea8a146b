@file:JvmName("ChannelExtensionsKt")

package cz.garrolix.android.entities.extensions

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime

/**
 * Channels the user can switch to: not locked, or locked only by the parental PIN.
 */
fun Channel.isAllowed(): Boolean = locked == Channel.Locked.NONE || locked == Channel.Locked.PIN

/**
 * On air at [now]: started (inclusive) and not yet ended.
 */
fun Program.isLive(now: DateTime): Boolean = !startTime.isAfter(now) && endTime.isAfter(now)
