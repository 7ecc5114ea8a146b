package cz.garrolix.android.entities.playable

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime

/**
 * What a channel is broadcasting; implemented over the EPG (repository.epg).
 */
interface PlayableLiveDataProvider {
    /**
     * The channel's program that runs at [now], null when the EPG has none.
     */
    fun getCurrentLiveProgram(channel: Channel, now: DateTime): Program?
}
