package cz.garrolix.android.api_content.response.query

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentPageInfo

/**
 * One page of the player's list around the current content: its [items] and where the page lies in
 * the list ([pageInfo] offset counted from the current content, negative before it).
 */
data class PlaylistPageResult(
    val items: List<Content>,
    val pageInfo: ContentPageInfo?
)
