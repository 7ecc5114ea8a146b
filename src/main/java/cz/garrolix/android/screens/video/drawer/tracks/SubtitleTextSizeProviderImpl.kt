/*
 * Returns the four subtitle text size keys in order from SMALL to XXL, each paired with an Android
 * dimension resource.
 */
package cz.garrolix.android.screens.video.drawer.tracks

import cz.garrolix.android.R
import cz.garrolix.android.app_common.subtitles.SubtitleTextSizeKey
import cz.garrolix.android.app_common.subtitles.SubtitleTextSizeProvider
import javax.inject.Inject

/**
 * Provides mapping between [SubtitleTextSizeKey] and their dimension resources
 */
class SubtitleTextSizeProviderImpl @Inject constructor(): SubtitleTextSizeProvider {

    /**
     * The Int in each pair is a resource id, not a size, so a caller has to resolve it through
     * Resources to get a dimension; each call builds a new list.
     */
    override fun getTextSizes(): List<Pair<SubtitleTextSizeKey, Int>> = listOf(
        SubtitleTextSizeKey.SMALL to R.dimen.player_subtitles_small,
        SubtitleTextSizeKey.MEDIUM to R.dimen.player_subtitles_medium,
        SubtitleTextSizeKey.LARGE to R.dimen.player_subtitles_large,
        SubtitleTextSizeKey.XXL to R.dimen.player_subtitles_xxl,
    )

}
