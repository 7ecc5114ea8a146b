/*
 * VOD entries for the app. getVodEntryChromecast resolves an entry id (as sent by a Chromecast
 * session) to the full entry of the VOD database, cached per id through BaseRepository under the
 * "vod-entry-" keys that clearCache removes (for example after a language change).
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.vod.VodDatabase
import cz.garrolix.android.entities.vod.VodEntryFull
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class VodRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {
    private val entryKeys = mutableSetOf<String>()

    fun getVodEntryChromecast(entryId: Long): Single<VodEntryFull> {
        val key = "vod-entry-$entryId"
        synchronized(entryKeys) { entryKeys.add(key) }
        return baseRepository.cachedSingle(key, api.getVodEntry(entryId, VodDatabase.VOD, null))
    }

    override fun clearCache() {
        val keys = synchronized(entryKeys) { entryKeys.toTypedArray().also { entryKeys.clear() } }
        baseRepository.clearKeys(*keys)
    }
}
