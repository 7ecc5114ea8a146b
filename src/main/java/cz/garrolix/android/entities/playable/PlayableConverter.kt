package cz.garrolix.android.entities.playable

import javax.inject.Inject

class PlayableConverter @Inject constructor(
    private val playableFactory: PlayableFactory
) {
    /**
     * A broadcast on air is played live rather than from the replay.
     */
    fun convertTsPlayableToLivePlayable(playable: TsPlayable): LivePlayable =
        playableFactory.createLivePlayable(playable.channel, playable.program)
}
