package cz.garrolix.android.collector.model

/**
 * The analytics collector the operator configures for the app (from the playlist): where reports
 * go and how the app identifies itself there.
 */
data class CollectorInfo(
    val enabled: Boolean,
    val httpEndpoint: String?,
    val httpsEndpoint: String?,
    val app: String?,
    val clientId: String?,
    val secret: String?
)
