/*
 * Minimum gap between refreshes in milliseconds: two minutes.
 */
@file:JvmName("RefreshTrackerKt")

package cz.garrolix.android.util

const val GENERAL_REFRESH_DURATION = 120000L
