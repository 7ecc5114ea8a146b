package cz.garrolix.androidapi.model

import cz.garrolix.android.entities.marketing_messages.MarketingMessage

/**
 * api/get-messages: the account's marketing messages.
 */
data class MarketingMessagesResponse(val messages: List<MarketingMessage> = emptyList())
