/*
 * Declares file-private constants under the JVM class name PlayerControlsFragmentKt: a time
 * pattern, a zero-time text and two alpha levels.
 */
@file:JvmName("PlayerControlsFragmentKt")

package cz.garrolix.android.screens.video.drawer

private const val SEEK_BAR_TIME_FORMAT = "HH:mm:ss"

private const val SEEK_BAR_ZERO_TIME = "00:00:00"

private const val SEEK_BUTTON_DISABLED_ALPHA = 96

private const val SEEK_BUTTON_ENABLED_ALPHA = 255
