/*
 * VOD entries for the app. getVodEntryChromecast resolves an entry id (as sent by a Chromecast
 * session) to the full entry of the VOD database, cached per id through BaseRepository under the
 * "vod-entry-" keys that clearCache removes (for example after a language change). getVodCategories
 * lists the VOD categories from the content API.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.api_content.VodCategoriesQuery
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.entities.vod.toVodCategory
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
    private val api: Api,
    private val apiContent: ApiContent
) : Repository {
    private val entryKeys = mutableSetOf<String>()

    fun getVodEntryChromecast(entryId: Long): Single<VodEntryFull> {
        val key = "vod-entry-$entryId"
        synchronized(entryKeys) { entryKeys.add(key) }
        return baseRepository.cachedSingle(key, api.getVodEntry(entryId, VodDatabase.VOD, null))
    }

    /** The VOD categories: the sub-items of the content "vod" (GraphQL VodCategories), in the server's order. */
    suspend fun getVodCategories(): ContentResult<List<VodCategory>> =
        when (val result = apiContent.query(VodCategoriesQuery(), Content::class.java, "content")) {
            is ContentResult.Success -> ContentResult.Success(result.data.subItems?.nodes.orEmpty().map { it.toVodCategory() })
            is ContentResult.Error -> result
        }

    override fun clearCache() {
        val keys = synchronized(entryKeys) { entryKeys.toTypedArray().also { entryKeys.clear() } }
        baseRepository.clearKeys(*keys)
    }
}
