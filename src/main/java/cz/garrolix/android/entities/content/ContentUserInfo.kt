/*
 * User info that holds allowed feature flags; reels is null when the server omits it.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentUserInfo(
    val allowedFunctions: AllowedFunctions? = null
) {
    @JsonClass(generateAdapter = true)
    data class AllowedFunctions(
        val reels: Boolean? = null
    )
}
