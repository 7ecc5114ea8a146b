/*
 * Shared EPG time constants: display formats, minutes per day, a refresh period of 90 000, and
 * hour lengths in seconds and milliseconds.
 */
package cz.garrolix.android.screens.epg

private const val TIMELINE_FORMAT = "HH:mm"

private const val DAY_FORMAT = "dd.MM."

private const val DAY_MINUTES = 1440 // 24*60

const val REFRESH_EPG: Long = 90 * 1000
const val S_IN_HOUR = 60 * 60f
const val HOUR_AS_MS = 1000 * S_IN_HOUR
