package cz.garrolix.android.entities.userinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The services of the user's subscription. A null flag means the server doesn't say, so the
 * service isn't "defined"; the left drawer shows undefined services.
 */
@Parcelize
data class Services(
    val tv: Boolean? = null,
    val radio: Boolean? = null,
    val vod: Boolean? = null,
    val record: Boolean? = null,
    val marketingMessages: Boolean? = null,
    val collector: Collector? = null
) : Parcelable {

    fun isTvDefined(): Boolean = tv != null
    val isTvEnabled: Boolean get() = tv == true

    fun isRadioDefined(): Boolean = radio != null
    val isRadioEnabled: Boolean get() = radio == true

    val isVodEnabled: Boolean get() = vod == true

    fun isRecordDefined(): Boolean = record != null
    val isRecordEnabled: Boolean get() = record == true

    val isMarketingMessagesEnabled: Boolean? get() = marketingMessages

    /**
     * Where the analytics collector sends its reports.
     */
    @Parcelize
    data class Collector(
        val enabled: Boolean = false,
        val httpEndpoint: String? = null,
        val httpsEndpoint: String? = null,
        val app: String? = null,
        val clientId: String? = null,
        val secret: String? = null
    ) : Parcelable
}
