@file:JvmName("TimeExtensions")

package cz.garrolix.android.util.extensions

import org.joda.time.DateTime

/**
 * Seconds since the epoch, with the fraction (a Double: a Float's steps are 128 s at today's times).
 */
fun getSeconds(dateTime: DateTime): Double = dateTime.millis / 1000.0

@JvmName("getSecondsExtension")
fun DateTime.getSeconds(): Float = getSeconds(this).toFloat()

@get:JvmName("secondsValue")
val DateTime.seconds: Float get() = getSeconds(this).toFloat()
