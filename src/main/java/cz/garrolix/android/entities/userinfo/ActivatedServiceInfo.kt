package cz.garrolix.android.entities.userinfo

import org.joda.time.DateTime

/**
 * The service a voucher activated and until when.
 */
data class ActivatedServiceInfo(
    val service: String? = null,
    val validTo: DateTime? = null
)
