package cz.garrolix.android.repository

import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.mdb.MdbTitleInfo
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.Season
import cz.garrolix.android.entities.series.Series
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.exception.ErrorResponseException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A channel's series (a title of the metadata database) and its recording: the series rule
 * (api/create-rule-mdb, activate-rule, delete-rule, prolong-rule), all its recordings
 * (api/delete-mdb-records) and single episodes (api/delete-record, prolong-record). After a change
 * the recordings and the series are reloaded and posted.
 */
@Singleton
class SeriesRepository @Inject constructor(
    private val api: Api,
    private val mdbTitleRepository: MdbTitleRepository,
    private val pvrRepository: PvrRepository,
    private val channelRepository: ChannelRepository,
    private val playableFactory: PlayableFactory
) {

    /**
     * The series with its episodes in one season, oldest first: the recorded ones and, except in
     * [DetailContext.SERIES_FROM_PVR], the coming programmes not recorded yet.
     */
    fun getBroadcastSeries(seriesInfo: SeriesInfo, context: DetailContext): Single<Series.Broadcast> =
        Single.zip(
            mdbTitleRepository.getMdbTitleInfo(seriesInfo.channel, seriesInfo.id),
            channelRepository.getIdToChannelMap(),
            BiFunction { info: MdbTitleInfo, channels: Map<String, Channel> ->
                toSeries(seriesInfo, info, channels[seriesInfo.channel], context)
            }
        )

    private fun toSeries(seriesInfo: SeriesInfo, info: MdbTitleInfo, channel: Channel?, context: DetailContext): Series.Broadcast {
        val title = info.title ?: seriesInfo.title
        if (channel == null) return Series.Broadcast(seriesInfo.id, title)
        val recorded = info.records.map { Episode.Broadcast(playableFactory.createPvrPlayable(channel, it), it.recordInfo) }
        val recordedEventIds = info.records.mapNotNull { it.program?.eventId }.toSet()
        val coming = if (context == DetailContext.SERIES_FROM_PVR) emptyList() else
            info.events.filter { it.eventId !in recordedEventIds }.map { Episode.Broadcast(playableFactory.createTsPlayable(channel, it)) }
        val episodes = (recorded + coming).sortedBy { it.playable.program?.startTime?.millis ?: 0L }
        return Series.Broadcast(seriesInfo.id, title, if (episodes.isEmpty()) emptyList() else listOf(Season.Broadcast(episodes = episodes)))
    }

    /** Records the series from now on: activates its rule, or makes one. */
    fun record(series: SeriesInfo): Completable {
        val ruleId = series.ruleId
        val call = if (ruleId != null && !series.ruleActive) api.activateRule(ruleId).successOrError()
        else api.createRuleByMdb(series.channel, series.id).ignoreElements()
        return call.andThen(changed(series))
    }

    /** Stops recording new episodes; the recorded ones stay. */
    fun stopRecording(series: SeriesInfo): Completable =
        withRule(series) { api.deleteRule(it, false) }.andThen(changed(series))

    /** Deletes every recorded episode; the rule stays. */
    fun delete(series: SeriesInfo): Completable =
        api.deleteMdbRecords(series.channel, series.id).successOrError().andThen(changed(series))

    fun stopRecordingAndDelete(series: SeriesInfo): Completable =
        withRule(series) { api.deleteRule(it, true) }
            .andThen(api.deleteMdbRecords(series.channel, series.id).successOrError())
            .andThen(changed(series))

    /** Prolongs the recordings of the series rule. */
    fun prolong(series: SeriesInfo): Completable =
        withRule(series) { api.prolongRule(it) }.andThen(changed(series))

    fun deleteEpisode(episode: Episode.Broadcast): Completable =
        withRecord(episode) { api.deleteRecord(it) }

    fun prolongEpisode(episode: Episode.Broadcast): Completable =
        withRecord(episode) { api.prolongRecord(it) }

    private fun withRule(series: SeriesInfo, call: (Long) -> Observable<Boolean>): Completable {
        val ruleId = series.ruleId ?: return Completable.error(ErrorResponseException(NO_RULE))
        return call(ruleId).successOrError()
    }

    private fun withRecord(episode: Episode.Broadcast, call: (Long) -> Observable<Boolean>): Completable {
        val recordId = episode.recordInfo?.id ?: return Completable.error(ErrorResponseException(NOT_RECORDED))
        return call(recordId).successOrError()
            .andThen(pvrRepository.refresh())
            .andThen(mdbTitleRepository.refreshContaining(recordId))
    }

    private fun changed(series: SeriesInfo): Completable =
        pvrRepository.refresh().andThen(mdbTitleRepository.refresh(series.channel, series.id))

    companion object {
        private const val NO_RULE = "no rule"
        private const val NOT_RECORDED = "not recorded"
    }
}

/**
 * Completes when the call answers success; a call the server refused without an error answer fails.
 */
internal fun Observable<Boolean>.successOrError(): Completable =
    firstOrError().flatMapCompletable { success ->
        if (success) Completable.complete() else Completable.error(ErrorResponseException(null))
    }
