/*
 * Answers EPG chunks from REST "epg" (Api.getEpgWindow) for the chunk's channels and time span.
 * A newer chunk replaces one still loading. A failed chunk is logged and leaves latestData as it
 * was. Not scoped: each view model gets its own connection, so one disconnect leaves the others.
 */
package cz.garrolix.android.repository.epg2

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.epg2.data.EpgOutput
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidapi.Api
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.joda.time.Minutes
import timber.log.Timber
import javax.inject.Inject

/**
 * Chunks put on input reach the server only while connected, since the subject keeps none for
 * later subscribers. Each chunk switches the REST load to itself; its answer becomes grid rows and
 * programmes, replaces latestData and pings dataRefreshed. connect, safeConnect and disconnect
 * hold the instance lock, so the connection and its channel list change together.
 */
class Epg2RepositoryImpl @Inject constructor(
    private val api: Api
) : Epg2Repository {
    /**
     * Serialized so that several threads may call onNext at once.
     */
    override val input: Subject<EpgRequestChunk> = PublishSubject.create<EpgRequestChunk>().toSerialized()

    private val refreshed = PublishSubject.create<Unit>()
    override val dataRefreshed: Observable<*> = refreshed

    @Volatile
    override var latestData: EpgOutput = EpgOutput(emptyList(), emptyList())
        private set

    /**
     * Read and written only under the instance lock.
     */
    private var connectedChannels: List<Channel>? = null
    private var connection: Disposable? = null

    @Synchronized
    override fun connect(channels: List<Channel>) {
        connection?.dispose()
        connectedChannels = channels
        connection = input
            .switchMap { chunk -> load(channels, chunk) }
            .subscribe({
                latestData = it
                refreshed.onNext(Unit)
            }, { Timber.w(it, "epg connection failed") })
    }

    override suspend fun safeConnect(channels: List<Channel>) {
        synchronized(this) {
            // Lists are compared element by element, so an equal new list keeps the running
            // connection.
            if (connection?.isDisposed == false && connectedChannels == channels) return
            connect(channels)
        }
    }

    @Synchronized
    override fun disconnect() {
        connection?.dispose()
        connection = null
        connectedChannels = null
    }

    private fun load(channels: List<Channel>, chunk: EpgRequestChunk): Observable<EpgOutput> {
        // Indices are clamped to the list: with 50 channels, chunk 40..70 loads 40..50, and chunk
        // 60..70 gives start = end = 50, an empty list and no request.
        val start = chunk.startIndex.coerceIn(0, channels.size)
        val end = chunk.endIndex.coerceIn(start, channels.size)
        val chunkChannels = channels.subList(start, end)
        if (chunkChannels.isEmpty()) return Observable.empty()
        // A chunk from 10:00 to 14:00 asks for a 240-minute window.
        val minutes = Minutes.minutesBetween(chunk.startTime, chunk.endTime).minutes
        return api.getEpgWindow(chunk.startTime, minutes, false, null, null, chunkChannels)
            .subscribeOn(Schedulers.io())
            .map { programsByChannel ->
                val channelItems = chunkChannels.mapIndexed { i, channel -> EpgItem.ChannelItem(channel, start + i) }
                // Only programmes overlapping the span stay: with a chunk from 10:00, one running
                // 9:30–10:30 is kept and one ending exactly at 10:00 is dropped.
                val events = channelItems.flatMap { item ->
                    programsByChannel[item.channel.id].orEmpty()
                        .filter { it.endTime.isAfter(chunk.startTime) && it.startTime.isBefore(chunk.endTime) }
                        .map { EpgItem.Event(item.channel, it, item.index, false) }
                }
                EpgOutput(channelItems, events)
            }
            .doOnError { Timber.w(it, "epg chunk failed") }
            .onErrorResumeNext(Observable.empty())
    }
}
