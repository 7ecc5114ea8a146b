/*
 * Supplies the subtitle rendering style by turning stored subtitle preferences into concrete
 * values. The color, text size and position preferences are stored as numbers used as indices into
 * the color enums and the providers' lists. The font edge settings follow from whether the
 * resulting background color is transparent.
 */
package cz.garrolix.android.app_common.subtitles

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import cz.garrolix.android.app_common.R
import cz.garrolix.android.common.media.subtitles.SubtitleStyleable
import cz.garrolix.android.repository.preferences.Preferences
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class SubtitleStyleableImpl @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val preferences: Preferences,
    private val subtitlePositionProvider: SubtitlePositionProvider,
    private val subtitleTextSizeProvider: SubtitleTextSizeProvider,
) : SubtitleStyleable {

    // drop shadow edge on a transparent background, no edge otherwise
    override fun getFontEdgeType(): Int =
        if (getBackgroundColor() == SubtitleBackgroundColor.TRANSPARENT.color) {
            2
        } else {
            0
        }

    /**
     * Pairs with getFontEdgeType: a black edge on a transparent background, and a transparent edge
     * otherwise.
     */
    override fun getFontEdgeColor(): Int =
        if (getBackgroundColor() == SubtitleBackgroundColor.TRANSPARENT.color) {
            ContextCompat.getColor(appContext, R.color.black)
        } else {
            Color.TRANSPARENT
        }

    override fun getOffsetPadding(): Int = 0

    /**
     * The stored value must be a valid index into SubtitleTextColor.entries.
     */
    override fun getTextColor(): Int = SubtitleTextColor
        .entries[preferences.subtitlesColor.toInt()].color

    /**
     * The size is the second element of the provider's pair at the stored index, truncated to Int.
     */
    override fun getTextSize(): Int {
        val sizeIndex = preferences.subtitlesTextSize.toInt()
        return (subtitleTextSizeProvider.textSizes[sizeIndex].second).toInt()
    }

    override fun getBackgroundColor(): Int = SubtitleBackgroundColor
        .entries[preferences.subtitlesBackgroundColor.toInt()].color

    /**
     * Same lookup as getTextSize, but against the position list and returned as a Float.
     */
    override fun getPosition(): Float {
        val positionIndex = preferences.subtitlesPosition.toInt()
        return subtitlePositionProvider.positions[positionIndex].second.toFloat()
    }
}
