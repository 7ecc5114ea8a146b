/*
 * Pairs a MarketingMessage with a mutable read flag, which starts false.
 */
package cz.garrolix.android.screens.marketing_messages.list

import cz.garrolix.android.entities.marketing_messages.MarketingMessage

data class MarketingMessageWrapper(
  val message: MarketingMessage,
  var read: Boolean = false
)
