/*
 * Channel tab index constants and the channel-list refresh interval value.
 */
package cz.garrolix.android.screens.channels.bottom_navigation

const val RADIO_CHANNELS_INDEX = 1

private const val TV_CHANNELS_INDEX = 0
const val REFRESH_CHANNEL_LIST_INTERVAL = 60_000L
