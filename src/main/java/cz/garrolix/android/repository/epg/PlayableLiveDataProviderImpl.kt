package cz.garrolix.android.repository.epg

import cz.garrolix.android.entities.playable.PlayableLiveDataProvider
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * What a channel broadcasts, read from the live EPG segment that [EpgRepository] keeps.
 */
class PlayableLiveDataProviderImpl @Inject constructor(
    private val epgRepository: EpgRepository
) : PlayableLiveDataProvider {

    override fun getCurrentLiveProgram(channel: Channel, now: DateTime): Program? =
        epgRepository.getLiveProgram(channel.id, now)
}
