/*
 * Lists the action kinds read from JSON, each entry under its own upper-case JSON name, and marks
 * PLAY and DEEPLINK as the primary actions.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.Json
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum

@FallbackEnum(name = "BLANK")
@Suppress("EnumEntryName")
enum class ActionType {
    @Json(name = "SEND") SEND,
    @Json(name = "PLAY") PLAY,
    @Json(name = "BLANK") BLANK,
    @Json(name = "MESSAGE") MESSAGE,
    @Json(name = "CONTENT") CONTENT,
    @Json(name = "INFO") INFO,
    @Json(name = "DEEPLINK") DEEPLINK;

    /**
     * Every other entry, BLANK included, reports false.
     */
    fun isPrimaryAction(): Boolean = this == PLAY || this == DEEPLINK
}
