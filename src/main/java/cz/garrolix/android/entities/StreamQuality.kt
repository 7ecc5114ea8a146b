package cz.garrolix.android.entities

/**
 * One stream quality the user may pick (api/get-stream-qualities). The id is what the playlist call
 * sends as "quality" and what the stream quality preferences store.
 */
data class StreamQuality(
    val id: String,
    val name: String
)
