/*
 * Splits a channel list by type and indexes it by channel id, keeping list order.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.playbase.Channel

fun getTvChannels(channels: List<Channel>): List<Channel> = channels.filter { it.type == Channel.ChannelType.TV }

fun getRadioChannels(channels: List<Channel>): List<Channel> = channels.filter { it.type == Channel.ChannelType.RADIO }

/**
 * On duplicate ids the last channel wins.
 */
fun List<Channel>.toChannelMap(): Map<String, Channel> = associateBy { it.id }
