/*
 * Keeps the live EPG segment: the programmes of all channels from the current hour over the next
 * LIVE_SEGMENT_MINUTES, read from REST "epg" (Api.getEpgWindow). The initial load must complete
 * before updates are scheduled (isLiveSegmentInitialized). Updates reload the segment every
 * UPDATE_PERIOD_MINUTES and announce it on MainRxBus.epgParsedEvent; the purge drops programmes
 * that have ended. A full purge requested through Preferences.epgNeedsFullPurge (settings) clears
 * everything once, before the initial load. destroy (logout) forgets the segment.
 */
package cz.garrolix.android.repository.epg

import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EpgRepository @Inject constructor(
    private val api: Api,
    private val preferences: Preferences,
    private val mainRxBus: MainRxBus
) {
    private val programsByChannel = ConcurrentHashMap<String, List<Program>>()

    @Volatile
    private var liveSegmentInitialized = false

    fun purgeDatabaseIfNeeded(): Completable = Completable.fromAction {
        if (preferences.epgNeedsFullPurge) {
            destroy()
            preferences.setEpgNeedsFullPurge(false)
        }
    }

    fun initialLiveSegmentLoad(): Completable =
        loadLiveSegment().doOnComplete { liveSegmentInitialized = true }

    fun isLiveSegmentInitialized(): Boolean = liveSegmentInitialized

    fun scheduleDatabasePurge(disposables: CompositeDisposable) {
        disposables.add(Observable.interval(PURGE_PERIOD_MINUTES, TimeUnit.MINUTES)
            .subscribe({ purgeEnded(DateTime.now()) }, { Timber.w(it, "epg purge failed") }))
    }

    fun scheduleLiveEpgSegmentsUpdate(disposables: CompositeDisposable) {
        disposables.add(Observable.interval(UPDATE_PERIOD_MINUTES, TimeUnit.MINUTES)
            .concatMapCompletable { loadLiveSegment().doOnComplete { mainRxBus.epgParsedEvent.post() }.onErrorComplete() }
            .subscribe({}, { Timber.w(it, "live epg update failed") }))
    }

    /**
     * The programme running on the channel [channelId] at [time], from the live segment; null when it holds none.
     */
    fun getLiveProgram(channelId: String, time: DateTime): Program? =
        programsByChannel[channelId]?.firstOrNull { !it.startTime.isAfter(time) && it.endTime.isAfter(time) }

    fun destroy() {
        programsByChannel.clear()
        liveSegmentInitialized = false
    }

    private fun loadLiveSegment(): Completable {
        val from = DateTime.now().withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        return api.getEpgWindow(from, LIVE_SEGMENT_MINUTES, false, null, null, null)
            .firstOrError()
            .doOnSuccess { programsByChannel.putAll(it) }
            .ignoreElement()
    }

    private fun purgeEnded(now: DateTime) {
        programsByChannel.replaceAll { _, programs -> programs.filter { it.endTime.isAfter(now) } }
    }

    private companion object {
        const val LIVE_SEGMENT_MINUTES = 240
        const val UPDATE_PERIOD_MINUTES = 30L
        const val PURGE_PERIOD_MINUTES = 60L
    }
}
