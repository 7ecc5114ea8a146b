package cz.garrolix.android.repository.epg2

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.epg2.data.EpgOutput
import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * EPG data by chunks: after [connect] with the channel list, each [EpgRequestChunk] put to [input]
 * is answered by replacing [latestData] and emitting on [dataRefreshed].
 */
interface Epg2Repository {
    val input: Subject<EpgRequestChunk>
    val dataRefreshed: Observable<*>
    val latestData: EpgOutput

    fun connect(channels: List<Channel>)

    /** Connects unless already connected with the same channels. */
    suspend fun safeConnect(channels: List<Channel>)

    fun disconnect()
}
