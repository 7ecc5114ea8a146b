package cz.garrolix.android.entities.marketing_messages

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A message of the operator to the user (api/get-messages, push, the heartbeat's overlay).
 *
 * @property message the text, in Markdown.
 * @property link a page the message points to.
 * @property displayDuration seconds an overlay stays on the home screen; null keeps it.
 */
@Parcelize
data class MarketingMessage(
    val id: Long,
    val headline: String? = null,
    val message: String? = null,
    val thumbnail: String? = null,
    val image: String? = null,
    val link: String? = null,
    val displayDuration: Long? = null,
    val read: Boolean = false
) : Parcelable {

    /**
     * The id push targets and deep links name the message by.
     */
    @IgnoredOnParcel
    val messageId: Long?
        get() = id

    fun isRead(): Boolean = read
}
