package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonClass

/**
 * The answer of the doAction mutation: the action to follow up with and the ids of content that
 * changed.
 */
@JsonClass(generateAdapter = true)
data class ContentDoAction(
    val success: Boolean? = null,
    val action: ContentAction? = null,
    val invalidated: List<String>? = null
)
