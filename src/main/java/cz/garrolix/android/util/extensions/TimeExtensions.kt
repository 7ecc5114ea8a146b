@file:JvmName("TimeExtensions")

package cz.garrolix.android.util.extensions

import org.joda.time.DateTime

/**
 * Seconds since the epoch, with the fraction.
 */
fun getSeconds(dateTime: DateTime): Float = dateTime.millis / 1000f

@JvmName("getSecondsExtension")
fun DateTime.getSeconds(): Float = getSeconds(this)

@get:JvmName("secondsValue")
val DateTime.seconds: Float get() = getSeconds(this)
