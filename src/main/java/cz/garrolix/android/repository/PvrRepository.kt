package cz.garrolix.android.repository

import cz.garrolix.android.entities.pvr.Pvr
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's recordings (REST api/get-pvr2), kept until cleared (after a PIN lock or unlock, which
 * changes what the server lists).
 */
@Singleton
class PvrRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {

    fun getPvr(): Single<Pvr> = baseRepository.cachedSingle(KEY, api.getPvr(DRM_TYPE))

    override fun clearCache() {
        baseRepository.clearKeys(KEY)
    }

    companion object {
        private const val KEY = "pvr"
        private const val DRM_TYPE = "widevine"
    }
}
