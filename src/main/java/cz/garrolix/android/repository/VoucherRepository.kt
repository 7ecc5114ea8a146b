/*
 * Looks up a voucher by its code and activates it, both straight against the Api, with nothing
 * kept between calls.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.userinfo.ActivatedServiceInfo
import cz.garrolix.android.entities.userinfo.VoucherInfo
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.androidapi.Api
import io.reactivex.Single
import javax.inject.Inject

/**
 * A voucher's description (REST api/voucher-info) and its activation (activate-voucher).
 */
class VoucherRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) {
    suspend fun voucherInfo(code: String): VoucherInfo = api.voucherInfo(code)

    /**
     * uncachedSingle takes the first emission of the activation call, so a call that completes
     * without emitting fails the Single.
     */
    fun activateVoucher(code: String): Single<ActivatedServiceInfo> = baseRepository.uncachedSingle(api.activateVoucher(code))
}
