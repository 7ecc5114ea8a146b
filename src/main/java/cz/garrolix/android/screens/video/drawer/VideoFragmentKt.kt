/*
 * Declares file-private constants under the JVM class name VideoFragmentKt: a fragment tag, a
 * delay and a layout position.
 */
@file:JvmName("VideoFragmentKt")

package cz.garrolix.android.screens.video.drawer

private const val AUDIO_SUBTITLE_FRAGMENT_TAG = "audio_subtitle_tag"

private const val DELAY_WHILE_FULLSCREEN_INACTIVE = 4_000L

private const val SURFACE_VIEW_LAYOUT_POSITION = 0
