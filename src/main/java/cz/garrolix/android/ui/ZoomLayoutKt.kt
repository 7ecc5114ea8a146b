@file:JvmName("ZoomLayoutKt")

package cz.garrolix.android.ui

internal const val MIN_ZOOM = 1f
internal const val MAX_ZOOM = 8f
/**
 * Distance in pixels between touch-down and the current point within which a release still counts
 * as a click.
 */
internal const val MAX_PAN_LENGTH_FOR_CLICK = 30 // Calculated from touch and release coords using Pythagorean theorem
