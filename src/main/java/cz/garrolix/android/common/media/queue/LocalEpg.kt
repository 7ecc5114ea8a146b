package cz.garrolix.android.common.media.queue

/**
 * What the programme list beside the player shows: nothing, the playback queue, or the channel's
 * endless guide.
 */
sealed class LocalEpg {
    data object None : LocalEpg()
    data object Queue : LocalEpg()
    data object Infinite : LocalEpg()
}
