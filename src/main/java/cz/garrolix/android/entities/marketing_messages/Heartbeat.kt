package cz.garrolix.android.entities.marketing_messages

/**
 * The periodic heartbeat's answer (api/heartbeat): how many messages are unread and a message to
 * show over the home screen now, if any.
 */
data class Heartbeat(
    val unreadMessages: Int = 0,
    val overlayMessage: MarketingMessage? = null
)
