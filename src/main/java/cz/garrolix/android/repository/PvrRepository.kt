package cz.garrolix.android.repository

import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.api_content.PvrQuery
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.rx.RxBusMessage
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.pvr.Pvr
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's recordings (REST api/get-pvr2), kept until cleared (after a PIN lock or unlock, which
 * changes what the server lists), and the PVR page of the content API (GraphQL Pvr).
 */
@Singleton
class PvrRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
    private val apiContent: ApiContent,
    private val invalidationService: InvalidationService
) : Repository {

    /**
     * The recordings as reloaded after a change made through the app ([refresh]).
     */
    val pvrChangedMessage = RxBusMessage<Pvr>()

    fun getPvr(): Single<Pvr> = baseRepository.cachedSingle(KEY, api.getPvr(DRM_TYPE))

    /**
     * The first single recording (not of a series) that [predicate] accepts, or none.
     */
    fun findSingleRecord(predicate: (Record) -> Boolean): Single<Optional<Record>> =
        getPvr().map { pvr -> pvr.singleRecords.firstOrNull(predicate).toOptional() }

    /** The capacity, the usage by group and the groups of recordings. */
    suspend fun getPvrContent(): ContentResult<Content> =
        apiContent.query(PvrQuery(BACKDROP_SIZE, POSTER_SIZE), Content::class.java, CONTENT)

    /**
     * Reloads the recordings after a change and tells the screens that show them.
     */
    fun refresh(): Completable {
        clearCache()
        return getPvr().doOnSuccess {
            pvrChangedMessage.post(it)
            invalidationService.pvrInvalidation.post()
        }.ignoreElement()
    }

    override fun clearCache() {
        baseRepository.clearKeys(KEY)
    }

    companion object {
        private const val KEY = "pvr"
        private const val DRM_TYPE = "widevine"
        private const val CONTENT = "content"
        private const val POSTER_SIZE = 320
        private const val BACKDROP_SIZE = 640
    }
}
