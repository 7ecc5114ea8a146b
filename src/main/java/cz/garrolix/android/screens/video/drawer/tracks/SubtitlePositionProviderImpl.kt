/*
 * Supplies a fixed, ordered list pairing each of the five subtitle position keys with a float,
 * falling from 0.95 for TOP to 0.05 for BOTTOM_DOWN; a new list is built on every call.
 */
package cz.garrolix.android.screens.video.drawer.tracks

import cz.garrolix.android.app_common.subtitles.SubtitlePositionKey
import cz.garrolix.android.app_common.subtitles.SubtitlePositionProvider
import javax.inject.Inject

class SubtitlePositionProviderImpl @Inject constructor() : SubtitlePositionProvider {
    override fun getPositions(): List<Pair<SubtitlePositionKey, Float>> {
        return listOf(
            SubtitlePositionKey.TOP to 0.95f,
            SubtitlePositionKey.MIDDLE to 0.5f,
            SubtitlePositionKey.BOTTOM_UP to 0.2f,
            SubtitlePositionKey.BOTTOM_CENTER to 0.1f,
            SubtitlePositionKey.BOTTOM_DOWN to 0.05f,
        )
    }
}
