package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonClass

/**
 * Search results grouped into categories, each with its items in subItems.
 */
@JsonClass(generateAdapter = true)
data class SearchContent(
    val searchId: String? = null,
    val categories: List<Content>? = null
)
