/*
 * Deletes or prolongs one recording, then reloads the recordings and the metadata titles that list
 * it, in that order.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Changes of single recordings (REST api/delete-record, api/prolong-record); the recordings are
 * reloaded afterwards.
 */
@Singleton
class EventRepository @Inject constructor(
    private val api: Api,
    private val pvrRepository: PvrRepository,
    private val mdbTitleRepository: MdbTitleRepository
) {

    fun delete(record: Record): Completable =
        api.deleteRecord(record.recordInfo.id).successOrError().andThen(changed(record))

    fun prolong(record: Record): Completable =
        api.prolongRecord(record.recordInfo.id).successOrError().andThen(changed(record))

    /**
     * Runs only after the server call completes; the title reload waits for the recordings reload,
     * and an error there skips it.
     */
    private fun changed(record: Record): Completable =
        pvrRepository.refresh().andThen(mdbTitleRepository.refreshContaining(record.recordInfo.id))
}
