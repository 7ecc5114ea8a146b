/*
 * Serves the selectable stream qualities from BaseRepository's shared cache, loading them from the
 * Api on the first call after a clear.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The stream qualities the user can choose from (REST api/get-stream-qualities), kept until cleared.
 */
@Singleton
class SettingsRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {
    fun getStreamQualities(): Single<List<StreamQuality>> = baseRepository.cachedSingle(KEY, api.getStreamQualities())

    override fun clearCache() {
        // Drops only this key, so the next getStreamQualities call asks the server again while
        // other repositories' entries stay.
        baseRepository.clearKeys(KEY)
    }

    companion object {
        private const val KEY = "stream-qualities"
    }
}
