package cz.garrolix.android.collector.model.flowType

/**
 * What the user did with a marketing message ([action], a MarketingMessageActionValue id), seen
 * on [sourcePlay] (a SourcePlay or screen id).
 */
data class MarketingMessageAction(
    val messageId: Long,
    val sourcePlay: String,
    val action: String
)

enum class MarketingMessageActionValue(val id: String) {
    READ("read"),
    DISCARDED("discarded")
}
