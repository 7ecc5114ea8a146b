/*
 * Maps a Content to a VodCategory and throws if its id or title is null.
 */
package cz.garrolix.android.entities.vod

import cz.garrolix.android.entities.content.Content

fun Content.toVodCategory() = VodCategory(
    id!!,
    title!!,
    null
)
