/*
 * Pairs one content item with its action arguments so the two travel together as a single detail
 * notification.
 */
package cz.garrolix.android.screens.detail.base.wrappers

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentActionArgument

data class DetailNotification(
    val content: Content,
    val actionArgs: List<ContentActionArgument>
)
