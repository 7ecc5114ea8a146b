package cz.garrolix.android.repository

import cz.garrolix.android.common.rx.RxBusMessage
import cz.garrolix.android.entities.mdb.MdbTitleInfo
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Titles of the metadata database on a channel (REST api/mdb-title): the series, its coming
 * programmes and the user's recordings of it. The titles read so far are reloaded after a change
 * of their recordings and posted to [getMdbChangedMessage].
 */
@Singleton
class MdbTitleRepository @Inject constructor(
    private val api: Api
) {

    private val mdbChangedMessage = RxBusMessage<MdbTitleInfo>()
    private val known = mutableMapOf<Pair<String, Long>, MdbTitleInfo>()

    fun getMdbChangedMessage(): Observable<MdbTitleInfo> =
        Observable.create { emitter -> emitter.setDisposable(mdbChangedMessage.subscribe { emitter.onNext(it) }) }

    fun getMdbTitleInfo(channelId: String, mdbTitleId: Long): Single<MdbTitleInfo> =
        api.getMdbTitleInfo(channelId, mdbTitleId).firstOrError().doOnSuccess {
            synchronized(known) { known[channelId to mdbTitleId] = it }
        }

    /**
     * Reloads the title and posts it; a title that can't be read any more is left out.
     */
    fun refresh(channelId: String, mdbTitleId: Long): Completable =
        getMdbTitleInfo(channelId, mdbTitleId)
            .doOnSuccess { mdbChangedMessage.post(it) }
            .ignoreElement()
            .onErrorComplete { Timber.w(it, "#Pvr title $mdbTitleId not reloaded"); true }

    /**
     * Reloads the titles read so far that list the recording [recordId].
     */
    fun refreshContaining(recordId: Long): Completable {
        val keys = synchronized(known) {
            known.filterValues { info -> info.records.any { it.recordInfo.id == recordId } }.keys.toList()
        }
        return Completable.concat(keys.map { refresh(it.first, it.second) })
    }
}
