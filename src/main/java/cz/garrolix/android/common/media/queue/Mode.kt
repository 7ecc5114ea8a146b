package cz.garrolix.android.common.media.queue

/**
 * What the programme list beside the player lists: the playback queue, the channel's endless
 * guide, or nothing yet.
 */
enum class Mode {
    QUEUE,
    INFINITE,
    UNSET
}
