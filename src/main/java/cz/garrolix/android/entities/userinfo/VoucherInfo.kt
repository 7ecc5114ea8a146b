package cz.garrolix.android.entities.userinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a voucher code gives: the service's name and its period, a number and a unit letter
 * ("12m" = twelve months, "1y", "30d").
 */
@Parcelize
data class VoucherInfo(
    val service: String? = null,
    val period: String? = null
) : Parcelable
