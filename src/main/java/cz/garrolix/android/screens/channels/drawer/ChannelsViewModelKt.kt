/*
 * Converts three kotlin.time durations to whole milliseconds once, when the file loads: 120000,
 * 500 and 1000, all private to this file.
 */
package cz.garrolix.android.screens.channels.drawer

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

private val REFRESH_CHANNELS_DURATION = 120.seconds.inWholeMilliseconds
private val REFRESH_CHANNELS_DEBOUNCE = 500.milliseconds.inWholeMilliseconds
private val REFRESH_CHANNELS_EMPTY_DEBOUNCE = 1000.milliseconds.inWholeMilliseconds
